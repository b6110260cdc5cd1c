/*
 * Native ad load listener that shows each loaded ad in the template view found inside the given
 * view, using a default template style. After that it marks the activity as showing a native ad.
 */
package app.viewer;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ActivityBase;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ActivityBase activity;
    public final View view;

    public NativeAdLoadedListener(ActivityBase activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        NativeTemplateStyle style = new NativeTemplateStyle.Builder().build();
        // The template is looked up on every load, so the view must still contain this id when an
        // ad arrives.
        TemplateView template = view.findViewById(R.id.native_ads_templace);
        template.setStyles(style);
        template.setNativeAd(nativeAd);

        ActivityBase.setNativeAdShown(activity, true);
    }
}
