/*
 * Shows a full-screen ad and then plays the video whose path comes in the "medium" extra, using
 * BetterVideoPlayer. Before playback it opens the file once with MediaPlayer to read its length
 * into videoLengthInSeconds. The llEdit panel is hidden while the video plays and shown again when
 * it pauses or ends. A playback error hides the full-screen button and shows a toast. The
 * full-screen button opens FullScreenVideoActivity with the same path, and the lifecycle callbacks
 * pause or stop the player.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.halilibo.bvpkotlin.VideoCallback;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.R;

public class VideoPlayViewActivity extends AppCompatActivity {
    /**
     * Static and overwritten on each onCreate, so other classes see the path of the most recently
     * opened video.
     */
    public static String dVideoPath;
    public String TAG = "mpeg";
    public LinearLayout llEdit;
    public FloatingActionButton imgFullscreen;
    String dVideoName;
    BetterVideoPlayer bvp;
    /**
     * Holds the id of the last view passed to onClick.
     */
    int viewClick;
    /**
     * Length in whole seconds; it stays 0 when the duration probe fails.
     */
    long videoLengthInSeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_player);
        AdsConfig.showAdmobFullScreenAd(VideoPlayViewActivity.this);
        Intent intent = getIntent();
        dVideoPath = intent.getStringExtra("medium");
        File file = new File(dVideoPath);
        dVideoName = file.getName();

        try {
            if (null != dVideoPath) {
                // MediaPlayer.create returns null when it cannot open the source, so getDuration
                // then throws and the catch only logs the path. The probe player is released right
                // away, because playback is done by bvp.
                MediaPlayer mp = MediaPlayer.create(this, Uri.parse(dVideoPath));
                int duration = mp.getDuration();
                // Converts by truncation, e.g. a duration of 65900 ms gives 65 seconds.
                videoLengthInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                mp.release();
            }
        } catch (Exception e) {
            Log.e("dvideoPath", dVideoPath + "");
        }


        bvp = findViewById(R.id.bvp);
        llEdit = findViewById(R.id.llEdit);
        imgFullscreen = findViewById(R.id.imgFullscreen);
        // Source and autoplay are set only on first creation, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            bvp.setAutoPlay(true);
            bvp.setSource(Uri.parse(dVideoPath));
        }
        bvp.setHideControlsOnPlay(true);
        bvp.enableSwipeGestures(getWindow());
        // llEdit is shown whenever playback is not running: hidden on start, shown again on pause
        // and on completion.
        bvp.setCallback(new VideoCallback() {
            @Override
            public void onStarted(@NotNull BetterVideoPlayer betterVideoPlayer) {
                llEdit.setVisibility(View.GONE);
            }

            @Override
            public void onPaused(@NotNull BetterVideoPlayer betterVideoPlayer) {
                llEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPreparing(@NotNull BetterVideoPlayer betterVideoPlayer) {
            }

            @Override
            public void onPrepared(@NotNull BetterVideoPlayer betterVideoPlayer) {

            }

            @Override
            public void onBuffering(int percent) {
            }

            @Override
            public void onError(@NotNull BetterVideoPlayer betterVideoPlayer, @NotNull Exception e) {
                Log.v("onError", betterVideoPlayer + e.getMessage());
                // On a playback error the full-screen button is hidden and a long toast says the
                // file cannot be played.
                imgFullscreen.setVisibility(View.GONE);
                Toast.makeText(VideoPlayViewActivity.this, "can not play this file !", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCompletion(@NotNull BetterVideoPlayer betterVideoPlayer) {
                llEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onToggleControls(@NotNull BetterVideoPlayer betterVideoPlayer, boolean isShowing) {
            }
        });

        imgFullscreen.setOnClickListener(view -> {
            GlobalFun.animationPopUp(VideoPlayViewActivity.this, view);
                Intent fullScreenIntent = new Intent(VideoPlayViewActivity.this, FullScreenVideoActivity.class);
                fullScreenIntent.putExtra("medium", dVideoPath);
                startActivity(fullScreenIntent);
        });
    }

    /**
     * Plays the pop-up animation on the tapped view and records its id in viewClick.
     */
    public void onClick(View view) {
        GlobalFun.animationPopUp(VideoPlayViewActivity.this, view);
        viewClick = view.getId();
    }

    /**
     * Returns the duration in milliseconds from a new MediaPlayer created for the given Uri.
     */
    private int getMediaDuration(Uri uriOfFile) {
        MediaPlayer mp = MediaPlayer.create(this, uriOfFile);
        return mp.getDuration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // bvp is null only if onCreate ended before findViewById.
        if (bvp != null) {
            bvp.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bvp != null) {
            bvp.stop();
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave the action bar as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //hide the action bar
            getSupportActionBar().hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //show the action bar
            getSupportActionBar().show();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first, and the player is then stopped if it
        // exists.
        super.onBackPressed();
        if (null != bvp) {
            bvp.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
