/*
 * Stand-in for ExoMedia's OnCompletionListener (see ui.widget.VideoView).
 */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
