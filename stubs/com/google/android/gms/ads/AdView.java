/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain class that lets the app run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty view. */
public class AdView extends View {

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener.report(adUnitId, listener);
    }
}
