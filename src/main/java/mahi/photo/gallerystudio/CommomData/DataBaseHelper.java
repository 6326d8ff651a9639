/*
 * Manages a SQLite file with two tables: favorites, where each media id may appear once, and
 * hidden media, where each original path may appear once regardless of letter case and the path of
 * the hidden copy is kept beside it. Add methods fill a row from a model and insert it; read
 * methods walk rows newest first by _id, rebuild models, and delete rows whose file is missing on
 * disk while they read. Several add methods close the helper's shared connection after inserting,
 * and the next getReadableDatabase or getWritableDatabase call opens it again. The schema is at
 * version 1 and onUpgrade does nothing.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.AllImageAlbum;
import mahi.photo.gallerystudio.Model.ListItems;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelMediaLock;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "galleryMJ";
    public static final String KEY_ID = "_id";
    public static final String MEDIA_ID = "media_id";
    public static final String MEDIA_TYPE = "media_type";
    public static final String MEDIA_TAKEN = "datetaken";
    public static final String MEDIA_BUCKET_ID = "bucket_id";
    public static final String MEDIA_PATH = "_data";
    public static final String MEDIA_PARENT = "bucket_display_name";
    public static final String MEDIA_NEW_PATH = "new_data";
    public static final String TABLE_FAVORITE = "favoritenew";
    public static final String TABLE_HIDE = "hidenew";
    /**
     * media_id is UNIQUE here, so a second favorite for the same id is not stored;
     * SQLiteDatabase.insert reports the conflict by returning -1 rather than throwing.
     */
    private final String CREATE_TABLE_FAVORITE = "CREATE TABLE " + TABLE_FAVORITE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MEDIA_ID + " INTEGER UNIQUE," + MEDIA_TYPE + " INTEGER," + MEDIA_TAKEN + " INTEGER," + MEDIA_BUCKET_ID + " TEXT," + MEDIA_PARENT + " TEXT," + MEDIA_PATH + " TEXT)";
    /**
     * _data is UNIQUE COLLATE NOCASE, so original paths that differ only in letter case count as
     * the same row and a second insert for one is rejected; new_data holds the path of the hidden
     * copy.
     */
    private final String CREATE_TABLE_HIDE = "CREATE TABLE " + TABLE_HIDE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MEDIA_ID + " INTEGER," + MEDIA_TYPE + " INTEGER," + MEDIA_TAKEN + " INTEGER," + MEDIA_BUCKET_ID + " TEXT," + MEDIA_PARENT + " TEXT," + MEDIA_PATH + " TEXT UNIQUE COLLATE NOCASE," + MEDIA_NEW_PATH + " TEXT" + ")";

    public DataBaseHelper(Context context) {
        // The file location is GlobalFun.DATABASE_PATH and the name joined as plain strings;
        // version 1 means onCreate runs only when the file does not yet exist.
        super(context, GlobalFun.DATABASE_PATH + DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates both tables in one pass; onUpgrade is empty, so a schema change needs a version
        // bump and code there.
        db.execSQL(CREATE_TABLE_HIDE);
        db.execSQL(CREATE_TABLE_FAVORITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addToFavorite(mahi.photo.gallerystudio.Model.MediaModel data_item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MEDIA_ID, data_item.getMediaId());
        contentValues.put(MEDIA_TYPE, data_item.getMediaType());
        contentValues.put(MEDIA_TAKEN, data_item.getMediaTakenMilli());
        contentValues.put(MEDIA_BUCKET_ID, data_item.getMediaBucketId());
        contentValues.put(MEDIA_PARENT, data_item.getMediaParent());
        contentValues.put(MEDIA_PATH, data_item.getMediaPath());
        db.insert(TABLE_FAVORITE, null, contentValues);
        // Closing here closes the helper's shared connection; a later call on this helper reopens
        // it.
        db.close();
    }

    public void removeFromFavorite(int media_id) {
        // The id is an int, so it is concatenated into the WHERE clause without quoting; every row
        // with that media id is deleted.
        getWritableDatabase().delete(TABLE_FAVORITE, MEDIA_ID + "=" + media_id, null);
    }

    /**
     * True when at least one favorite row has this media id; any exception is printed and reported
     * as false.
     */
    public boolean getFavoriteData(int media_id) {
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVORITE + " WHERE " + MEDIA_ID + "=" + media_id, null);
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ArrayList<mahi.photo.gallerystudio.Model.MediaModel> getFavoriteFile() {
        ArrayList<mahi.photo.gallerystudio.Model.MediaModel> al_data = new ArrayList<>();
        try {
            // Newest favorites first by _id; each returned model gets the fixed parent "Favorite"
            // and an empty taken-time text, and the stored parent is not read.
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVORITE + " ORDER BY " + KEY_ID + " DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if (new File(cursor.getString(cursor.getColumnIndex(MEDIA_PATH))).exists()) {
                        mahi.photo.gallerystudio.Model.MediaModel data_item = new mahi.photo.gallerystudio.Model.MediaModel();
                        data_item.setMediaId(cursor.getInt(cursor.getColumnIndex(MEDIA_ID)));
                        data_item.setMediaType(cursor.getInt(cursor.getColumnIndex(MEDIA_TYPE)));
                        data_item.setMediaTakenTime("");
                        data_item.setMediaTakenMilli(cursor.getLong(cursor.getColumnIndex(MEDIA_TAKEN)));
                        data_item.setMediaBucketId(cursor.getString(cursor.getColumnIndex(MEDIA_BUCKET_ID)));
                        data_item.setMediaParent("Favorite");
                        data_item.setMediaPath(cursor.getString(cursor.getColumnIndex(MEDIA_PATH)));
                        al_data.add(data_item);
                    } else {
                        // A favorite whose file no longer exists is deleted from the table while
                        // the cursor is still open, so the table trims itself on each read.
                        removeFromFavorite(cursor.getInt(cursor.getColumnIndex(MEDIA_ID)));
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            // On an exception the rows gathered so far are still returned, possibly an empty list.
            e.printStackTrace();
        }
        return al_data;
    }

    public ArrayList<ModelMediaLock> getPrivateData() {
        ArrayList<ModelMediaLock> al_data = new ArrayList<>();
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_HIDE + " ORDER BY " + KEY_ID + " DESC", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Existence is checked on new_data, the hidden copy, not on the original path.
                    if (new File(cursor.getString(cursor.getColumnIndex(MEDIA_NEW_PATH))).exists()) {
                        ModelMediaLock data_item = new ModelMediaLock();
                        data_item.setMediaId(cursor.getInt(cursor.getColumnIndex(MEDIA_ID)));
                        data_item.setMediaType(cursor.getInt(cursor.getColumnIndex(MEDIA_TYPE)));
                        data_item.setMediaTakenMilli(cursor.getLong(cursor.getColumnIndex(MEDIA_TAKEN)));
                        data_item.setMediaTakenTime("");
                        data_item.setMediaBucketId(cursor.getString(cursor.getColumnIndex(MEDIA_BUCKET_ID)));
                        data_item.setMediaParent("Favorite");
                        data_item.setMediaPath(cursor.getString(cursor.getColumnIndex(MEDIA_PATH)));
                        data_item.setMediaNewPath(cursor.getString(cursor.getColumnIndex(MEDIA_NEW_PATH)));
                        al_data.add(data_item);
                    } else {
                        // Deletes by media_id, which is not unique in this table, so every hidden
                        // row sharing that id is removed.
                        removeFromPrivate(cursor.getInt(cursor.getColumnIndex(MEDIA_ID)));
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return al_data;
            }
            cursor.close();
            // Returns null, not an empty list, when the table has no rows or an exception occurs;
            // a table whose rows were all pruned gives an empty list instead.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * new_path goes to new_data and the model's own path to _data, where the unique constraint
     * applies.
     */
    public void addToPrivate(mahi.photo.gallerystudio.Model.MediaModel data_item, String new_path) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MEDIA_ID, data_item.getMediaId());
        contentValues.put(MEDIA_TYPE, data_item.getMediaType());
        contentValues.put(MEDIA_TAKEN, data_item.getMediaTakenMilli());
        contentValues.put(MEDIA_BUCKET_ID, data_item.getMediaBucketId());
        contentValues.put(MEDIA_PARENT, data_item.getMediaParent());
        contentValues.put(MEDIA_PATH, data_item.getMediaPath());
        contentValues.put(MEDIA_NEW_PATH, new_path);
        db.insert(TABLE_HIDE, null, contentValues);
        db.close();
    }

    public void removeFromPrivate(int media_id) {
        getWritableDatabase().delete(TABLE_HIDE, MEDIA_ID + "=" + media_id, null);
    }

    /**
     * Changes _data, the original path, of every row with this media id; new_data is left as it
     * was.
     */
    public void renamePrivateFile(int media_id, String path) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MEDIA_PATH, path);
        db.update(TABLE_HIDE, contentValues, MEDIA_ID + "=" + media_id, null);
    }

    /**
     * Takes id, bucket, parent and path from a ListItems entry; no taken time is stored, so that
     * column stays null.
     */
    public void addToPrivatePlace(ListItems mediaModel, String newPath) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(MEDIA_ID, mediaModel.getId());
        // Endings are compared case-sensitively, so "clip.MP4" is stored with the image type.
        String path = mediaModel.getAl_imagepath();
        // a video by its ending, as the Places screen tells them apart
        cv.put(MEDIA_TYPE, path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        cv.put(MEDIA_BUCKET_ID, mediaModel.getMediaBucketId());
        cv.put(MEDIA_PARENT, mediaModel.getMediaParent());
        cv.put(MEDIA_PATH, mediaModel.getAl_imagepath());
        cv.put(MEDIA_NEW_PATH, newPath);
        db.insert(TABLE_HIDE, null, cv);
        db.close();
    }

    /**
     * Stores the last-modified value as taken time and the bucket path in the parent column; no
     * media type is set, so that column stays null.
     */
    public void addToPrivatePreview(AllImageAlbum allImageAlbum, String newPath) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(MEDIA_ID, allImageAlbum.getId());
        cv.put(MEDIA_TAKEN, allImageAlbum.getLast_modified());
        cv.put(MEDIA_BUCKET_ID, allImageAlbum.getBucket());
        cv.put(MEDIA_PARENT, allImageAlbum.getPathOfBucket());
        cv.put(MEDIA_PATH, allImageAlbum.getPath());
        cv.put(MEDIA_NEW_PATH, newPath);
        db.insert(TABLE_HIDE, null, cv);
        db.close();
    }
}
