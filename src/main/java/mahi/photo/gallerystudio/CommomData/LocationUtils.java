/*
 * Each method works on the MediaStore table that uriOf picks and matches rows by file path in the
 * DATA column. An instance holds only the context used for the content resolver.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * MediaStore work on a path for the Places screens: the bucket id of a folder (or of a file's
 * folder), and the delete, update and scan of one file. Type "vid" means videos, else images.
 */
public class LocationUtils {

    private final Context context;

    public LocationUtils(Context context) {
        this.context = context;
    }

    private static Uri uriOf(String type) {
        return "vid".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    public String getBucketId(String path, String folderName, String type) {
        File file = new File(path);
        // A directory path is used as it is; a file path gives its parent folder.
        String folder = file.isDirectory() ? file.getAbsolutePath() : file.getParent();
        Cursor cursor = context.getContentResolver().query(uriOf(type),
                new String[]{MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?", new String[]{folderName}, null);
        try {
            while (cursor.moveToNext()) {
                if (folder.equals(new File(cursor.getString(1)).getParent())) {
                    return cursor.getString(0);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public void deleteData(String type, String path) {
        context.getContentResolver().delete(uriOf(type), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }

    public void updateData(String type, String newPath, String oldPath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newPath);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(newPath).getName());
        // Rewrites the path and display name of the rows with the old path; the file itself is not
        // moved here.
        context.getContentResolver().update(uriOf(type), values, MediaStore.MediaColumns.DATA + "=?", new String[]{oldPath});
    }

    public void broadcastUri(File file, String type) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static String getExtFromFilename(String name) {
        int dot = name.lastIndexOf('.');
        // For example, "clip.final.mp4" gives "mp4", "README" gives "" and "a." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
