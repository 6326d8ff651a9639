/*
 * Replacement for FFmpegAndroid's LoadBinaryResponseHandler (see FFmpeg): the callbacks of
 * loadBinary, each doing nothing until overridden.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
