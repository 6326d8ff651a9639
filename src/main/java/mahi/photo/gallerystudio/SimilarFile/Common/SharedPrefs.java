/*
 * Reads and writes small values in one private preferences file, opened on each call. A missing
 * key reads as false or 0, so contain is the only way to tell a stored 0 from a key never saved.
 */
package mahi.photo.gallerystudio.SimilarFile.Common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The duplicate finder's own small preferences (e.g. the count of result dialogs confirmed).
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "sharedPrefsGallery";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contain(Context context, String key) {
        return get(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a getInt
     * right after this call already sees the new value.
     */
    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
