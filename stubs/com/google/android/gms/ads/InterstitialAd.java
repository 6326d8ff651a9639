/*
 * Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only the members
 * the app calls. No ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // the listener may be set after loadAd, as the app does: it is read when the failure is told
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> AdListener.fail(adListener));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
