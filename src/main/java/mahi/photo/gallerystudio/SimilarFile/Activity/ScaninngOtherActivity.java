/*
 * Runs the "other files" duplicate scan behind a full-screen progress screen. onCreate stores this
 * instance in a static field, binds the count and status labels, then starts a
 * ReadingAllOtherFiles task with this activity as its SearchListener. Progress reaches the screen
 * through updateUi, which switches the labels on the UI thread. checkScanFinish opens
 * DuplicateOthersActivity with the "others" tag and closes this screen. Back presses go to a PopUp
 * stop-scanning prompt instead of leaving.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.content.Intent;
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
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllOtherFiles;

import pl.droidsonroids.gif.GifImageView;

public class ScaninngOtherActivity extends AppCompatActivity implements SearchListener {

    TextView scanningText;
    TextView sortingText;
    /**
     * Holds the latest created instance; it serves as the Context for the scan task and for the
     * stop-flag check in updateUi.
     */
    public static ScaninngOtherActivity scaninngOtherActivity;
    TextView countText;

    /**
     * Back does not finish here; PopUp gets a freshly built reader, not the task started in
     * scanForDuplicateFiles.
     */
    public void onBackPressed() {
        new PopUp(this , this).showAlertStopScanningOther(new ReadingAllOtherFiles(this , this));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanning);
        // Must be set before scanForDuplicateFiles, which passes this static field to the task as
        // its context.
        scaninngOtherActivity = this;
        initUi();
        scanForDuplicateFiles();
    }

    private void initUi() {
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        AdsConfig.ADMOB_Native(this , fl_adplaceholder);

        GifImageView gifScanning = findViewById(R.id.gifScanning);
        this.countText = findViewById(R.id.tvCount);
        this.sortingText = findViewById(R.id.tvScanning_1);
        this.scanningText = findViewById(R.id.tvScanning_2);
    }

    private void scanForDuplicateFiles() {
        try {
            // Any exception while starting the task is swallowed, so the screen stays open with no
            // progress shown.
            new ReadingAllOtherFiles(scaninngOtherActivity , this).execute(new Void[0]);
        } catch (Exception e) {
        }
    }

    /**
     * data[0] is a case-insensitive mode tag and data[1] its text: ("scanning", "42") puts 42 in
     * the count and shows the scanning label, while ("sorting", s) hides the count and scanning
     * label and shows s. Other tags change nothing, and nothing happens while isScannigStop
     * returns true.
     */
    public void updateUi(final String... data) {
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(scaninngOtherActivity)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (data[0].equalsIgnoreCase("scanning")) {
                        ScaninngOtherActivity.this.countText.setText(data[1]);
                        ScaninngOtherActivity.this.scanningText.setVisibility(View.VISIBLE);
                    } else if (data[0].equalsIgnoreCase("sorting")) {
                        ScaninngOtherActivity.this.countText.setVisibility(View.GONE);
                        ScaninngOtherActivity.this.sortingText.setText(data[1]);
                        ScaninngOtherActivity.this.scanningText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void checkScanFinish() {
        Intent intent = new Intent(this , DuplicateOthersActivity.class);
        // CLEAR_TOP together with finish() keeps this scanning screen off the back stack once the
        // results screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tS" , "others");
        startActivity(intent);
        finish();
    }

    public void onResume() {
        super.onResume();
    }
}
