/*
 * Renders a video from an FFmpeg command template, after letting the user swap the template's
 * images. The template's command strings, image list, slot count, crop ratio and duration arrive
 * as intent extras. The screen previews a sample clip, and each image slot can be replaced by
 * picking a gallery image and cropping it to the template ratio. On save, an AsyncTask fills the
 * command placeholders through mkString, splits the result on '&' into FFmpeg arguments and runs
 * them on the binary loaded in onCreate. FFmpeg "time=" output is scaled against the duration to
 * drive the render dialog's bars, and success scans the file and opens the result screen after 500
 * ms. The static flag_video and resized_video_path_final choose between the image and video
 * command variants and persist across instances.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.moos.library.HorizontalProgressView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mahi.photo.gallerystudio.Activity.VideoEditResultActivity;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.MyApplication;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.VideoMaker.Adapter.Img_List_Adpter;
import mahi.photo.gallerystudio.VideoMaker.Common.CustomTextview;
import mahi.photo.gallerystudio.VideoMaker.Common.SquareProgressBar;

public class VideoEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the gallery pick started from Click_Adapter; onActivityResult matches it
     * and hands the picked URI to the cropper.
     */
    public static final int REQUEST_PICK = 9162;
    /**
     * Static, so it outlives this activity instance; when true, encodeVideo and mkString take the
     * video-based command branches. It is set back to false by the image card click, by every
     * image pick, and by callBroadCast's scan callback.
     */
    public static boolean flag_video = false;
    /**
     * Path put in place of {img_url1} when flag_video is set; deleteImage removes the file and
     * callBroadCast's scan callback clears the field.
     */
    public static String resized_video_path_final = null;
    String Tag = "VIDEOEDITACTIVITY";
    String[] ffCommandArgs;
    ImageView back_icon;
    /**
     * V_imageList is a "$;"-separated image list, and totalImage is the slot count as decimal
     * text. Vimage_ratio is "w,h" for cropping, and Video_duration is the template length in whole
     * seconds used for progress. The three V_ff_cmd* strings are FFmpeg templates containing
     * placeholders.
     */
    String V_category, totalImage, V_imageList, V_image, Video_resolution, Vimage_ratio, Vcolorkey_rand, Video_duration, V_ff_cmd, V_ff_cmd_user, V_DownloadfilePath, V_total_image, Video_demo, V_ff_cmd_video;
    public SquareProgressBar square_progress;
    HorizontalProgressView progressTextCustom;
    public TextRoundCornerProgressBar progressBarTextCustom;
    CardView cardView;
    TextView txt_addImage;
    VideoView videoView;
    String[] imageUrls;
    ImageView image_videoThumb;
    Animation animation;
    CustomTextview textview;
    String[] imageArray;
    Dialog VE_dialog;
    RelativeLayout playingStatusLayout, dialogClickLayout;
    RecyclerView imageListView;
    Img_List_Adpter imageListAdapter;
    /**
     * Slot being replaced; set before the gallery pick and read back when the crop result arrives,
     * so it must not change in between.
     */
    int selectedImagePosition = 0;
    private boolean playVisible = false;
    private String downloadFileName = "";
    /**
     * Copy of the output path set in encodeVideo before the command runs; both success callbacks
     * read it to scan the new file.
     */
    String outputFilePath = "";
    File outputLocation;
    Apply_Filer applyFiler;
    /**
     * Filled from Video_duration when an FFmpeg run starts; progress_matcher divides by it, so it
     * must be set before progress lines arrive.
     */
    long videoDurationSeconds;
    FFmpeg ffmpeg;
    RelativeLayout videoListLayout;
    ImageView view_thumb;
    RadioButton videoCommandRadio;
    ImageView imgPlayIcon;

    /**
     * Loads the template image as a 200x200 thumbnail, then points the player at Video_demo and
     * starts once prepared. On completion the same URI is loaded again and paused, so the preview
     * sits ready to replay rather than on its last frame.
     */
    private void playVideo() {
        Glide.with(this)
                .load(V_image)
                .apply(new RequestOptions().override(200, 200))
                .into(image_videoThumb);
        // Pauses any clip already playing before the source is swapped.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.setVideoURI(Uri.parse(Video_demo));
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        });
        // The thumbnail is hidden right away, not when the clip is prepared.
        image_videoThumb.setVisibility(View.GONE);
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoView.setVideoURI(Uri.parse(Video_demo));
                videoView.pause();
            }
        });
    }

    /**
     * Matches FFmpeg progress tokens of the form time=hh:mm:ss.xx; progress_matcher takes the text
     * after '=' and splits it on ':'.
     */
    String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

    /**
     * Opens the result screen; posted 500 ms after a successful render and removed again if the
     * user cancels from the exit dialog.
     */
    Runnable runnable = new ResultLaunchRunnable();
    Handler handler = new Handler();

    /**
     * Removes any pending copy of itself, then passes the output path as the "medium" extra with
     * "ads" set to "show". It finishes this activity so that back from the result does not return
     * to the editor.
     */
    public class ResultLaunchRunnable implements Runnable {
        ResultLaunchRunnable() {
        }

        public void run() {
            try {
                handler.removeCallbacks(runnable);
                Intent in = new Intent(VideoEditActivity.this, VideoEditResultActivity.class);
                in.putExtra("medium", outputLocation.getPath());
                in.putExtra("ads", "show");
                startActivity(in);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        // Gets the FFmpeg singleton and loads its binary up front so it is ready before the first
        // save; the load outcome is only logged.
        ffmpeg = FFmpeg.getInstance(this);
        loadFFMpegBinary();
        totalImage = getIntent().getStringExtra("total_image");
        V_imageList = getIntent().getStringExtra("image_list");
        V_category = getIntent().getStringExtra("category");
        V_image = getIntent().getStringExtra("image");
        Video_resolution = getIntent().getStringExtra("video_resolution");
        Vimage_ratio = getIntent().getStringExtra("image_ratio");
        Vcolorkey_rand = getIntent().getStringExtra("colorkey_rand");
        Video_duration = getIntent().getStringExtra("duration");
        V_ff_cmd = getIntent().getStringExtra("ff_cmd");
        V_ff_cmd_video = getIntent().getStringExtra("ff_cmd_video");
        V_ff_cmd_user = getIntent().getStringExtra("ff_cmd_user");
        Video_demo = getIntent().getStringExtra("opt_video");
        V_DownloadfilePath = getIntent().getStringExtra("picturePath");
        Log.e("picture_Path", ":" + V_DownloadfilePath);
        // After recreation, the saved values override the intent extras for these keys.
        // total_image and image_list are still read from the intent here, and
        // onRestoreInstanceState reassigns them later.
        if (savedInstanceState != null) {
            Vimage_ratio = savedInstanceState.getString("image_ratio");
            Video_resolution = savedInstanceState.getString("video_resolution");
            Vcolorkey_rand = savedInstanceState.getString("colorkey_rand");
            Video_duration = savedInstanceState.getString("duration");
            V_ff_cmd = savedInstanceState.getString("ff_cmd");
            V_ff_cmd_video = savedInstanceState.getString("ff_cmd_video");
            V_ff_cmd_user = savedInstanceState.getString("ff_cmd_user");
            V_DownloadfilePath = savedInstanceState.getString("picturePath");
            Video_demo = savedInstanceState.getString("opt_video");
        }
        // Splits on the literal "$;", e.g. "a.jpg$;b.jpg" gives ["a.jpg", "b.jpg"]; imageUrls
        // stays null for an empty or absent list.
        if (V_imageList != null && V_imageList.length() > 0) {
            imageUrls = V_imageList.split("\\$;");
        }
        image_videoThumb = findViewById(R.id.image_videoThumb);//Show thumb image of video
        image_videoThumb.setOnClickListener(this);
        imgPlayIcon = findViewById(R.id.img_PlayIcon);
        imgPlayIcon.setOnClickListener(this);
        videoView = findViewById(R.id.videostatus_view);
        image_videoThumb.setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoView.getVideoControls();
        playVideo();
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        progressBarTextCustom = findViewById(R.id.progressBarTextCustom);
        progressTextCustom = findViewById(R.id.progressView_TextCustom);
        videoListLayout = findViewById(R.id.video_list);
        view_thumb = findViewById(R.id.view_thumb);
        cardView = findViewById(R.id.card_images);
        txt_addImage = findViewById(R.id.card_text_img);
        // Highlight colour marking the image card as the active tab.
        cardView.setBackgroundColor(0xff8803da);
        txt_addImage.setTextColor(getResources().getColor(R.color.white));
        // Switches to image mode: clears flag_video, shows the image strip and hides the video
        // list.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_video = false;
                cardView.setBackgroundColor(0xff4215d2);
                txt_addImage.setTextColor(getResources().getColor(R.color.white));
                imageListView.setVisibility(View.VISIBLE);
                videoListLayout.setVisibility(View.GONE);
            }
        });
        // total_image must be decimal text; it is parsed outside the try, so a missing or
        // non-numeric value throws here and onCreate stops.
        imageArray = new String[Integer.parseInt(totalImage)];
        if (imageArray != null) {
            try {
                if (imageArray.length > 0) {
                    // When the list length differs from the slot count, the list carries one extra
                    // leading entry, which mkString's video branch uses for {def_img}. Slots are
                    // then copied from index 1, e.g. a count of 3 with 4 URLs copies urls[1..3].
                    // Otherwise the copy is one-to-one. A list shorter than needed throws inside
                    // the try, leaving later slots null.
                    if (!totalImage.equals(String.valueOf(imageUrls.length))) {
                        for (int i = 0; i < Integer.parseInt(totalImage); i++) {
                            imageArray[i] = imageUrls[i + 1];
                        }
                    } else {
                        for (int i = 0; i < Integer.parseInt(totalImage); i++) {
                            imageArray[i] = imageUrls[i];
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imageListView = findViewById(R.id.num_img_list);
        // The adapter receives the full imageUrls plus the slot count, not imageArray, so slot
        // positions index imageUrls directly.
        if (imageArray != null && imageArray.length > 0) {
            imageListAdapter = new Img_List_Adpter(this, Integer.parseInt(totalImage), imageUrls, new Click_Adapter());
            imageListView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            imageListView.setItemAnimator(new DefaultItemAnimator());
            imageListView.setAdapter(imageListAdapter);
        }
        playingStatusLayout = findViewById(R.id.playing_status);
        ImageView back_btn = findViewById(R.id.back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The dialog is built once here; the save button and the image clicks test whether it is
        // showing to block new actions during a render.
        setRenderDialog();
        saveVideoCard = findViewById(R.id.save_video);
        saveVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a render is in progress shakes the dialog instead of starting a
                // second render.
                if (VE_dialog != null && VE_dialog.isShowing()) {
                    try {
                        if (animation != null) {
                            dialogClickLayout.startAnimation(animation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Video mode starts the task without showing the dialog. Image mode first hides
                // the preview status, shows the dialog and fetches the FFmpeg instance again.
                if (flag_video) {
                    applyFiler = new Apply_Filer();
                    applyFiler.execute();
                } else {
                    playingStatusLayout.setVisibility(View.GONE);
                    if (VE_dialog != null && !VE_dialog.isShowing()) {
                        VE_dialog.show();
                    }
                    ffmpeg = FFmpeg.getInstance(VideoEditActivity.this);
                    applyFiler = new Apply_Filer();
                    applyFiler.execute();
                }
            }
        });
    }

    CardView saveVideoCard;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player before the view reference is dropped.
        videoView.reset();
        imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_button));
        videoView = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        GlobalFun.animationPopUp(this, view);
        // Only these two ids are handled; the thumbnail and video view also route here but get
        // only the pop-up animation.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.img_PlayIcon:
                togglePlayer();
                break;
        }
    }

    /**
     * Builds the untitled progress dialog with a transparent window so its rounded layout shows.
     * It rebinds progressBarTextCustom and progressTextCustom to the dialog's own views, replacing
     * those found in onCreate, so executeCommand's updates land in the dialog.
     */
    public void setRenderDialog() {
        VE_dialog = new Dialog(this);
        VE_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        VE_dialog.setContentView(R.layout.new_dialogue_layout);
        VE_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//**** for rounded corner
        VE_dialog.setCanceledOnTouchOutside(false);
        dialogClickLayout = VE_dialog.findViewById(R.id.click);
        progressBarTextCustom = VE_dialog.findViewById(R.id.progressBarTextCustom);
        progressTextCustom = VE_dialog.findViewById(R.id.progressView_TextCustom);
        ImageView iv_dia_cancel = VE_dialog.findViewById(R.id.iv_dia_cancel);
        // The cancel icon is hidden and outside touches are ignored, so the back key is left as
        // the way for the user to dismiss the dialog.
        iv_dia_cancel.setVisibility(View.GONE);
        ImageView iv_gif_progress = VE_dialog.findViewById(R.id.iv_gif_progress);
        // Any dismissal below 100 percent opens a confirmation instead. "No" and the cancel icon
        // reopen the render dialog. "Yes" cancels the task, kills FFmpeg, drops the pending result
        // launch and finishes. At 100 percent or more it simply dismisses.
        VE_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                try {
                    double progress = progressTextCustom.getProgress();
                    if (progress < 100) {
                        final Dialog dialog_exit = new Dialog(VideoEditActivity.this);
                        dialog_exit.setContentView(R.layout.dialog_confirm_back);
                        dialog_exit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_exit.setCancelable(false);
                        ImageView ivCancel = dialog_exit.findViewById(R.id.cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog_exit.dismiss();
                                // Showing a window on a finishing activity would throw, so the
                                // dialog is reopened only while the activity is live.
                                if (!isFinishing()) {
                                    VE_dialog.show();
                                }
                            }
                        });
                        Button no = dialog_exit.findViewById(R.id.no);
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog_exit.dismiss();
                                VE_dialog.show();
                            }
                        });
                        Button yes = dialog_exit.findViewById(R.id.yes);
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog_exit.dismiss();
                                applyFiler.cancel(true);
                                ffmpeg.killRunningProcesses();
                                handler.removeCallbacks(runnable);
                                VE_dialog.dismiss();
                                finish();
                            }
                        });
                        if (!isFinishing()) {
                            dialog_exit.show();
                        }
                    } else {
                        dialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Creates the FFmpeg instance if onCreate has not, then loads the binary; any exception is
     * swallowed and the callbacks only log.
     */
    public void loadFFMpegBinary() {
        try {
            if (ffmpeg == null) {
                ffmpeg = FFmpeg.getInstance(this);
            }
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.d("TAG", "onFailure");
                }

                @Override
                public void onSuccess() {
                    Log.d("TAG", "onSuccess");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Hands the argument array to FFmpeg; the callbacks drive the dialog's bars and the hand-off
     * to the result screen. If a command is already running, the exception is only logged and
     * nothing new runs.
     */
    private void executeCommand(String[] commandArgs) {
        Log.e("Str_arr", "" + commandArgs.toString());
        try {
            ffmpeg.execute(commandArgs, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    Log.d("message", "" + message);
                    // Registers the mp4 with the media store so galleries list it; the result
                    // screen opens 500 ms later via the runnable.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{new File(outputFilePath).getAbsolutePath()},
                            new String[]{"mp4"}, null);
                    handler.postDelayed(runnable, 500);
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                    Log.d("onProgress", "onProgress" + message);
                    try {
                        // The result is a truncated percentage of the template duration; values
                        // above 100, such as output time beyond the duration, are skipped and the
                        // bars keep their last value.
                        long progress = progress_matcher(message);
                        String pValue = String.valueOf(progress);
                        if (progress <= 100) {
                            try {
                                progressBarTextCustom.setProgress(progress);
                                progressTextCustom.setProgress(progress);
                                progressBarTextCustom.setProgressText(pValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("e", "" + e.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    Log.d("savefail", message);
                    // Offers a way back through an alert and also shows a toast. Dismissing the
                    // render dialog here runs the dismiss listener set in setRenderDialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoEditActivity.this);
                    builder.setMessage("Fail to make video. Please Go back_btn and Try Again..")
                            .setPositiveButton("Go back", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    onBackPressed();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                    dialog.dismiss();
                                }
                            });
                    builder.create();
                    builder.setCancelable(false);
                    builder.show();
                    Toast.makeText(getApplication(), "Fail to Render. Please Go back_btn and Try Again..", Toast.LENGTH_SHORT).show();
                    try {
                        if (VE_dialog != null) {
                            if (VE_dialog.isShowing())
                                VE_dialog.dismiss();
                        }
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Video_duration must be whole seconds as text, e.g. "15"; a value like "15.5"
                    // makes parseLong throw.
                    videoDurationSeconds = Long.parseLong(Video_duration);
                    Log.d("Onstart", "OnStart");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Log.d("onFinish", "onFinish");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            Log.v("e", "" + e.toString());
        }
    }

    /**
     * Video mode fills {def_img} with imageUrls[0] only when the list has the extra leading entry,
     * and fills {img_url1} with resized_video_path_final. Image mode sets {def_img} from a
     * preference-based server address and fills each 1-based {img_urlN} with imageUrls[N-1]. Both
     * modes then fill {video_url} and {dest_url}. E.g. "-i&{img_url1}&{dest_url}" with "/a.jpg"
     * and "/out.mp4" gives "-i&/a.jpg&/out.mp4".
     */
    public String mkString(String command, String dest_path) {
        if (flag_video) {
            if (!totalImage.equals(String.valueOf(imageUrls.length))) {
                command = command.replace("{def_img}", imageUrls[0]);
            }
            command = command.replace("{img_url" + 1 + "}", resized_video_path_final);
        } else {
            if (!flag_video) {
                for (int i = 0; i < imageUrls.length; i++) {
                    // String.replace swaps every occurrence, so only the first loop pass changes
                    // {def_img}; later passes find nothing to replace.
                    command = command.replace("{def_img}", MyApplication.sharedPreferences.getString("template_image_server", "http://203.0.113.10:3012/") + "getcat/New/black.png");
                    Log.e("img_pos", "" + i);
                    command = command.replace("{img_url" + (i + 1) + "}", imageUrls[i]);
                }
                Log.e("img_pos", "" + command);
            }
        }
        command = command.replace("{video_url}", V_DownloadfilePath);
        command = command.replace("{dest_url}", dest_path);
        return command;
    }

    /**
     * Returned for output lines without a time stamp, so the bars hold their place instead of
     * dropping to zero.
     */
    private int lastProgress = 0;

    /**
     * Keeps the last time match in the chunk, converts hh:mm:ss.xx to seconds and scales it to a
     * percentage of the template duration, truncating. E.g. time=00:00:07.50 with a 15 s duration
     * gives 7.5*100/15 = 50. With a zero duration the float division yields Infinity or NaN, which
     * cast to Integer.MAX_VALUE or 0.
     */
    public int progress_matcher(String chunkedString) {
        Matcher time_match = Pattern.compile(timeRegex).matcher(chunkedString);
        int totalDuration = (int) videoDurationSeconds;
        // A chunk that contains "time=" but no full hh:mm:ss.xx stamp skips the loop below and
        // stores and returns 0.
        if (TextUtils.isEmpty(chunkedString) || !chunkedString.contains("time=")) {
            return lastProgress;
        }
        int progress = 0;
        while (time_match.find()) {
            String match_string = time_match.group();

            int index = match_string.lastIndexOf('=') + 1;

            String[] time = match_string.substring(index).split(":");
            // Hours sit at index 0, minutes at 1, and seconds with their fraction at 2, e.g.
            // "01:02:03.50" gives 3.5 + 3600 + 120 = 3723.5 seconds.
            float totalSecond = Float.valueOf(time[2]) + Float.valueOf(time[0]) * 3600 + Float.valueOf(time[1]) * 60;
            progress = (int) (totalSecond * 100 / totalDuration);
        }
        lastProgress = progress;
        return progress;
    }


    /**
     * Builds the FFmpeg arguments off the main thread and hands them to executeCommand, whose
     * callbacks report the outcome; onPreExecute does nothing.
     */
    public class Apply_Filer extends AsyncTask<Void, Integer, Void> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {
            return encodeVideo(params);
        }

        /**
         * Image mode uses V_ff_cmd. Video mode uses V_ff_cmd_video when the radio is checked and
         * V_ff_cmd_user otherwise. Arguments are separated by '&', so any filled value containing
         * '&' is split into several arguments.
         */
        public Void encodeVideo(Void... params) {
            try {
                // The millisecond timestamp in the name, "movie_<millis>.mp4", keeps each render
                // from overwriting an earlier one.
                outputLocation = getConvertedFile(outputPath(), "movie_" + System.currentTimeMillis() + ".mp4");
                if (!flag_video) {
                    ffCommandArgs = mkString(V_ff_cmd, outputLocation.getPath()).split("&");
                    Log.e("V_ff_cmd", "" + V_ff_cmd);
                } else {
                    if (videoCommandRadio != null && videoCommandRadio.isChecked()) {
                        ffCommandArgs = mkString(V_ff_cmd_video, outputLocation.getPath()).split("&");
                    } else {
                        ffCommandArgs = mkString(V_ff_cmd_user, outputLocation.getPath()).split("&");
                    }
                }
                outputFilePath = outputLocation.getPath();
                // split drops trailing empty strings, so the length is zero only for a string made
                // entirely of '&'; an empty template yields one empty argument.
                if (ffCommandArgs.length != 0) {
                    executeCommand(ffCommandArgs);
                    Log.e("String[]", "" + ffCommandArgs.toString());
                } else {
                    Toast.makeText(getApplicationContext(), "Command Empty", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Creates the folder if needed and returns a handle for the file inside it; the file itself is
     * not created here.
     */
    File getConvertedFile(String folderPath, String fileName) {
        File folder = new File(folderPath);
        if (!folder.exists())
            folder.mkdirs();
        return new File(folder.getPath() + File.separator + fileName);
    }

    /**
     * Output folder at the root of external storage, returned with a trailing separator and
     * created on first use.
     */
    String outputPath() {
        String path = Environment.getExternalStorageDirectory().toString() + File.separator
                + "GalleryVideo2020" + File.separator;
        File output_Folder = new File(path);
        if (!output_Folder.exists())
            output_Folder.mkdirs();
        return path;
    }

    /**
     * Handles a two-step flow: a gallery pick goes to the cropper at the template ratio, and the
     * cropped path then replaces the selected slot in both imageUrls and imageArray. The adapter
     * is refreshed so the strip shows the new image. A crop result with null data returns without
     * changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri croppedUri = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            try {
                if (resultCode == RESULT_OK) {
                    if (imageUrls != null) {
                        if (imageUrls.length > 0) {
                            CropImage.ActivityResult result = CropImage.getActivityResult(data);
                            croppedUri = result.getUri();
                            if (!totalImage.equals(String.valueOf(imageUrls.length))) {
                                imageUrls[selectedImagePosition] = croppedUri.getPath();
                                imageArray[selectedImagePosition] = croppedUri.getPath();
                            } else {
                                imageUrls[selectedImagePosition] = croppedUri.getPath();
                                imageArray[selectedImagePosition] = croppedUri.getPath();
                            }
                            imageListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.toString();
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Exception error = CropImage.getActivityResult(data).getError();
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {//TRIM AUDIO
            try {
                startTrimActivity(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startTrimActivity(Uri selectedUri) {
    }

    /**
     * Vimage_ratio must be "w,h" with integers, e.g. "9,16"; a malformed value is caught and no
     * crop starts.
     */
    private void beginCrop(Uri source) {
        if (source != null) {
            try {
                String[] img_ratio = Vimage_ratio.split(",");
                CropImage.activity(source).setAspectRatio(Integer.parseInt(img_ratio[0]), Integer.parseInt(img_ratio[1]))
                        .start(this);
                Log.e("gimagepath", "" + source.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On API 14 and up, rescans the external storage root, and the scan callback clears the static
     * video state. Older versions instead broadcast that the storage was mounted.
     */
    public void callBroadCast() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    resized_video_path_final = null;
                    flag_video = false;
                }
            });
        } else {
            String storagePath = Environment.getExternalStorageDirectory().toString();
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + storagePath)));
        }
    }

    /**
     * Clears the temporary frame folder and the resized video, rescanning after each successful
     * deletion. The folder pass repeats once per imageUrls entry, so after the first pass nothing
     * is left to delete.
     */
    public void deleteImage() {
        try {
            if (imageUrls != null) {
                for (int i = 0; i < imageUrls.length; i++) {
                    File f = new File("/storage/emulated/0/Video Status Maker/.Temp_Frame");
                    if (f.isDirectory()) {
                        String[] children = f.list();
                        for (int j = 0; j < children.length; j++) {
                            if (new File(f, children[j]).exists()) {
                                boolean deleted = new File(f, children[j]).delete();
                                if (deleted) {
                                    callBroadCast();
                                }
                            }
                        }
                    }
                }
            }
            if (resized_video_path_final != null) {
                File f = new File(resized_video_path_final);
                if (f.exists()) {
                    boolean deleted = f.delete();
                    if (deleted) {
                        callBroadCast();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values were saved through String.valueOf, so a field that was null comes back as the text
     * "null" rather than null.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        totalImage = savedInstanceState.getString("total_image");
        V_imageList = savedInstanceState.getString("image_list");
        Video_resolution = savedInstanceState.getString("video_resolution");
        Vimage_ratio = savedInstanceState.getString("image_ratio");
        Vcolorkey_rand = savedInstanceState.getString("colorkey_rand");
        Video_duration = savedInstanceState.getString("duration");
        V_ff_cmd = savedInstanceState.getString("ff_cmd");
        V_ff_cmd_video = savedInstanceState.getString("ff_cmd_video");
        V_ff_cmd_user = savedInstanceState.getString("ff_cmd_user");
        V_DownloadfilePath = savedInstanceState.getString("picturePath");
        Video_demo = savedInstanceState.getString("opt_video");
    }

    /**
     * Pauses playback when the screen leaves the foreground and sets the icon to its paused state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_button));
            videoView.pause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        outState.putString("total_image", String.valueOf(totalImage));
        // Every field goes through String.valueOf, so none is stored as null; see
        // onRestoreInstanceState.
        outState.putString("image_list", String.valueOf(V_imageList));
        outState.putString("video_resolution", String.valueOf(Video_resolution));
        outState.putString("image_ratio", String.valueOf(Vimage_ratio));
        outState.putString("colorkey_rand", String.valueOf(Vcolorkey_rand));
        outState.putString("duration", String.valueOf(Video_duration));
        outState.putString("ff_cmd", String.valueOf(V_ff_cmd));
        outState.putString("ff_cmd_video", String.valueOf(V_ff_cmd_video));
        outState.putString("ff_cmd_user", String.valueOf(V_ff_cmd_user));
        outState.putString("picturePath", String.valueOf(V_DownloadfilePath));
        outState.putString("opt_video", String.valueOf(Video_demo));
        // Call super last to save any Fragment states as well.
        super.onSaveInstanceState(outState);
    }


    /**
     * While no render is showing, a tap on a slot records its position and opens the gallery; a
     * missing gallery app is silently ignored. During a render, the tap shakes the dialog instead.
     */
    public class Click_Adapter implements ONclick {
        @Override
        public void click_event(View view, int pos) {
            if (VE_dialog != null && !VE_dialog.isShowing()) {
                flag_video = false;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    selectedImagePosition = pos;
                    startActivityForResult(intent, REQUEST_PICK);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                try {
                    if (animation != null) {
                        dialogClickLayout.startAnimation(animation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Refreshes the icon, then flips playVisible.
     */
    private void toggle() {
        setPlayButton();
        playVisible = !playVisible;
    }

    /**
     * Flips between playing and paused, then updates the icon to match the new state.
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
     * Picks the drawable from the current player state, then shows the icon fully and fades it to
     * transparent over 600 ms after a 1 s delay. The fade changes only alpha, so the icon stays
     * visible and keeps receiving taps.
     */
    private void setPlayButton() {
        if (videoView.isPlaying()) {
            imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_button));
            image_videoThumb.setVisibility(View.GONE);
        } else {
            imgPlayIcon.setVisibility(View.VISIBLE);
            imgPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_button));
        }
        // Show the button, and fade it out
        imgPlayIcon.animate().cancel();
        imgPlayIcon.setAlpha(1.f);
        imgPlayIcon.animate()
                .alpha(0f)
                .setDuration(600)
                .setStartDelay(1000);
    }

    /**
     * A second result handler that drives square_progress instead of the dialog bars; its success
     * path is the same scan followed by the delayed result launch.
     */
    public class Executable extends ExecuteBinaryResponseHandler {
        Executable() {
        }

        @Override
        public void onStart() {

            try {
                videoDurationSeconds = Long.parseLong(Video_duration);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProgress(String message) {
            try {
                long progress = progress_matcher(message);
                if (progress <= 100) {
                    try {
                        if (square_progress != null) {
                            square_progress.setProgress(progress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String message) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{new File(outputFilePath).getAbsolutePath()},
                    new String[]{"mp4"}, null);
            handler.postDelayed(runnable, 500);
        }


        @Override
        public void onFailure(String message) {
            Toast.makeText(getApplication(), "Fail to Render. Please Go back_btn and Try Again..", Toast.LENGTH_SHORT).show();
            try {
                if (VE_dialog != null) {
                    if (VE_dialog.isShowing())
                        VE_dialog.dismiss();
                }
                onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
        }

    }


    /**
     * Runs the arguments with the Executable handler; any exception, including a command already
     * running, is dropped.
     */
    private void fire_Command(final String[] commandArgs) {
        try {
            ffmpeg.execute(commandArgs, new VideoEditActivity.Executable());
        } catch (Exception e) {
            e.getMessage();
        }

    }
}
