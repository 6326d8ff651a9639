/*
 * Keeps a per-media table of name, path, folder, place and type fields and answers location
 * queries over it, grouping media by city. open() must run first: it builds a DBHelperLocation and
 * stores its writable database in the static field that every other method uses, so all instances
 * share one connection and the latest open() wins. Insert and update methods write rows and raise
 * the static isChanged flag; the city queries leave out media whose type carries a "hidden" mark,
 * which updateType adds or strips. Cursors from getMediaInfo and getAllHiddenType are left open
 * for the caller.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.LocationWiseFolder;
import mahi.photo.gallerystudio.Model.ModelLocationImages;

public class DBLocationImage {

    Context context;
    /**
     * Static, so every instance shares it; it stays null until the first open() call, and each
     * later open() replaces it.
     */
    public static SQLiteDatabase database;
    /**
     * Set to true by insert, update, deleteMediaByPath, updateType and updateMedia but not by
     * deleteAllMediaOfCity; nothing in this class sets it back to false.
     */
    public static boolean isChanged;
    DBHelperLocation dbHelper;

    public DBLocationImage(Context c) {
        context = c;
    }

    /**
     * Creates a new helper on each call; returns this so construction and opening can be chained.
     */
    public DBLocationImage open() throws SQLiteException {
        dbHelper = new DBHelperLocation(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void insert(int mediaID, String mediaName, String mediaPath, String mediaSize,
                       String mediaFolder, String mediaFolderId, String mediaFolderPath, String mediaArea,
                       String mediaCity, String mediaState, String mediaCountry, String mediaDate, String mediaType) {
        ContentValues cv = new ContentValues();
        cv.put(DBHelperLocation.COLUMN_ID, mediaID);
        cv.put(DBHelperLocation.COLUMN_MEDIA_NAME, mediaName);
        cv.put(DBHelperLocation.COLUMN_MEDIA_PATH, mediaPath);
        cv.put(DBHelperLocation.COLUMN_MEDIA_SIZE, mediaSize);
        cv.put(DBHelperLocation.COLUMN_MEDIA_FOLDER, mediaFolder);
        cv.put(DBHelperLocation.COLUMN_MEDIA_FOLDER_ID, mediaFolderId);
        cv.put(DBHelperLocation.COLUMN_MEDIA_FOLDER_PATH, mediaFolderPath);
        cv.put(DBHelperLocation.COLUMN_MEDIA_AREA, mediaArea);
        cv.put(DBHelperLocation.COLUMN_MEDIA_CITY, mediaCity);
        cv.put(DBHelperLocation.COLUMN_MEDIA_STATE, mediaState);
        cv.put(DBHelperLocation.COLUMN_MEDIA_COUNTRY, mediaCountry);
        cv.put(DBHelperLocation.COLUMN_MEDIA_DATE, mediaDate);
        cv.put(DBHelperLocation.COLUMN_MEDIA_TYPE, mediaType);
        // CONFLICT_IGNORE makes a row that breaks a table constraint be skipped without error and
        // without replacing the stored row; which columns carry such constraints is set by
        // DBHelperLocation's schema.
        database.insertWithOnConflict(DBHelperLocation.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        isChanged = true;
    }

    /**
     * Rewrites the name, path and folder fields of the row whose id column equals id, leaving
     * place, date, size and type as they were; id is bound as a string parameter.
     */
    public void update(String mediaName, String mediaPath,
                       String mediaFolder, String mediaFolderId, String mediaFolderPath, String id) {
        ContentValues cv = new ContentValues();
        cv.put(DBHelperLocation.COLUMN_MEDIA_PATH, mediaPath);
        cv.put(DBHelperLocation.COLUMN_MEDIA_FOLDER, mediaFolder);
        cv.put(DBHelperLocation.COLUMN_MEDIA_FOLDER_ID, mediaFolderId);
        cv.put(DBHelperLocation.COLUMN_MEDIA_FOLDER_PATH, mediaFolderPath);
        cv.put(DBHelperLocation.COLUMN_MEDIA_NAME, mediaName);
        database.update(DBHelperLocation.TABLE_NAME, cv, DBHelperLocation.COLUMN_ID + " = ?", new String[]{id});
        isChanged = true;
    }

    public ArrayList<LocationWiseFolder> getAllCities() {
        ArrayList<LocationWiseFolder> arrayList = new ArrayList<>();
        // One row per city: rows whose type starts with "hidden" are dropped first, media_count
        // counts the remaining non-null paths, and the path column, being neither grouped nor
        // aggregated, comes from one row of the group picked by SQLite and serves as the cover.
        String selectQuery = "select " + DBHelperLocation.COLUMN_MEDIA_CITY + "," + DBHelperLocation.COLUMN_MEDIA_TYPE + "," + DBHelperLocation.COLUMN_MEDIA_PATH + ", Count (" + DBHelperLocation.COLUMN_MEDIA_PATH + ") AS media_count from " + DBHelperLocation.TABLE_NAME + " where type" + " not like 'hidden%' " + " GROUP BY " + DBHelperLocation.COLUMN_MEDIA_CITY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            Log.d("City", "getAllCities: " + cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_CITY)) + "---" + cursor.getInt(cursor.getColumnIndex("media_count")));
            LocationWiseFolder model = new LocationWiseFolder();
            model.setCity(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_CITY)));
            model.setChecked(false);
            // Runs a second query per city, so the cost grows with the number of cities; the
            // images list is filtered and ordered by getMediaOfCity, not by this grouping.
            model.setImages(getMediaOfCity(model.getCity()));
            model.setCover(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH)));
            model.setCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("media_count"))));
            arrayList.add(model);
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<ModelLocationImages> getMediaOfCity(String city) {
        ArrayList<ModelLocationImages> arrayList = new ArrayList<>();
        // Binds city as a parameter and sorts by the date column, newest first; the SQL has no
        // type filter, so hidden rows are dropped in the loop below.
        String selectQuery = "select * from " + DBHelperLocation.TABLE_NAME + " where " + DBHelperLocation.COLUMN_MEDIA_CITY + " = ? order by date desc";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{city});
        while (cursor.moveToNext()) {
            // Skips any row whose type contains "hidden" anywhere in the text.
            if (!cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE)).contains("hidden")) {
                ModelLocationImages model = new ModelLocationImages();
                model.setId(cursor.getInt(cursor.getColumnIndex(DBHelperLocation.COLUMN_ID)));
                model.setTitle(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_NAME)));
                model.setPath(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH)));
                model.setChecked(false);
                model.setFolder(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_FOLDER)));
                model.setFolderId(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_FOLDER_ID)));
                model.setFolderPath(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_FOLDER_PATH)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_DATE)));
                // A null area or state becomes an empty string; the other text fields are passed
                // on as stored, null included.
                model.setArea(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_AREA)) != null ? cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_AREA)) : "");
                model.setCity(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_CITY)));
                model.setState(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_STATE)) != null ? cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_STATE)) : "");
                model.setCountry(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_COUNTRY)));
                model.setType(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE)));
                arrayList.add(model);
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Removes every row for the city without raising isChanged.
     */
    public void deleteAllMediaOfCity(String city) {
        database.delete(DBHelperLocation.TABLE_NAME, DBHelperLocation.COLUMN_MEDIA_CITY + " = ?", new String[]{city});
    }

    /**
     * Deletes every row whose path matches the given text exactly.
     */
    public void deleteMediaByPath(String path) {
        database.delete(DBHelperLocation.TABLE_NAME, DBHelperLocation.COLUMN_MEDIA_PATH + " = ?", new String[]{path});
        isChanged = true;
    }

    /**
     * The caller owns the returned cursor and must close it; it holds zero rows when the path is
     * not stored.
     */
    public Cursor getMediaInfo(String path) {
        String selectQuery = "select * from " + DBHelperLocation.TABLE_NAME + " where " + DBHelperLocation.COLUMN_MEDIA_PATH + " = ?";
        String[] args = {path};
        Cursor cursor = database.rawQuery(selectQuery, args);
        return cursor;
    }

    /**
     * Toggles the hidden mark: a type without "hidden" gets the prefix, so "image" becomes
     * "hidden_image"; a type containing "hidden" has every "hidden_" removed, so "hidden_image"
     * goes back to "image". The result is written to the row with the given id, so the caller must
     * pass that row's current type for the toggle to land right.
     */
    public void updateType(String id, String type) {
        if (!type.contains("hidden")) {
            ContentValues cv = new ContentValues();
            String s = "hidden_" + type;
            Log.d("type_hidden", "updateType: " + s);
            cv.put(DBHelperLocation.COLUMN_MEDIA_TYPE, s);
            database.update(DBHelperLocation.TABLE_NAME, cv, DBHelperLocation.COLUMN_ID + " = ?", new String[]{id});
        } else {
            ContentValues cv = new ContentValues();
            String s = type.replace("hidden_", "");
            Log.d("type", "updateType: " + s);
            cv.put(DBHelperLocation.COLUMN_MEDIA_TYPE, s);
            database.update(DBHelperLocation.TABLE_NAME, cv, DBHelperLocation.COLUMN_ID + " = ?", new String[]{id});
        }
        isChanged = true;
    }

    public Cursor getAllHiddenType() {
        // In LIKE, '_' matches any single character, so this selects types of "hidden" followed by
        // at least one more character; the caller must close the cursor.
        String selectQuery = "select * from " + DBHelperLocation.TABLE_NAME + " where " + DBHelperLocation.COLUMN_MEDIA_TYPE + " like 'hidden_%'";
        return database.rawQuery(selectQuery, null);
    }

    /**
     * Changes only the name and path of the row with the given id, a narrower form of update.
     */
    public void updateMedia(String path, String name, String id) {
        ContentValues cv = new ContentValues();
        cv.put(DBHelperLocation.COLUMN_MEDIA_NAME, name);
        cv.put(DBHelperLocation.COLUMN_MEDIA_PATH, path);
        database.update(DBHelperLocation.TABLE_NAME, cv, DBHelperLocation.COLUMN_ID + " = ?", new String[]{id});
        isChanged = true;
    }

    /**
     * Returns one entry per row, in the order the query yields them, hidden rows included.
     */
    public ArrayList<String> getAllPaths() {
        ArrayList<String> arrayList = new ArrayList<>();
        String selectQuery = "select " + DBHelperLocation.COLUMN_MEDIA_PATH + "," + DBHelperLocation.COLUMN_MEDIA_TYPE + " from " + DBHelperLocation.TABLE_NAME;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // hidden entries get their type appended to the path
            if (cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE)).contains("hidden")) {
                // For example path "/sdcard/a.jpg" with type "hidden_image" yields
                // "/sdcard/a.jpghidden_image", so such entries no longer equal the plain file
                // path.
                arrayList.add((cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH)) + cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE))));
            } else {
                arrayList.add(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH)));
            }
        }
        cursor.close();
        return arrayList;
    }
}
