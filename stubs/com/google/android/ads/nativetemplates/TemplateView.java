/* Stand-in for the native-ad templates of Google Mobile Ads (an ad service, not rebuilt). */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A plain, empty view. */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle style) {
    }

    /**
     * Does nothing here. The real template fills its views from the ad.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
