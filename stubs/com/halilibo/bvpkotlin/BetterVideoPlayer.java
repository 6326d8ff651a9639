/*
 * Stand-in for BetterVideoPlayer, which no registry here serves: the platform's VideoView with the
 * members the app calls, telling its VideoCallback when the source prepares, starts, pauses, ends
 * or fails. Controls and swipe gestures are not drawn.
 */
package com.halilibo.bvpkotlin;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.VideoView;

public class BetterVideoPlayer extends VideoView {
    private VideoCallback callback;
    private boolean autoPlay;

    public BetterVideoPlayer(Context context) {
        super(context);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * setHideControlsOnPlay and enableSwipeGestures do nothing in this stub, which draws no
     * controls, unlike BetterVideoPlayer, which hides its controls during playback and seeks or
     * changes volume on swipes.
     */
    public void setHideControlsOnPlay(boolean hide) {
    }

    public void enableSwipeGestures(Window window) {
    }

    public void setSource(Uri source) {
        setOnPreparedListener(mp -> {
            if (callback != null) {
                callback.onPrepared(this);
            }
            if (autoPlay) {
                start();
            }
        });
        setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("Playback error " + what + ", " + extra));
            }
            return true;
        });
        if (callback != null) {
            callback.onPreparing(this);
        }
        setVideoURI(source);
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    public void stop() {
        stopPlayback();
    }
}
