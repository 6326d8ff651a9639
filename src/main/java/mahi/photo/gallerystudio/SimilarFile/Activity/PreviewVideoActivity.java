/*
 * Shows the details of one video passed in the launching intent as a serialized VideoItem, with a
 * thumbnail, a play button and a delete button. onCreate fills the display strings in
 * assignValuesToWidgets before initUi binds them, so initUi depends on that order. Play starts the
 * app's own video player activity with the file path. Delete queues the item on a shared static
 * list and opens a confirmation popup. A storage-access folder picker result is handled in
 * onActivityResult the same way as on the photo preview screen.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import mahi.photo.gallerystudio.Activity.VideoPlayViewActivity;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.customviews.AutoScrollableTextView;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

public class PreviewVideoActivity extends AppCompatActivity implements VideosMarkedListener, View.OnClickListener {


    /**
     * Strings derived once from videoItem and read by initUi and the click handlers; videoDuration
     * also decides whether the thumbnail or a placeholder is shown.
     */
    String fileName, fileSize, fileExtension, videoDuration, modifiedDate, videoPath;
    public boolean is_closed;
    TextView fileNameView, fileSizeView, fileTypeView, durationView, modifiedDateView;
    AutoScrollableTextView pathView;
    ImageView thumbnailView,playButton;
    Context appContext;
    /**
     * Set only from the "videoItem" extra; the getters in assignValuesToWidgets require it to be
     * present.
     */
    VideoItem videoItem = null;
    private ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    private DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);

        LinearLayout ll_adView = findViewById(R.id.llBanner);

        appContext = getApplicationContext();
        assignValuesToWidgets();
        initUi();

        // The header back button closes the screen directly, without going through onBackPressed.
        findViewById(R.id.backpress_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void assignValuesToWidgets() {

        // Retrieve data in the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoItem = (VideoItem) extras.getSerializable("videoItem");


        }

        fileName = GlobalVarsAndFunctions.getFileName(videoItem.getVideo());
        fileExtension = GlobalVarsAndFunctions.getExtension(videoItem.getVideo());
        fileSize = GlobalVarsAndFunctions.getStringSizeLengthFile(videoItem.getSizeOfTheFile());
        videoDuration = videoItem.getVideoDuration();
        // Same pattern as the photo preview: abbreviated month, day, comma, year, 24-hour time and
        // a trailing space, built from epoch milliseconds in the default locale and time zone.
        modifiedDate = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss ").format(new Date(videoItem.getDateAndTime()));
        videoPath = videoItem.getVideo();

    }


    private void initUi() {
        ImageButton backbtn=findViewById(R.id.backpress_home);
        thumbnailView = findViewById(R.id.zoomableImageView);

        fileNameView = findViewById(R.id.fileName);
        fileTypeView = findViewById(R.id.fileType);

        fileSizeView = findViewById(R.id.fileSize);
        // The duration text is shown in the view whose id is imageResolution.
        durationView = findViewById(R.id.imageResolution);
        modifiedDateView = findViewById(R.id.modifiedDate);
        pathView = findViewById(R.id.path);

        playButton = findViewById(R.id.playVideo);

        int totalNumberOfFiles = getIntent().getIntExtra("totalNumberOfFiles", 0);


        //      thumnail view
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
        fileNameView.setText(fileName);
        fileTypeView.setText(fileExtension);
        fileSizeView.setText(fileSize);
        durationView.setText(videoDuration);

        // MICRO_KIND requests the smallest thumbnail size, and the call can return null for an
        // unreadable file. A duration of exactly "NA" makes the placeholder appear in place of
        // that bitmap. The comparison is case-sensitive, so "na" would still show the bitmap.
        if (videoDuration.equals("NA")) {
            thumbnailView.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.img_no_media));
        } else {
            thumbnailView.setImageBitmap(bitmap);
        }
        modifiedDateView.setText(modifiedDate);

        pathView.setText(videoPath);

        // Play and delete are wired here, while the back button was wired in onCreate.
        playButton.setOnClickListener(new playvideo());
        findViewById(R.id.delete).setOnClickListener(this);

    }

    /**
     * Launches VideoPlayViewActivity with the path under the "medium" key, which is the key that
     * activity must read; the default category is added to this explicit intent.
     */
    class playvideo implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            Intent in = new Intent(PreviewVideoActivity.this, VideoPlayViewActivity.class);
            in.putExtra("medium", videoPath);
            in.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(in);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored. A folder that fails the proper-path check shows a toast and
        // reopens the picker, until an accepted folder is chosen or the user cancels. An accepted
        // folder has its tree URI stored in preferences as a string.
        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {

            DocumentFile parentDir = DocumentFile.fromTreeUri(PreviewVideoActivity.this, data.getData());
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
     * These VideosMarkedListener callbacks have empty bodies, so calls to them change nothing on
     * this screen.
     */
    @Override
    public void filesCleanedVideos(int numVideosCleaned) {

    }

    @Override
    public void updateVideoPageDetails(String unusedString1, String unusedString2, int numberOfGroups, Object unusedObj) {

    }

    @Override
    public void updateDuplicateFoundVideos(int numVideoDuplicatesFound) {

    }

    @Override
    public void updateMarkedVideos() {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backpress_home) {
            finish();
        } else if (v.getId() == R.id.delete) {
            // The item joins the shared static video preview-deletion list before the popup opens.
            // This activity is passed in the third argument position, with the other listener
            // positions null.
            GlobalVarsAndFunctions.file_to_be_deleted_videos_preview.add(videoItem);
            new PopUp(appContext, this).deleteAlertPopPreview(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_VIDEO_SINGLE, null, this, null, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
