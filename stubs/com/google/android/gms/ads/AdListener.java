/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain class that lets the app run. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    /** An ad with a unit id reports loaded, one without reports a failure. */
    static boolean report(String adUnitId, AdListener listener) {
        // Any non-empty unit id loads here; the real SDK asks its server and can fail.
        boolean loaded = null != adUnitId && !adUnitId.isEmpty();
        if (null != listener && loaded) listener.onAdLoaded();
        else if (null != listener) {
            listener.onAdFailedToLoad(LoadAdError.NO_FILL);
            listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No ad unit id"));
        }
        return loaded;
    }
}
