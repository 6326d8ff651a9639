/*
 * Runs the video duplicate scan behind a full-screen progress screen. It has the same flow as the
 * "other files" scanner but keeps the application context in a field. That context is given to
 * ReadingAllVideoFiles and used for the stop-flag check. The task reports through updateUi, which
 * switches the count, scanning and sorting labels on the UI thread. checkScanFinish opens
 * DuplicateVideosActivity tagged "videos" and finishes this screen.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllVideoFiles;

import pl.droidsonroids.gif.GifImageView;

public class ScanningVideoActivity extends AppCompatActivity implements SearchListener {
    /**
     * Application context, not the activity; set in onCreate before initUi and the scan start, and
     * read on every updateUi call.
     */
    Context appContext;
    TextView scanningText;
    TextView sortingText;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static ScanningVideoActivity scanningVideoActivity;
    TextView countText;

    /**
     * Back press routes to PopUp's video stop prompt with a newly built ReadingAllVideoFiles
     * rather than the running task.
     */
    public void onBackPressed() {
        new PopUp(this , this).showAlertStopScanningVideo(new ReadingAllVideoFiles(this , this));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanning);
        LinearLayout llBanner = findViewById(R.id.llBanner);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        AdsConfig.ADMOB_Native(this , fl_adplaceholder);

        scanningVideoActivity = this;
        // Must be assigned before scanForDuplicateFiles, which hands this context to the reader
        // task.
        this.appContext = getApplicationContext();
        initUi();
        scanForDuplicateFiles();
    }

    private void initUi() {
        GifImageView gifScanning = findViewById(R.id.gifScanning);

        this.countText = findViewById(R.id.tvCount);
        this.sortingText = findViewById(R.id.tvScanning_1);
        this.scanningText = findViewById(R.id.tvScanning_2);
    }

    private void scanForDuplicateFiles() {
        try {
            // The task gets the application context plus this activity as listener; a failure to
            // start is caught and ignored, leaving the progress screen up.
            new ReadingAllVideoFiles(this.appContext , this).execute(new Void[0]);
        } catch (Exception e) {
        }
    }

    /**
     * Expects at least two strings: ("scanning", n) shows n in the count label with the scanning
     * label visible; ("sorting", s) hides count and scanning labels and shows s in the sorting
     * label. Skipped entirely when isScannigStop reports true.
     */
    public void updateUi(final String... data) {
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.appContext)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (data[0].equalsIgnoreCase("scanning")) {
                        ScanningVideoActivity.this.countText.setText(data[1]);
                        ScanningVideoActivity.this.scanningText.setVisibility(View.VISIBLE);
                    } else if (data[0].equalsIgnoreCase("sorting")) {
                        ScanningVideoActivity.this.countText.setVisibility(View.GONE);
                        ScanningVideoActivity.this.sortingText.setText(data[1]);
                        ScanningVideoActivity.this.scanningText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void checkScanFinish() {
        // CLEAR_TOP plus finish() removes this screen so back from the results does not return to
        // the scan.
        Intent intent = new Intent(ScanningVideoActivity.this , DuplicateVideosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tS" , "videos");
        startActivity(intent);
        finish();
    }

    public void onResume() {
        super.onResume();
    }
}
