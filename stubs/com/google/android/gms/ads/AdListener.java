/*
 * Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only the members
 * the app calls. No ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdImpression() {}

    /** Tells the listener that the load failed: the way every load ends here. */
    static void fail(AdListener listener) {
        if (listener == null) return;
        LoadAdError error = new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No ad service on this device");
        listener.onAdFailedToLoad(error.getCode());
        listener.onAdFailedToLoad(error);
    }
}
