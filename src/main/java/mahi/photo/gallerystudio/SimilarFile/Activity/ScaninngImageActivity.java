/*
 * Full-screen progress screen for the image duplicate scan. onCreate loads a native ad into the
 * placeholder, stores the instance in a static field and captures the application context. initUi
 * then binds the views and starts the scan itself, so the views exist before any progress can
 * arrive. The reader gets the application context together with this activity. On completion, two
 * preference flags are set and the duplicate image screen is opened; back presses show a stop-scan
 * popup instead.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllImageFiles;

import pl.droidsonroids.gif.GifImageView;

public class ScaninngImageActivity extends AppCompatActivity implements SearchListener {


    /**
     * Assigned in onCreate before initUi starts the scan, so it refers to the live activity while
     * the scan runs.
     */
    public static ScaninngImageActivity scaninngImageActivity;
    Context appContext;
    TextView countView, sortingTextView, scanningTextView;

    private final int STORAGE_PERMISSION_CODE = 35;
    private String path;
    private Cursor cursor;
    FrameLayout frameLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanning);
        frameLayout = findViewById(R.id.fl_adplaceholder);
        AdsConfig.ADMOB_Native(this, frameLayout);

        scaninngImageActivity = ScaninngImageActivity.this;
        appContext = getApplicationContext();

        initUi();

    }

    private void initUi() {


        GifImageView gifImageView = findViewById(R.id.gifScanning);


        countView = findViewById(R.id.tvCount);
        sortingTextView = findViewById(R.id.tvScanning_1);
        scanningTextView = findViewById(R.id.tvScanning_2);

        // The scan starts last in initUi, after the three text views are found, because updateUi
        // writes to them.
        scanForDuplicateFiles();

    }


    private void scanForDuplicateFiles() {
        try {

            // Unlike the audio and document screens, the reader is given the application context
            // as its first argument. Exceptions while starting it are caught and ignored.
            new ReadingAllImageFiles(appContext, ScaninngImageActivity.this).execute();
        } catch (Exception e) {

        }
    }

    @Override
    public void checkScanFinish() {
        // Both flags are written before the next screen is started, so they are already stored
        // when it opens. No clear-top flag or extra is added, and finish() removes this screen
        // from the back stack.
        DuplicateFileRemoverSharedPreferences.setStopScanForNotification(appContext, true);
        DuplicateFileRemoverSharedPreferences.setNavigateFromHome(ScaninngImageActivity.this, true);
        Intent intent = new Intent(ScaninngImageActivity.this, DuplicateImageActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateUi(final String... progress) {
        // Progress is dropped once the stored stop flag is set. Otherwise the tag in progress[0],
        // matched ignoring case, picks the branch: "scanning" shows progress[1] as the count plus
        // the scanning label, and "sorting" hides both and shows progress[1] in the sorting view.
        // progress must therefore hold at least two values.
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(appContext)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (progress[0].equalsIgnoreCase("scanning")) {
                        countView.setText(progress[1]);
                        scanningTextView.setVisibility(View.VISIBLE);
                    } else if (progress[0].equalsIgnoreCase("sorting")) {
                        countView.setVisibility(View.GONE);
                        sortingTextView.setText(progress[1]);
                        scanningTextView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {

        // The popup is built with the application context and this activity. It receives a fresh
        // reader made with the same arguments as the one started in scanForDuplicateFiles.
        final PopUp popUp = new PopUp(appContext, this);
        popUp.showAlertStopScanningImage(new ReadingAllImageFiles(getApplicationContext(), ScaninngImageActivity.this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
