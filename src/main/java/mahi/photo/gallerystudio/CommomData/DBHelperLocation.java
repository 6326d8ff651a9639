/*
 * Defines and opens a SQLite database with one table that stores a row per media file: its name,
 * size, folder, place names (area, city, state, country), date and type. The constructor builds
 * the file path from the GlobalFun.DATABASE_PATH prefix. SQLiteOpenHelper then calls onCreate when
 * the file is new and onUpgrade when DB_VERSION is raised.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelperLocation extends SQLiteOpenHelper {

    public static String DB_NAME = "gMJ_place";
    public static String DB_FULL_PATH = "/data/data/mahi.photo.gallerystudio/databases/" + DB_NAME;
    public static String TABLE_NAME = "location_medianew";
    public static String COLUMN_ID = "id";
    public static String COLUMN_MEDIA_NAME = "title";
    public static String COLUMN_MEDIA_PATH = "path";
    public static String COLUMN_MEDIA_SIZE = "size";
    public static String COLUMN_MEDIA_FOLDER = "folder";
    public static String COLUMN_MEDIA_FOLDER_ID = "folder_id";
    public static String COLUMN_MEDIA_FOLDER_PATH = "folder_path";
    public static String COLUMN_MEDIA_AREA = "area";
    public static String COLUMN_MEDIA_CITY = "city";
    public static String COLUMN_MEDIA_STATE = "state";
    public static String COLUMN_MEDIA_COUNTRY = "country";
    public static String COLUMN_MEDIA_DATE = "date";
    public static String COLUMN_MEDIA_TYPE = "type";
    Context context;

    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on an existing file, which discards every
     * stored row.
     */
    public static int DB_VERSION = 1;

    public DBHelperLocation(Context context) {
        // The database is not opened here; SQLiteOpenHelper opens it, and runs onCreate or
        // onUpgrade, on the first getReadableDatabase or getWritableDatabase call.
        super(context, GlobalFun.DATABASE_PATH + DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_MEDIA_NAME + " TEXT," +
                COLUMN_MEDIA_PATH + " TEXT UNIQUE," +
                COLUMN_MEDIA_SIZE + " TEXT," +
                COLUMN_MEDIA_FOLDER + " TEXT," +
                COLUMN_MEDIA_FOLDER_ID + " TEXT," +
                COLUMN_MEDIA_FOLDER_PATH  + " TEXT," +
                COLUMN_MEDIA_AREA  + " TEXT," +
                COLUMN_MEDIA_CITY  + " TEXT," +
                COLUMN_MEDIA_STATE  + " TEXT," +
                COLUMN_MEDIA_COUNTRY  + " TEXT," +
                COLUMN_MEDIA_DATE  + " TEXT," +
                COLUMN_MEDIA_TYPE  + " TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old table and its data are dropped and not migrated, so location rows have to be
        // filled in again after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
