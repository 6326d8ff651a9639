/*
 * Replacement for ThinDownloadManager, which no registry here serves: downloads each added
 * request's URL to its destination file on a pool of threads, telling its listener the progress,
 * the completion or the failure on the main thread. add returns the request's id for cancel.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThinDownloadManager {
    private final ExecutorService pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private int nextId = 1;

    public ThinDownloadManager(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize);
    }

    public synchronized int add(DownloadRequest request) {
        int id = nextId++;
        running.put(id, request);
        pool.execute(() -> {
            try {
                download(request);
            } finally {
                running.remove(id);
            }
        });
        return id;
    }

    public int cancel(int id) {
        DownloadRequest request = running.get(id);
        if (request == null) {
            return 0;
        }
        request.cancelled = true;
        return 1;
    }

    private void download(DownloadRequest request) {
        File destination = new File(request.destination.getPath());
        String error = null;
        int code = 0;
        for (int attempt = 0; attempt <= request.retryPolicy.getMaxRetries(); attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(request.retryPolicy.getCurrentTimeout());
                connection.setReadTimeout(request.retryPolicy.getCurrentTimeout());
                code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    error = "HTTP " + code;
                    continue;
                }
                long total = connection.getContentLengthLong();
                File parent = destination.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // A cancelled download stops here and deletes its partial file without
                        // telling the listener, whereas ThinDownloadManager reports a cancelled
                        // download to onDownloadFailed.
                        if (request.cancelled) {
                            destination.delete();
                            return;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        long doneNow = done;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        mainHandler.post(() -> request.listener.onProgress(request, total, doneNow, progress));
                    }
                }
                mainHandler.post(() -> request.listener.onDownloadComplete(request));
                return;
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
        }
        destination.delete();
        // The code passed to onDownloadFailed is the last HTTP status received, or 0 if none came,
        // rather than one of the library's error constants.
        int failedCode = code;
        String message = error;
        mainHandler.post(() -> request.listener.onDownloadFailed(request, failedCode, message));
    }
}
