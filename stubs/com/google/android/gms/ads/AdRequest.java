/*
 * Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only the members
 * the app calls. No ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
