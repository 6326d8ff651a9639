/*
 * Creates a hidden app folder on external storage with ffmpeg and sticker subfolders, and stores
 * their absolute paths in static fields that hold null until createDirectories has run; it also
 * deletes a given file when it exists.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.os.Environment;

import java.io.File;

public class FilesANDDirectory {
    public static String ffmpegPath;
    public static String stickerPath;

    public static void createDirectories() {
        File appDir = new File(Environment.getExternalStorageDirectory() + "/.mahi.photo.gallerystudio/");
        File ffmpegDir = new File(Environment.getExternalStorageDirectory() + "/.mahi.photo.gallerystudio/", "ffmpeg");
        File stickerDir = new File(Environment.getExternalStorageDirectory() + "/.mahi.photo.gallerystudio/", "sticker");
        // The parent is created first, though mkdirs would also create it for either subfolder.
        createDirectory(appDir);
        createDirectory(ffmpegDir);
        createDirectory(stickerDir);
        ffmpegPath = ffmpegDir.getAbsolutePath();
        stickerPath = stickerDir.getAbsolutePath();
    }

    private static void createDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
            directory.mkdir();
        }
    }

    public static void deleteTempDirectory(File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e){e.printStackTrace();}

    }
}
