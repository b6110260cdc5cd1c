package app.viewer;

import com.evtatro.pdfreaderlite.ActivityBase;

public class ActivityTask extends b.b.b.b.a.c_2 {

    public final ActivityBase activity;

    public ActivityTask(ActivityBase activity) {
        this.activity = activity;
    }

    /**
     * Clears the loading flag and the held ad, then requests a new ad straight away.
     */
    @Override
    public void a() {
        ActivityBase.setAdLoading(activity, false);
        ActivityBase.setAd(activity, null);
        activity.loadAd();
    }

    /**
     * On error the ad is dropped and no new load is started.
     */
    @Override
    public void a(b.b.b.b.a.k error) {
        ActivityBase.setAd(activity, null);
        ActivityBase.setAdLoading(activity, false);
    }

    @Override
    public void d() {
        ActivityBase.setAdLoading(activity, false);
    }
}
