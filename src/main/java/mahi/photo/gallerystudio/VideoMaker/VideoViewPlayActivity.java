/*
 * Plays a preview video named by the launching intent, and can download an editable copy and fetch
 * editing parameters before opening VideoEditActivity. onCreate copies the intent extras into
 * fields, wires the click listener and calls playVideo, which starts playback once the player is
 * prepared and hides the loading gif. Clicks go through onClick to togglePlayer, which flips the
 * play state and then redraws the icon through setPlayButton. Video_DownloadDialog shows a
 * progress dialog and calls VideoDownload, whose download callbacks drive that dialog's two
 * progress bars. getFFM_CMD forwards str_downloadPath, which only VideoDownload assigns, so it is
 * null unless a download was started first.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadingDialog;
import com.moos.library.HorizontalProgressView;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.MyApplication;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.VideoMaker.Common.CustomTextview;
import mahi.photo.gallerystudio.VideoMaker.Model.FFM_CMD;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class VideoViewPlayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Video_path is the clip that is played, Video_editVideo is the download source, and
     * Video_name is used in the saved file name, the request path and the title text.
     */
    String downloadFileName, downloadUrl, StorezipFileLocation, DirectoryName, Video_name, Video_path, VideoCategory, Video_editVideo, Video_blackImage, video_Download_path;
    /**
     * Assigned only by VideoDownload, after the destination has passed the isInsideDir check.
     */
    File VideoDownloadfilePath;
    String str_downloadPath;
    Toolbar toolbar;
    CustomTextview textview;
    CustomTextview text_videoName;

    ImageView image_videoThumb, imgPlayIcon, iv_dia_cancel;
    RetryPolicy retryPolicy;
    Intent intent;
    ImageView back_icon;
    RelativeLayout rl_create_video;


    VideoView videoView;
    long videoLengthInSeconds;
    int viewClick;
    /** Read from the "video_pos" extra: the template's place in its list. */
    int Video_position = 0;
    /** The id thinDownloadManager gave the clip's download, which the dialog's cancel icon cancels. */
    int downloadId;
    int Video_pages = 1;


    public static LoadingDialog loadingDialog;

    /**
     * getFFM_CMD appends one entry per successful response but always forwards index 0, so later
     * responses never replace what is sent.
     */
    ArrayList<FFM_CMD> ffm_cmds = new ArrayList<>();

    Dialog download_dialog;
    ThinDownloadManager thinDownloadManager;
    TextRoundCornerProgressBar progressBarTextCustom;
    HorizontalProgressView horizontalProgressView;
    GifImageView giv_gif;


    private boolean playVisible = false;
    private FFmpeg ffmpeg;
    public String TAG = "ffmpeg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_play);

        intent = getIntent();
        VideoCategory = intent.getStringExtra("category");
        Video_path = intent.getStringExtra("video");
        Video_name = intent.getStringExtra("name");
        Video_blackImage = intent.getStringExtra("blackImage");
        Video_editVideo = intent.getStringExtra("editVideo");
        Video_position = intent.getIntExtra("video_pos", 0);
        // Integer.parseInt throws NumberFormatException if the "Video_page" extra is missing or
        // not numeric, so the activity needs this extra as a string of digits.
        Video_pages = Integer.parseInt(intent.getStringExtra("Video_page"));


        Log.e("INt Video_name", "" + Video_name);
        Log.e("INt VideoCategory", "" + VideoCategory);
        Log.e("INt Video_pages", "" + Video_pages);


        ffm_cmds = new ArrayList<>();

        rl_create_video = findViewById(R.id.create_video);
        rl_create_video.setOnClickListener(this);

        giv_gif = findViewById(R.id.giv_gif);
        // The gif acts as a loading indicator and stays visible until the player's onPrepared
        // callback hides it.
        giv_gif.setVisibility(View.VISIBLE);

        thinDownloadManager = new ThinDownloadManager(10);

        retryPolicy = new DefaultRetryPolicy();


        back_icon = findViewById(R.id.image_back);
        back_icon.setOnClickListener(this);

        textview = findViewById(R.id.txt_video_name);
        textview.setText(Video_name);


        image_videoThumb = findViewById(R.id.image_videoThumb);
        image_videoThumb.setOnClickListener(this);


        imgPlayIcon = findViewById(R.id.img_PlayIcon);
        imgPlayIcon.setOnClickListener(this);
        // Cancelling any running animation and resetting alpha to 1 makes the icon fully visible,
        // then it fades to 0 over 600 ms after a 1000 ms delay; setPlayButton repeats the same
        // sequence.
        imgPlayIcon.animate().cancel();
        imgPlayIcon.setAlpha(1f);
        imgPlayIcon.animate()
                .alpha(0f)
                .setDuration(600)
                .setStartDelay(1000);


        videoView = findViewById(R.id.videostatus_view);
        image_videoThumb.setOnClickListener(this);
        videoView.setOnClickListener(this);

        videoView.getVideoControls();


        // Must come after videoView, giv_gif and image_videoThumb are assigned, because playVideo
        // and its listeners use all three.
        playVideo();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses when playback is running, and sets the pause drawable so the icon matches
        // the stopped player on return.
        if (videoView.isPlaying()) {
            imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_button));
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the player before the reference is cleared.
        videoView.reset();
        imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_button));
        videoView = null;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    private void playVideo() {


        Glide.with(VideoViewPlayActivity.this)
                .load(image_videoThumb)
                .apply(new RequestOptions().override(200, 200))
                .into(image_videoThumb);

        // Pausing first stops any current playback before the new URI is set.
        if (videoView.isPlaying()) {
            videoView.pause();

        }


        videoView.setVideoURI(Uri.parse(Video_path));
        // Playback starts on its own once buffering is done, and the loading gif is hidden at that
        // moment.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
                giv_gif.setVisibility(View.GONE);
            }
        });

        // The thumbnail is hidden right away, before the player is prepared.
        image_videoThumb.setVisibility(View.GONE);


        // Reload the video when it ends so it sits paused at the start
        videoView.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion() {
                videoView.setVideoURI(Uri.parse(Video_path));
                videoView.pause();
            }
        });
    }


    /**
     * Redraws the icon and flips playVisible, which is only read and written here.
     */
    private void toggle() {
        setPlayButton();


        playVisible = !playVisible;
    }

    /**
     * setPlayButton runs after the state change, so the icon is chosen from the player's new
     * state.
     */
    private void togglePlayer() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }

        setPlayButton();
    }

    /**
     * A playing video gets ic_play_button and hides the thumbnail; a stopped video makes the icon
     * visible and gets ic_pause_button.
     */
    private void setPlayButton() {
        if (videoView.isPlaying()) {
            imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_button));
            image_videoThumb.setVisibility(View.GONE);
        } else {
            imgPlayIcon.setVisibility(View.VISIBLE);
            imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_button));
        }

        imgPlayIcon.animate().cancel();
        imgPlayIcon.setAlpha(1f);
        imgPlayIcon.animate()
                .alpha(0f)
                .setDuration(600)
                .setStartDelay(1000);
    }

    @Override
    public void onClick(View view) {
        GlobalFun.animationPopUp(VideoViewPlayActivity.this, view);
        // image_videoThumb and videostatus_view also use this listener but have no case, so a tap
        // on them only runs the pop-up animation.
        switch (view.getId()) {
            case R.id.img_PlayIcon:
                togglePlayer();
                break;


            case R.id.image_back:
                finish();
                break;

            case R.id.create_video:
                Video_DownloadDialog(R.id.create_video);
                break;
        }
    }

    /**
     * viewId is the clicked view's id, and only R.id.create_video goes on. Without an
     * already granted write-storage permission nothing happens at all; with no connection a toast
     * is shown and no download starts.
     */
    public void Video_DownloadDialog(int viewId) {

        if (viewId == R.id.create_video) {
            if (ContextCompat.checkSelfPermission(VideoViewPlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                if (GlobalFun.Connect_to_Internet(VideoViewPlayActivity.this)) {

                    download_dialog = new Dialog(VideoViewPlayActivity.this);
                    download_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    download_dialog.setContentView(R.layout.dialog_video_download);
                    download_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // With both cancel options off, the dialog closes only through iv_dia_cancel
                    // or the completion callback.
                    download_dialog.setCanceledOnTouchOutside(false);
                    download_dialog.setCancelable(false);


                    progressBarTextCustom = download_dialog.findViewById(R.id.progressBarTextCustom);
                    // Only the horizontal bar is shown, starting at 0; the text bar still gets
                    // updates but stays hidden.
                    progressBarTextCustom.setVisibility(View.GONE);

                    horizontalProgressView = download_dialog.findViewById(R.id.progressView_horizontal);
                    horizontalProgressView.setProgress(0.f);


                    iv_dia_cancel = download_dialog.findViewById(R.id.iv_dia_cancel);
                    iv_dia_cancel.setVisibility(View.VISIBLE);
                    iv_dia_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (thinDownloadManager != null) {
                                thinDownloadManager.cancel(downloadId);
                            }
                            download_dialog.dismiss();

                        }
                    });

                    download_dialog.show();

                    // Started after show() and after the bar fields are assigned, because the
                    // download callbacks write to those bars and dismiss the dialog.
                    VideoDownload();

                } else {
                    Toast.makeText(VideoViewPlayActivity.this, "No Network Present", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Does nothing when the directory exists; if mkdirs fails, a RuntimeException stops the
     * caller.
     */
    private void createDir(File dir) {
        if (dir.exists()) {
            return;
        }
        if (!dir.mkdirs()) {
            throw new RuntimeException("Can not create dir " + dir);
        }
    }

    /**
     * Animates the bar's "progress" property from its current value to progressTo times 100 over
     * 500 ms, slowing near the end; for example 40 becomes 4000, so the bar's max must use the
     * same scale.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo * 100);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }


    /**
     * Saves Video_editVideo to external storage as <AppFolder>/Maker/<Video_name>.mp4, with
     * progress shown in download_dialog.
     */
    public void VideoDownload() {


        String folderPath = Environment.getExternalStorageDirectory().getPath();
        String createPath = "/" + GlobalFun.AppFolder + "/Maker/";
        File makerDir = new File(folderPath + createPath);
        Uri downloadUrl = Uri.parse(Video_editVideo);


        StringBuilder destinationPath = new StringBuilder();
        // Appending a File adds its path string, and the "/" then joins the directory and the file
        // name.
        destinationPath.append(makerDir);
        destinationPath.append("/");
        destinationPath.append(Video_name);
        destinationPath.append(".mp4");
        File destinationFile = new File(String.valueOf(destinationPath));
        // A name holding path segments, such as "../x", makes the canonical path leave Maker, so
        // the dialog is dismissed and nothing is downloaded.
        if (!isInsideDir(makerDir, destinationFile)) {
            if (download_dialog != null) {
                download_dialog.dismiss();
            }
            return;
        }
        VideoDownloadfilePath = destinationFile;
        str_downloadPath = VideoDownloadfilePath.toString();


        Log.e("filePath", String.valueOf(destinationPath));

        // The request reads from Video_editVideo, writes to the checked path, runs at low priority
        // and uses the DefaultRetryPolicy made in onCreate.
        DownloadRequest request = new DownloadRequest(downloadUrl)
                .setDestinationURI(Uri.parse(String.valueOf(destinationPath))).setPriority(DownloadRequest.Priority.LOW).setRetryPolicy(retryPolicy);
        request.setDownloadContext(String.valueOf(destinationPath))
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {

                        // Both bars are set to 100 before the dialog closes and the completion
                        // toast is shown.
                        progressBarTextCustom.setProgress(100);
                        horizontalProgressView.setProgress(100);

                        download_dialog.dismiss();
                        Toast.makeText(VideoViewPlayActivity.this, "Download Complete", Toast.LENGTH_LONG).show();
                        getFFM_CMD();


                    }

                    // Leaves the dialog open, so after a failure the cancel icon is the only way
                    // to close it.
                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

                    }


                    //Call when download progress changes.
                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

                        // Both bars get the same progress value reported by the download manager.
                        progressBarTextCustom.setProgress(progress);
                        progressBarTextCustom.getProgress();
                        horizontalProgressView.setProgress(progress);
                        horizontalProgressView.getProgress();


                    }
                });


        downloadId = thinDownloadManager.add(request);

    }


    /**
     * Builds the request path from VideoCategory, Video_pages and Video_name, in that order.
     */
    public void getFFM_CMD() {
        AndroidNetworking.get(MyApplication.sharedPreferences.getString("template_server", "http://203.0.113.4:3009/") + "getcat/" + VideoCategory + "/" + Video_pages + "/" + Video_name)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("getFFM_CMD", "" + response);


                        try {
                            // getString throws JSONException if any of the nine keys is missing,
                            // and the catch below then skips the navigation, so only a complete
                            // response opens the editor.
                            ffm_cmds.add(new FFM_CMD(
                                    response.getString("total_image"),
                                    response.getString("image_list"),
                                    response.getString("image_ratio"),
                                    response.getString("video_resolution"),
                                    response.getString("ff_cmd"),
                                    response.getString("duration"),
                                    response.getString("colorkey_rand"),
                                    response.getString("ff_cmd_video"),
                                    response.getString("ff_cmd_user")
                            ));


                            Intent editorIntent = new Intent(VideoViewPlayActivity.this, VideoEditActivity.class);
                            editorIntent.putExtra("total_image", ffm_cmds.get(0).getTotal_image());
                            editorIntent.putExtra("image_list", ffm_cmds.get(0).getImage_list());
                            editorIntent.putExtra("image_ratio", ffm_cmds.get(0).getImage_ratio());
                            editorIntent.putExtra("video_resolution", ffm_cmds.get(0).getVideo_resolution());
                            editorIntent.putExtra("ff_cmd", ffm_cmds.get(0).getFf_cmd());
                            editorIntent.putExtra("ff_cmd_video", ffm_cmds.get(0).getFf_cmd_video());
                            editorIntent.putExtra("ff_cmd_user", ffm_cmds.get(0).getFf_cmd_user());
                            editorIntent.putExtra("duration", ffm_cmds.get(0).getDuration());
                            editorIntent.putExtra("colorkey_rand", ffm_cmds.get(0).getColorkey_rand());

                            // Null unless VideoDownload ran earlier in this activity.
                            editorIntent.putExtra("picturePath", str_downloadPath);
                            editorIntent.putExtra("opt_video", Video_path);
                            editorIntent.putExtra("video_title", Video_editVideo);
                            editorIntent.putExtra("image", Video_blackImage);
                            editorIntent.putExtra("category", VideoCategory);

                            startActivity(editorIntent);

                            Log.e("STRpicture_Path", "" + str_downloadPath);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * The trailing separator stops a sibling such as "Maker2" from matching the "Maker" prefix; if
     * resolving either path throws IOException the result is false, so the download is refused.
     */
    private boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Divides by 1024 × 1024 and keeps two decimals, with Locale.ENGLISH forcing a dot as
     * separator; for example 5242880 bytes gives "5.00Mb".
     */
    public String getBytesToMBString(long bytes) {
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }
}
