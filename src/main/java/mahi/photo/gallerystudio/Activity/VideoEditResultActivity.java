/*
 * Plays an edited video whose path arrives as the "medium" intent extra, using BetterVideoPlayer
 * with autoplay and swipe gestures. A floating full-screen button is hidden while playback runs
 * and shown when it pauses; tapping it opens FullScreenVideoActivity with the same path. The
 * player is paused in onPause and stopped in onDestroy and on back. A back press also finishes the
 * activity held in GlobalFun.audioListActivity and clears that reference.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.halilibo.bvpkotlin.VideoCallback;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.R;

public class VideoEditResultActivity extends AppCompatActivity {

    /**
     * Static, so the last opened path stays readable from other classes and is overwritten on each
     * onCreate.
     */
    public static String dVideoPath;
    String dVideoName;
    BetterVideoPlayer bvp;
    public FloatingActionButton imgFullscreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit_result);
        // All setup sits in one try block, so any failure only prints the stack trace and leaves
        // the screen without a working player or button listener.
        try {
            Intent intent = getIntent();
            dVideoPath = intent.getStringExtra("medium");
            File file = new File(dVideoPath);
            dVideoName = file.getName();
            if (null != dVideoPath) {
                bvp = findViewById(R.id.bvp);
                imgFullscreen = findViewById(R.id.imgFullscreen);
                // Source and autoplay are set only on first creation; when the activity is
                // recreated with saved state they are not set again here.
                if (savedInstanceState == null) {
                    bvp.setAutoPlay(true);
                    bvp.setSource(Uri.parse(dVideoPath));
                }
                bvp.setHideControlsOnPlay(true);
                bvp.enableSwipeGestures(getWindow());
                // Only the start and pause events change the UI, toggling the full-screen button;
                // all other player events are ignored.
                bvp.setCallback(new VideoCallback() {
                    @Override
                    public void onStarted(@NotNull BetterVideoPlayer betterVideoPlayer) {
                        imgFullscreen.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPaused(@NotNull BetterVideoPlayer betterVideoPlayer) {
                        imgFullscreen.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPreparing(@NotNull BetterVideoPlayer betterVideoPlayer) {
                    }

                    @Override
                    public void onPrepared(@NotNull BetterVideoPlayer betterVideoPlayer) {
                    }

                    @Override
                    public void onBuffering(int i) {
                    }

                    @Override
                    public void onError(@NotNull BetterVideoPlayer betterVideoPlayer, @NotNull Exception e) {
                    }

                    @Override
                    public void onCompletion(@NotNull BetterVideoPlayer betterVideoPlayer) {
                    }

                    @Override
                    public void onToggleControls(@NotNull BetterVideoPlayer betterVideoPlayer, boolean b) {
                    }
                });
            }
            // The lambda reads the static dVideoPath when tapped, so it opens whatever path was
            // set last.
            imgFullscreen.setOnClickListener(view -> {
                Intent fullScreenIntent = new Intent(VideoEditResultActivity.this, FullScreenVideoActivity.class);
                fullScreenIntent.putExtra("medium", dVideoPath);
                startActivity(fullScreenIntent);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // bvp stays null if onCreate failed before findViewById, hence the check here and in
        // onDestroy.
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
    public void onConfigurationChanged(Configuration newConfig) {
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
        // super.onBackPressed finishes this screen first; the player is then stopped. The activity
        // held in GlobalFun.audioListActivity is finished and its static reference cleared, but
        // only when a player exists.
        super.onBackPressed();
        try {
            if (null != bvp) {
                bvp.stop();
                if (GlobalFun.audioListActivity != null) {
                    GlobalFun.audioListActivity.finish();
                    GlobalFun.audioListActivity = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
