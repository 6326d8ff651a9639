/*
 * Replacement for the phone's media store, which Robolectric does not have: a content provider
 * for authority "media" that answers MediaStore queries on Images, Video, Audio and Files from the
 * real files under external storage. Before each call it scans the storage like the phone's media
 * scanner (hidden folders and folders holding .nomedia are left out): new files get a row and an
 * id that stays theirs, changed files are read again, and rows of vanished files go. Pictures give
 * their date taken and latitude/longitude from their EXIF. Delete and update act on the rows as they
 * stand, as the app asks (a renamed file keeps its id when the app updates its path); the app moves
 * and deletes the files itself. The code playing the phone's part
 * registers it (Robolectric.setupContentProvider).
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MediaProvider extends ContentProvider {

    private static final int MEDIA_TYPE_NONE = 0, MEDIA_TYPE_IMAGE = 1, MEDIA_TYPE_AUDIO = 2, MEDIA_TYPE_VIDEO = 3;
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[] pairs = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp", "mp4", "video/mp4", "3gp", "video/3gpp",
                "mkv", "video/x-matroska", "webm", "video/webm", "avi", "video/avi", "mov", "video/quicktime",
                "mp3", "audio/mpeg", "wav", "audio/x-wav", "ogg", "audio/ogg", "m4a", "audio/mp4",
                "aac", "audio/aac", "flac", "audio/flac", "amr", "audio/amr"};
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " latitude REAL, longitude REAL)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        builder.appendWhere(where(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the matching rows are removed here and the files stay on disk, whereas the phone's
        // media store also deletes the file behind each deleted row.
        return db.delete("files", and(where(uri), selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        String path = values.getAsString("_data");
        if (path != null) {
            File file = new File(path);
            row.put("_display_name", file.getName());
            row.put("bucket_id", bucketId(file));
            row.put("bucket_display_name", file.getParentFile().getName());
        }
        return db.update("files", row, and(where(uri), selection), selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are stored exactly as given, so media_type is not taken from the uri and no
        // name or bucket is derived from _data, as the phone's media store would do. A row with no
        // date_modified reads back with a stamp of 0, so the next scan rewrites it from the file
        // if the file exists, or drops it if not.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            // a collection: a phone types it as a directory of its kind, e.g. vnd.android.cursor.dir/image
            return "vnd.android.cursor.dir/" + uri.getPathSegments().get(1).replaceFirst("s$", "");
        }
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    // content://media/external/{images|video|audio}/media[/id] and content://media/external/file[/id]
    private static String where(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String where = "1";
        if (segments.size() > 1) {
            switch (segments.get(1)) {
                case "images":
                    where = "media_type=" + MEDIA_TYPE_IMAGE;
                    break;
                case "video":
                    where = "media_type=" + MEDIA_TYPE_VIDEO;
                    break;
                case "audio":
                    where = "media_type=" + MEDIA_TYPE_AUDIO;
                    break;
            }
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id=" + last;
        }
        return where;
    }

    private static String and(String where, String selection) {
        return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
    }

    private synchronized void scan() {
        Map<String, Long> known = new HashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT _data, date_modified * 1000 + _size FROM files", null)) {
            while (cursor.moveToNext()) {
                known.put(cursor.getString(0), cursor.getLong(1));
            }
        }
        Set<String> seen = new HashSet<>();
        scan(Environment.getExternalStorageDirectory(), known, seen);
        for (String path : known.keySet()) {
            if (!seen.contains(path)) {
                db.delete("files", "_data=?", new String[]{path});
            }
        }
    }

    private void scan(File dir, Map<String, Long> known, Set<String> seen) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, known, seen);
                continue;
            }
            String path = file.getAbsolutePath();
            seen.add(path);
            long modified = file.lastModified() / 1000;
            Long stamp = known.get(path);
            if (stamp == null || stamp != modified * 1000 + file.length()) {
                ContentValues row = read(file, modified);
                if (stamp == null) {
                    db.insert("files", null, row);
                } else {
                    db.update("files", row, "_data=?", new String[]{path});
                }
            }
        }
    }

    private static ContentValues read(File file, long modified) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // An extension missing from this table gives a null mime type and media type none, whereas
        // the phone's media store recognises many more file types.
        String mimeType = dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        int mediaType = mimeType == null ? MEDIA_TYPE_NONE : mimeType.startsWith("image/") ? MEDIA_TYPE_IMAGE
                : mimeType.startsWith("video/") ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_AUDIO;
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("title", dot < 0 ? name : name.substring(0, dot));
        row.put("mime_type", mimeType);
        row.put("media_type", mediaType);
        row.put("_size", file.length());
        // The file's modification time is used here, whereas on a phone date_added records when
        // the row entered the store.
        row.put("date_added", modified);
        row.put("date_modified", modified);
        row.put("datetaken", modified * 1000);
        row.put("bucket_id", bucketId(file));
        row.put("bucket_display_name", file.getParentFile().getName());
        if ("image/jpeg".equals(mimeType)) {
            readExif(file, row);
        }
        return row;
    }

    private static void readExif(File file, ContentValues row) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            double[] latLong = exif.getLatLong();
            if (latLong != null) {
                row.put("latitude", latLong[0]);
                row.put("longitude", latLong[1]);
            }
            String taken = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (taken != null) {
                row.put("datetaken", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(taken).getTime());
            }
        } catch (IOException | ParseException e) {
            // a picture whose EXIF cannot be read keeps the file's own date and no location
        }
    }

    // the phone's bucket id: the hash of the lower-cased folder path
    private static long bucketId(File file) {
        return file.getParentFile().getAbsolutePath().toLowerCase(Locale.ROOT).hashCode();
    }
}
