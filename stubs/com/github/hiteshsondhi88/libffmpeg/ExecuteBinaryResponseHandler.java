/*
 * Replacement for FFmpegAndroid's ExecuteBinaryResponseHandler (see FFmpeg): the callbacks of one
 * command, each doing nothing until overridden.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
