/*
 * The ad calls the screens share: the test device, the interstitial kept for later screens, the
 * adaptive banner and the app-install native ad.
 */
package mahi.photo.gallerystudio.CommomData;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import mahi.photo.gallerystudio.R;

public class AdsConfig {

    /**
     * Passed to addTestDevice on every AdRequest built in this class.
     */
    public static String testDeviceGoogle = "B17EE7226DCAD6C0E65050B374A32C04";

    /**
     * Null until loadAdmobInterstitialAds runs; each load replaces the earlier instance.
     */
    public static InterstitialAd googleInterstitialAd;

    /**
     * Loading happens in the background, so this must be called well before showAdmobFullScreenAd.
     */
    public static void loadAdmobInterstitialAds(Activity activity) {
        googleInterstitialAd = new InterstitialAd(activity);
        googleInterstitialAd.setAdUnitId(activity.getString(R.string.admob_interstial_id));
        googleInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(testDeviceGoogle).build());
    }

    public static void showAdmobFullScreenAd(Activity activity) {
        // If nothing has loaded yet, the call does nothing, with no retry and no callback.
        if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
            googleInterstitialAd.show();
        }
    }

    // Sizes the banner to the screen's width before it loads
    public static void LoadAdaptiveBanner(Activity activity, AdView adView) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Converts pixels to dp, dropping the fraction. For example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        // The adaptive size for the current orientation is set before loadAd, because the request
        // needs a size.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(new AdRequest.Builder().addTestDevice(testDeviceGoogle).build());
    }

    public static void ADMOB_Native(Activity context, FrameLayout unifiedNativeAd_Frame) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.admob_native_advance));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                // Inflated without a parent and then put in the frame. Earlier views are cleared
                // first, so the frame holds only the newest ad.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context).inflate(R.layout.ad_app_install_rate, null);
                adView.setNativeAd(nativeAppInstallAd);
                unifiedNativeAd_Frame.removeAllViews();
                unifiedNativeAd_Frame.addView(adView);
            }
        });
        // Loading is asynchronous, and the frame stays unchanged until the loaded callback runs.
        builder.build().loadAd(new AdRequest.Builder().addTestDevice(testDeviceGoogle).build());
    }
}
