/*
 * Shows a full-screen splash that starts loading an interstitial ad and checks the two storage
 * permissions, then after a 4.5 second delay opens MainActivity (on a first run, before any
 * language was chosen, LanguageSelectActivity) and closes itself. Control reaches
 * nextActivity from one of two places: directly from onCreate when both permissions are already
 * held, or from onRequestPermissionsResult after the system dialog. Once MainActivity is started,
 * two background tasks fill static lists in GlobalFun. GetPHOTOFolders groups MediaStore images
 * into folders with picture counts, sorted by the saved preference, and FetchTimeLineData builds
 * the moment timeline list. The loaded interstitial is kept in the public static
 * google_InterstitialAd, where other classes can reach it.
 */
package mahi.photo.gallerystudio.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Model.ModelImageFolder;
import mahi.photo.gallerystudio.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shared by all instances; saveRecentPref uses it to turn the current time into a Date that
     * holds only the fields in this pattern.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    /**
     * Both storage permissions are checked together, and any that are not yet granted are
     * requested in a single dialog.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String TAG = "SplashActivity";
    /**
     * Replaced on every onCreate; being static, it stays reachable after this activity finishes.
     */
    public static InterstitialAd google_InterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        saveRecentPref();
        // Ad loading starts before the permission check, so it runs whether or not the permission
        // dialog appears.
        AdsConfig.loadAdmobInterstitialAds(SplashActivity.this);
        AdmobInterstitialAds();
        // When a permission is missing, checkPermissions has already shown the request dialog, and
        // moving on is left to onRequestPermissionsResult.
        if (checkPermissions()) {
            nextActivity();
        }
    }
    /**
     * Collects only the permissions not yet granted, requests them with code 100 and returns
     * false; returns true when nothing is missing, for example when both are already granted.
     */
    private boolean checkPermissions() {
        List<String> permissionsNeeded = new ArrayList<String>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);

            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(p);
            }
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 100);
            return false;
        }

        return true;
    }

    /**
     * Waits 4500 ms on a main-thread Handler, then starts MainActivity (or, while the "firstTimeggg"
     * flag of LanguageSelectActivity is unset, the language screen), launches both loader tasks
     * and finishes; the tasks run asynchronously, so MainActivity can appear before GlobalFun's
     * lists are filled.
     */
    private void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, getSharedPreferences("first_timeggg", MODE_PRIVATE).getBoolean("firstTimeggg", true) ? LanguageSelectActivity.class : MainActivity.class));
                new GetPHOTOFolders().execute();
                new FetchTimeLineData().execute();
                finish();
            }
        }, 4500);
    }

    /**
     * Fills GlobalFun.arrayListMomentTime on a background thread from whatever
     * GlobalFun.CUSTOM_MEDIA_ARRAY_LIST holds after fetchAll_Data and then fetchSection have run.
     */
    public class FetchTimeLineData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("MomentTime Data", "OnPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                GlobalFun.fetchAll_Data(SplashActivity.this);
                GlobalFun.fetchSection(SplashActivity.this);
                // Clearing first means each run replaces the list rather than appending to it; an
                // exception ends the task with the list as far as it got, and only the stack trace
                // is printed.
                GlobalFun.arrayListMomentTime.clear();
                GlobalFun.arrayListMomentTime.addAll(GlobalFun.CUSTOM_MEDIA_ARRAY_LIST);
                Log.e("Splash Screen", "" + GlobalFun.arrayListMomentTime.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e("MomentTime Data", "onPostExecute");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 100, from checkPermissions, is handled. Any non-empty result goes on to
        // nextActivity, but an empty grantResults, as when the request is interrupted, leaves the
        // splash on screen.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    for (String per : permissions) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per;
                        }
                    }
                    nextActivity();
                }
                break;
        }
    }

    /**
     * Scans MediaStore images on a background thread into one ModelImageFolder per parent folder,
     * keeping the first image seen as the cover and counting its images, then copies them into
     * GlobalFun.ImagesFolderArrayList.
     */
    private class GetPHOTOFolders extends AsyncTask<Void, Void, Void> {


        public GetPHOTOFolders() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the scan always starts from an
            // empty, fresh list.
            GlobalFun.ImagesFolderArrayList.clear();
            GlobalFun.ImagesFolderArrayList = new ArrayList<ModelImageFolder>();
        }

        @Override
        public Void doInBackground(Void... none) {
            Cursor cursor = null;
            try {
                ArrayList<ModelImageFolder> buckList = new ArrayList<>();
                ArrayList<String> buckPathList = new ArrayList<>();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                };
                // Name and Date are sorted by the query itself and Size in memory after the scan;
                // any other sort type uses the provider's default order.
                String sortType = SharedPref.getPrefSortType(SplashActivity.this, "PrefSortType");
                String sortPref = SharedPref.getPrefSortOrder(SplashActivity.this, "PrefSortOrder");
                if (sortType.equals("Name")) {
                    cursor = getContentResolver().query(uri, projection, null, null,
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " " + sortPref.substring(0, sortPref.length() - 6));
                } else if (sortType.equals("Date")) {
                    cursor = getContentResolver().query(uri, projection, null, null,
                            MediaStore.Images.ImageColumns.DATE_TAKEN + " " + sortPref.substring(0, sortPref.length() - 6));
                } else {
                    cursor = getContentResolver().query(uri, projection, null, null, null);

                }

                if (cursor != null)
                    cursor.moveToFirst();

                do {
                    ModelImageFolder data = new ModelImageFolder();
                    String BUCKET_ID = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                    String DISPLAY_NAME = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                    String BUCKET_DISPLAY_NAME = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    String DATA = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    // Cuts the image path after its last slash, so it keeps the image's folder;
                    // e.g. DATA "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" gives
                    // "/storage/emulated/0/DCIM/Camera/".
                    String folderPath = DATA.substring(0, DATA.lastIndexOf("/") + 1);
                    // Folders are keyed by this path, not by BUCKET_ID. The first row for a new
                    // path sets the id, name, path and cover and counts one picture; later rows
                    // only raise the count of the entry with that path. Rows arrive in query
                    // order, so the cover is the first image in the chosen sort.
                    if (!buckPathList.contains(folderPath)) {
                        buckPathList.add(folderPath);
                        data.setFolderId(BUCKET_ID);
                        data.setFolderName(BUCKET_DISPLAY_NAME);
                        data.setFolderPath(folderPath);
                        data.setFirstPic(DATA);
                        data.addpics();
                        buckList.add(data);
                    } else {
                        for (int i = 0; i < buckList.size(); i++) {
                            if (buckList.get(i).getFolderPath().equals(folderPath)) {
                                buckList.get(i).addpics();
                            }
                        }
                    }
                } while (cursor.moveToNext());
                cursor.close();
                // The shared list is filled only after the whole cursor has been read, so an
                // exception inside the loop leaves it empty.
                GlobalFun.ImagesFolderArrayList.addAll(buckList);
                // Size order is by picture count. Descending sorts ascending and then reverses the
                // list, so folders with equal counts also end up in reversed relative order.
                if (sortType.equals("Size")) {
                    if (sortPref.equals("Ascending")) {
                        Collections.sort(GlobalFun.ImagesFolderArrayList, new Comparator<ModelImageFolder>() {
                            public int compare(ModelImageFolder lpi, ModelImageFolder rpi) {
                                return Integer.compare(lpi.getnumberOfPics(), rpi.getnumberOfPics());
                            }
                        });

                    } else {
                        Collections.sort(GlobalFun.ImagesFolderArrayList, new Comparator<ModelImageFolder>() {
                            public int compare(ModelImageFolder lpi, ModelImageFolder rpi) {
                                return Integer.compare(lpi.getnumberOfPics(), rpi.getnumberOfPics());
                            }
                        });
                        Collections.reverse(GlobalFun.ImagesFolderArrayList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Builds a new InterstitialAd with the unit id from resources and initializes Mobile Ads. It
     * then loads a request that registers AdsConfig.testDeviceGoogle as a test device. The
     * listener set afterwards only logs closing and load failures.
     */
    public void AdmobInterstitialAds() {
        google_InterstitialAd = new InterstitialAd(this);
        google_InterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstial_id));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdsConfig.testDeviceGoogle)
                .build();

        google_InterstitialAd.loadAd(adRequest);
        google_InterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e(TAG, "adClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e(TAG, "onAdFailedToLoad" + i);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(TAG, "onAdFailedToLoad" + loadAdError.toString());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Stores the current time as the recent time only on the first call, as recorded by the
     * "first_Recentlotus" flag in default SharedPreferences; later calls do nothing.
     */
    public void saveRecentPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean recentSaved = prefs.getBoolean("first_Recentlotus", false);
        //  If the recent time has never been saved before...
        if (!recentSaved) {
            try {
                // Formatting and then parsing with simpleDateFormat keeps only the pattern's
                // fields, so the stored Date has no milliseconds; if parsing throws, nothing is
                // stored, but the flag below is still set.
                SharedPref.setRecentTime(getApplicationContext(), simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            //  Save the state
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_Recentlotus", true);
            editor.apply();
        }
    }
}
