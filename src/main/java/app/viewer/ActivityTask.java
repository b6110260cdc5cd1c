/*
 * Ad listener that keeps the activity's ad state in step with the ad's lifecycle. Each callback
 * clears the loading flag, and a close or a failed load also drops the stored ad.
 */
package app.viewer;

import com.evtatro.pdfreaderlite.ActivityBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ActivityTask extends AdListener {

    public final ActivityBase activity;

    public ActivityTask(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        ActivityBase.setAdLoading(activity, false);
        ActivityBase.setAd(activity, null);
        // The next ad is requested only after both flags are reset.
        activity.loadAd();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ActivityBase.setAd(activity, null);
        ActivityBase.setAdLoading(activity, false);
    }

    @Override
    public void onAdLoaded() {
        ActivityBase.setAdLoading(activity, false);
    }
}
