/*
 * Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only the members
 * the app calls. No ad ever loads.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public abstract VideoController getVideoController();
    public abstract CharSequence getHeadline();
    public abstract CharSequence getCallToAction();
    public abstract Image getIcon();
    public abstract List<Image> getImages();
    public abstract CharSequence getPrice();
    public abstract CharSequence getStore();
    public abstract Double getStarRating();
}
