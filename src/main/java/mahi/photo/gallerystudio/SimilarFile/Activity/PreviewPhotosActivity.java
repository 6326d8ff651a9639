/*
 * Shows the details of one image passed in the launching intent as a serialized ImageItem, and
 * lets the user open it in an external viewer or ask to delete it. onCreate relaxes the VM
 * StrictMode policy and configures the shared image loader. It then runs assignValuesToWidgets,
 * which turns the item into display strings, before initUi, which binds those strings to views;
 * initUi reads the fields the first step fills, so that order must hold. Tapping the picture fires
 * an ACTION_VIEW intent on a file URI. The delete button queues the item on a shared static list
 * and opens a confirmation popup.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.BitmapLoader;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.customviews.AutoScrollableTextView;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;

public class PreviewPhotosActivity extends AppCompatActivity implements ImagesMarkedListener, VideosMarkedListener,
        AudiosMarkedListener, View.OnClickListener {
    /**
     * Display strings computed once from imageItem in assignValuesToWidgets and only read
     * afterwards by initUi and the click handlers.
     */
    String fileName, fileSize, fileExtension, imageResolution, modifiedDate, filePath;
    public  boolean is_closed;
    ImageView zoomableImageView;
    TextView fileNameView, fileSizeView, fileTypeView, modifiedDateView, imageResolutionView;
    AutoScrollableTextView pathView;
    Context appContext;
    /**
     * Set only from the "imageItem" extra, so the launching intent must supply it under that key;
     * every getter call in assignValuesToWidgets needs it non-null.
     */
    ImageItem imageItem = null;
    private ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    private DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_similar);
        LinearLayout ll_adView = findViewById(R.id.llBanner);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        CommonlyUsed.logError("preview Activity!!!");
        appContext = getApplicationContext();
        // Configures the shared loader instance with this activity before any image work happens.
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, PreviewPhotosActivity.this);
        assignValuesToWidgets();
        initUi();
    }

    private void assignValuesToWidgets() {

        // Retrieve data in the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageItem = (ImageItem) extras.getSerializable("imageItem");

        }
        // Name and extension are both derived from the stored path string, while the size is
        // formatted from the raw byte count the item carries.
        fileName = GlobalVarsAndFunctions.getFileName(imageItem.getImage());
        fileExtension = GlobalVarsAndFunctions.getExtension(imageItem.getImage());
        fileSize = GlobalVarsAndFunctions.getStringSizeLengthFile(imageItem.getSizeOfTheFile());
        imageResolution = imageItem.getImageResolution();
        // The Date constructor takes epoch milliseconds, so getDateAndTime must be in that unit.
        // The pattern gives an abbreviated month, a two-digit day, a comma with no space, the
        // year, 24-hour time and a trailing space, in the default locale and time zone.
        modifiedDate = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss ").format(new Date(imageItem.getDateAndTime()));
        filePath = imageItem.getImage();
    }

    private void initUi() {
        zoomableImageView = findViewById(R.id.zoomableImageView);
        fileNameView = findViewById(R.id.fileName);
        fileTypeView = findViewById(R.id.fileType);
        fileSizeView = findViewById(R.id.fileSize);
        imageResolutionView = findViewById(R.id.imageResolution);
        modifiedDateView = findViewById(R.id.modifiedDate);
        pathView = findViewById(R.id.path);


        // Decodes the file with a 300 by 300 size request to keep the preview small; a null result
        // means the file could not be decoded.
        Bitmap bitmap = BitmapLoader.loadBitmap(filePath, 300, 300);

        if (bitmap != null) {
            zoomableImageView.setImageBitmap(bitmap);
            zoomableImageView.setEnabled(true);
            zoomableImageView.setClickable(true);
        } else {
            // On a failed decode a placeholder is shown, and the view is disabled and made
            // unclickable, so tapping it cannot launch a viewer for an unreadable file.
            zoomableImageView.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.img_no_media));
            zoomableImageView.setEnabled(false);
            zoomableImageView.setClickable(false);
        }

        fileNameView.setText(fileName);
        fileTypeView.setText(fileExtension);
        fileSizeView.setText(fileSize);
        imageResolutionView.setText(imageResolution);
        modifiedDateView.setText(modifiedDate);
        pathView.setText(filePath);

        // The picture opens the full image externally, and only the delete button is routed to
        // this activity's own onClick.
        zoomableImageView.setOnClickListener(new ViewImageClickListener());
        findViewById(R.id.delete).setOnClickListener(this);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the storage-access tree picker result; a cancelled pick, whose result is not OK,
        // is ignored.
        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {

            DocumentFile parentDir = DocumentFile.fromTreeUri(PreviewPhotosActivity.this, data.getData());
            // Only a directory whose name passes the proper-path check has its tree URI saved to
            // preferences as a string. Otherwise the user is told and the picker is reopened,
            // which repeats until an accepted folder is chosen or the picker is cancelled.
            if (CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(appContext,
                    parentDir.getName())) {
                DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(appContext,
                        String.valueOf(data.getData()));
            } else {
                Toast.makeText(appContext, "Please select parent external storage dir", Toast.LENGTH_SHORT)
                        .show();
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                        GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    /**
     * The listener callbacks from here down have empty bodies, so calls about cleaned, found or
     * marked images, videos and audios leave this screen unchanged.
     */
    @Override
    public void filesCleanedImages(int numPhotosCleaned) {

    }

    @Override
    public void updatePhotoPageDetails(String unusedString1, String unusedString2, int numberOfGroups, Object unusedObj) {

    }

    @Override
    public void updateDuplicateFoundImages(int numPhotoDuplicatesFound) {

    }

    @Override
    public void updateMarkedImages() {

    }

    @Override
    public void updateVideoPageDetails(String unusedString1, String unusedString2, int numberOfGroups, Object unusedObj) {

    }

    @Override
    public void updateDuplicateFoundVideos(int numVideoDuplicatesFound) {

    }

    @Override
    public void filesCleanedVideos(int numPhotosCleaned) {

    }

    @Override
    public void updateMarkedVideos() {

    }

    @Override
    public void updateAudioPageDetails(String unusedString1, String unusedString2, int numberOfGroups, Object unusedObj) {

    }


    @Override
    public void updateDuplicateFoundAudios(int numAudioDuplicatesFound) {

    }

    @Override
    public void filesCleanedAudios(int numAudiosCleaned) {

    }

    @Override
    public void updateMarkedAudios() {

    }

    class ViewImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            // The item is added to the shared static preview-deletion list before the popup is
            // built, so the list already holds it when the prompt appears.
            GlobalVarsAndFunctions.file_to_be_deleted_images_preview.add(imageItem);
            // The popup gets the application context and this activity. This activity is passed
            // again in the second argument position with the later positions null; the video
            // preview passes itself in the third position instead.
            new PopUp(appContext, this).deleteAlertPopPreview(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_PHOTO_SINGLE, this, null, null, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
