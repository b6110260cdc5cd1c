package app.viewer;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ActivityBase;

public class NativeAdLoadedListener implements b.b.b.b.a.b.j.a_2 {

    public final ActivityBase activity;
    public final View view;

    public NativeAdLoadedListener(ActivityBase activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(b.b.b.b.a.b.j nativeAd) {
        b.b.b.a.a.a_2 style = new b.b.b.a.a.a_2();
        // The view must hold a TemplateView with this id, or the calls below throw.
        TemplateView template = (TemplateView) view.findViewById(R.id.native_ads_templace);
        template.setStyles(style);
        template.setNativeAd(nativeAd);

        // The shown flag is set only after the ad has been handed to the template.
        ActivityBase.setNativeAdShown(activity, true);
    }
}
