/*
 * Full-screen progress screen that starts a document duplicate scan during onCreate and opens the
 * duplicate document list once checkScanFinish is called. A static field keeps the current
 * instance, and that instance and this activity are handed to the reader task. The task's progress
 * is shown through updateUi on the UI thread. Pressing back only offers to stop the scan through a
 * popup.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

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
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllDucoumntFiles;

import pl.droidsonroids.gif.GifImageView;

public class ScaninngDocumentActivity extends AppCompatActivity implements SearchListener {

    /**
     * Set in onCreate before scanning begins, so the reader and the stop-flag lookup get the live
     * activity.
     */
    public static ScaninngDocumentActivity scaninngDocumentActivity;
    TextView countView,sortingTextView,scanningTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanning);
        LinearLayout ll_adView = findViewById(R.id.llBanner);

        scaninngDocumentActivity=this;
        initUi();
        scanForDuplicateFiles();

    }

    private void initUi(){

        FrameLayout fl_adContainer = findViewById(R.id.fl_adplaceholder);
        AdsConfig.ADMOB_Native(this, fl_adContainer);

        GifImageView gifImageView = findViewById(R.id.gifScanning);
        countView = findViewById(R.id.tvCount);
        sortingTextView = findViewById(R.id.tvScanning_1);
        scanningTextView = findViewById(R.id.tvScanning_2);

    }



    private void scanForDuplicateFiles() {
        try {
            // This activity fills both constructor arguments. An exception during construction or
            // execute() is caught and ignored, so the screen simply stays on its progress view.
            new ReadingAllDucoumntFiles(scaninngDocumentActivity,ScaninngDocumentActivity.this).execute();
        } catch (Exception e) {

        }
    }


    @Override
    public void checkScanFinish() {
        // Clearing the activities above the results screen and finishing this one means back from
        // the results screen does not come here; "tS" carries the value "documents".
        Intent intent = new Intent(this, DuplicateDocumentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tS","documents");
        startActivity(intent);
        finish();
    }
    @Override
    public void updateUi(String... progress) {

        // Once the stored stop flag is set, progress is dropped. progress[0] is a tag compared
        // ignoring case and progress[1] is its text, so at least two values are required.
        // "scanning" writes the text to the count view and shows the scanning label. "sorting"
        // hides both and puts the text in the sorting view. Any other tag changes nothing.
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(scaninngDocumentActivity)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (progress[0].equalsIgnoreCase("scanning")) {
                        countView.setText(progress[1]);
                        scanningTextView.setVisibility(View.VISIBLE);
                    } else if(progress[0].equalsIgnoreCase("sorting")){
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

        // super is not called, so back only opens the popup. The popup is handed a fresh reader
        // built from the same two arguments, rather than the running task.
        final PopUp popUp = new PopUp(ScaninngDocumentActivity.this,ScaninngDocumentActivity.this);
        popUp.showAlertStopScanningDocumnet(new ReadingAllDucoumntFiles(ScaninngDocumentActivity.this, ScaninngDocumentActivity.this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
