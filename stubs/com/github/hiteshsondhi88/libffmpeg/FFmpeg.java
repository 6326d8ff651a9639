/*
 * Replacement for FFmpegAndroid's FFmpeg, whose Android binary cannot run on this machine: the same
 * calls, handing each command on to Debian's ffmpeg. loadBinary finds that program (the library
 * copies its binary; until then every command fails); execute runs one command at a time in a
 * process, passing each output line to onProgress and then onSuccess or onFailure and onFinish on
 * the main thread; killRunningProcesses stops that process, and its handler hears nothing more.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final File DEBIAN_FFMPEG = new File("/usr/bin/ffmpeg");
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File binary;
    private volatile Thread running;
    private volatile Process process;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(LoadBinaryResponseHandler handler) {
        handler.onStart();
        if (DEBIAN_FFMPEG.canExecute()) {
            binary = DEBIAN_FFMPEG;
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
        handler.onFinish();
    }

    public synchronized void execute(String[] args, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running != null && running.isAlive()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        if (args.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        handler.onStart();
        List<String> command = new ArrayList<>();
        command.add(binary == null ? new File("ffmpeg-not-loaded").getAbsolutePath() : binary.getPath());
        command.addAll(Arrays.asList(args));
        running = new Thread(() -> run(command, handler));
        running.start();
    }

    public synchronized boolean killRunningProcesses() {
        if (running == null || process == null) {
            return false;
        }
        running = null;
        process.destroy();
        return true;
    }

    private void run(List<String> command, ExecuteBinaryResponseHandler handler) {
        Thread self = Thread.currentThread();
        StringBuilder output = new StringBuilder();
        boolean success;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            this.process = process;
            Reader reader = new InputStreamReader(process.getInputStream());
            StringBuilder line = new StringBuilder();
            int c;
            // ffmpeg ends its time= lines with '\r', so both '\r' and '\n' end a line
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    if (line.length() > 0) {
                        String text = line.toString();
                        output.append(text).append('\n');
                        mainHandler.post(() -> {
                            if (running == self) {
                                handler.onProgress(text);
                            }
                        });
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            success = process.waitFor() == 0;
        } catch (Exception e) {
            output.append(e.getMessage());
            success = false;
        }
        String result = output.toString();
        boolean ok = success;
        mainHandler.post(() -> {
            if (running != self) {
                return;
            }
            if (ok) {
                handler.onSuccess(result);
            } else {
                handler.onFailure(result);
            }
            handler.onFinish();
        });
    }
}
