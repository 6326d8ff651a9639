/*
 * Shows the details of one audio item passed in the launching intent and lets the user delete it
 * or go back. onCreate reads the serialized AudioItem into text fields through
 * assignValuesToWidgets, and initUi then copies those fields into the views, so initUi must run
 * second. A delete click adds the item to the shared
 * GlobalVarsAndFunctions.file_to_be_deleted_audios_preview list and opens a PopUp confirmation,
 * with this activity as its listener. A document-tree pick returning under
 * REQUEST_CODE_OPEN_DOCUMENT_TREE stores the tree URI when its name passes a storage check and
 * reopens the dialog; otherwise it asks for the tree again.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import java.text.SimpleDateFormat;
import java.util.Date;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.customviews.AutoScrollableTextView;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;

public class PreviewAudioActivity extends AppCompatActivity implements AudiosMarkedListener, View.OnClickListener {

    String audioDuration;
    AudiosMarkedListener audioMarkedListener;
    ImageButton backboxPress;

    Context context;
    Context appContext;

    ImageView zoomableImageView;

    TextView fileName;
    TextView fileName1;

    TextView fileType;

    public boolean is_closed;

    TextView modifiedDate;
    TextView imageResolution;

    String filePath;
    String fileNameText;
    AutoScrollableTextView path;
    String fileTypeText;
    String fileSizeText;
    String modifiedDateText;
    TextView fileSize;
    /**
     * Stays null until assignValuesToWidgets reads it from the intent extras.
     */
    AudioItem audioItem = null;

    private void initUi() {
        backboxPress = findViewById(R.id.backpress_audio);
        zoomableImageView = findViewById(R.id.zoomableImageView);

        fileName = findViewById(R.id.fileName);
        fileType = findViewById(R.id.fileType);
        fileSize = findViewById(R.id.fileSize);
        imageResolution = findViewById(R.id.imageResolution);
        modifiedDate = findViewById(R.id.modifiedDate);
        path = findViewById(R.id.path);

        fileName1 = findViewById(R.id.fileName1);
        fileName1.setText(fileNameText);
        fileName.setText(fileNameText);
        fileType.setText(fileTypeText);
        fileSize.setText(fileSizeText);

        // the resolution field shows the audio duration
        imageResolution.setText(audioDuration);


        modifiedDate.setText(modifiedDateText);
        path.setText(filePath);




        // The listener handed to the delete popup is this activity, so popup callbacks land in the
        // overrides below.
        audioMarkedListener = this;

        this.zoomableImageView.setOnClickListener(new ImageClickListener(this));
        findViewById(R.id.delete).setOnClickListener(this);
        backboxPress.setOnClickListener(this);

    }

    private void assignValuesToWidgets() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key must match the one used by the sender; getSerializable returns null when the
            // key is absent.
            audioItem = (AudioItem) extras.getSerializable("audioFile");
        }

        // Name, extension and path all come from the same getAudio() path string.
        fileNameText = GlobalVarsAndFunctions.getFileName(audioItem.getAudio());
        fileTypeText = GlobalVarsAndFunctions.getExtension(audioItem.getAudio());
        fileSizeText = GlobalVarsAndFunctions.getStringSizeLengthFile(audioItem.getSizeOfTheFile());

        audioDuration = audioItem.getAudioDuration();
        // Date(long) takes the value as epoch milliseconds; the pattern gives an abbreviated
        // month, two-digit day, a comma, four-digit year and 24-hour time, followed by a trailing
        // space.
        modifiedDateText = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss ").format(new Date(audioItem.getDateAndTime()));
        filePath = audioItem.getAudio();
    }

    // clicks on the preview image do nothing
    class ImageClickListener implements View.OnClickListener {

        ImageClickListener(PreviewAudioActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * The marked-audio callbacks have no effect on this screen.
     */
    @Override
    public void updateMarkedAudios() {

    }

    @Override
    public void updateDuplicateFoundAudios(int i) {

    }

    @Override
    public void filesCleanedAudios(int i) {
    }

    @Override
    public void onClick(View view) {
        // Only the delete and back buttons are dispatched; any other view id is ignored.
        if (view.getId() == R.id.delete) {
            showDeleteDialog();
        } else if (view.getId() == R.id.backpress_audio) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes fall through with no action.
        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this, intent.getData());
            String name = pickedDir.getName();
            // The picked tree's name is checked; when it passes, the URI string is saved to
            // preferences before the delete dialog is shown again.
            if (CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(appContext, name)) {
                DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(appContext, String.valueOf(intent.getData()));
                showDeleteDialog();
                return;
            }
            Toast.makeText(appContext, "Please select parent external storage dir", Toast.LENGTH_SHORT).show();
            // A rejected tree relaunches the picker, so this repeats until a passing tree is
            // chosen or the user cancels.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
        }
    }


    private void showDeleteDialog() {
        // Each call appends the item, so repeated delete taps or a return from the picker add the
        // same item again.
        GlobalVarsAndFunctions.file_to_be_deleted_audios_preview.add(audioItem);
        PopUp popUp = new PopUp(context, this);
        // Only the message and the listener are passed; the other arguments are null.
        popUp.deleteAlertPopPreview(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_AUDIO_SINGLE, null, null, audioMarkedListener,null,null);

    }

    @Override
    public void updateAudioPageDetails(String memoryRegainedAudios, String totalDuplicateAudios, int listSize, Object obj) {
    }





    /**
     * Plain pass-through, so back behaves like the back button, which calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_audio);
        LinearLayout  llBanner = findViewById(R.id.llBanner);
        appContext = getApplicationContext();
        // Both context fields hold the application context, and that is what the popup receives.
        context = appContext;
        assignValuesToWidgets();
        initUi();
    }

    @Override
    public void onResume() {
        super.onResume();
    }






}
