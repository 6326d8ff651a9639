/*
 * Hosts the status-saver screen. On creation it shows the shared interstitial if one has loaded,
 * adds a banner ad, wires the toolbar back arrow to close the screen and puts a WAFragment in the
 * content frame. Storage read and write permissions are checked on every resume and requested on
 * Android 6.0 and later when missing. If the answer still leaves one denied, the activity is
 * recreated, and its next resume asks again.
 */
package mahi.photo.gallerystudio.WAStatusSaver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;


import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.WAStatusSaver.Fragments.WAFragment;

public class WAStatusSaverActivity extends AppCompatActivity {

    Toolbar mToolbar;
    private static final int REQUEST_PERMISSIONS = 1234;
    /**
     * Both entries must be granted for arePermissionDenied to return false.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    AdView adView;
    FrameLayout fl_wp_banner;
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wastatussaver);
        // The interstitial is a static held in AdsConfig, so it is shown only if another screen
        // has already loaded it.
        if (AdsConfig.googleInterstitialAd.isLoaded())
            AdsConfig.googleInterstitialAd.show();

        fl_wp_banner = findViewById(R.id.fl_wp_banner);
        // Built in code rather than in the layout so the ad unit id and adaptive size can be set
        // before it is added to fl_wp_banner.
        adView = new AdView(WAStatusSaverActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdsConfig.LoadAdaptiveBanner(WAStatusSaverActivity.this, adView);
        fl_wp_banner.addView(adView);

        mToolbar = findViewById(R.id.toolbarMainActivity);
        mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WAFragment fragment = new WAFragment();
        // replace swaps out whatever fragment is in the frame, so recreating the activity leaves
        // one WAFragment shown rather than stacking a second.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,  fragment).commit();
    }

    /**
     * setOptionalIconsVisible belongs to the restricted MenuBuilder API, so the lint warning is
     * suppressed and the call is guarded by an instanceof check.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.wastatus_menu, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_aboutUs:
                // Returning true marks the item as handled, so the superclass never receives it.
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check skips an interrupted request, which returns an empty results array.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0 && arePermissionDenied()) {
            // Permissions were refused: restart the screen, which asks for them again
            recreate();
        }
    }

    private boolean arePermissionDenied() {
        for (String permission : PERMISSIONS) {
            // Returns on the first permission not granted; false comes back only when both are
            // granted.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    protected void onResume() {
        super.onResume();
        // Runtime requests exist only from API 23 (M); older versions grant these permissions at
        // install, and requestPermissions is not available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && arePermissionDenied()) {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
