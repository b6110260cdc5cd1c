/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): a plain class that lets the app run. */
package com.google.android.gms.ads;

public class LoadAdError {

    static final int NO_FILL = 3;

    /**
     * Discards both code and message.
     */
    public LoadAdError(int code, String message) {
    }
}
