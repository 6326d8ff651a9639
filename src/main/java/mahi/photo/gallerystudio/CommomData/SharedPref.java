/*
 * Persists the gallery's settings and small lists in Android SharedPreferences. Each group of
 * values lives in its own preferences file: the generic string settings, ads, recent time, recent
 * paths, places, loop count, sort type and sort order. The media list alone goes to the default
 * preferences. Lists are stored as Gson JSON, except the recent list, which is stored as a size
 * entry plus one path entry per index. Most writers call commit(), which writes synchronously,
 * while the JSON and recent-time writers call apply(), which writes in the background.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelLocation;

public class SharedPref {


    /**
     * Preferences file read and written by getSharedPrefData and setSharedPrefData; the d-prefixed
     * constants below are string keys.
     */
    public static final String dMyPref = "mahi.photo.gallerystudio";
    public static final String dSecurityQue = "SecurityQuenew";
    public static final String dSecurityAns = "SecurityAnsnew";
    public static final String dOneTime = "OneTimenew";
    public static final String dPinLock = "PinLocknew";
    public static final String dGridColumn = "GridColumnnew";

    /**
     * Key in the default preferences that holds the media list serialized as JSON.
     */
    private static final String PREF_NEW_GSON = "NEW_GSON_Array";

    public static final String dVibrate = "Vibratenew";
    public static final String dSlideTimeDelay = "SlideTimeDelaynew";
    /**
     * Sort-mode tokens that SortClass uses as defaults; they are not final, so any code can
     * reassign them.
     */
    public static String DATE_ASC = "Date_ASC";
    public static String DATE_DESC = "Date_DESC";
    public static String SIZE_ASC = "Size_ASC";
    public static String SIZE_DESC = "Size_DESC";
    public static String NAME_ASC = "Name_ASC";
    public static String NAME_DESC = "Name_DESC";
    public static final String PREF_SORT_TYPE = "PrefSortType";
    public static final String PREF_SORT_ORDER = "PrefSortOrder";

    /**
     * One static formatter shared by setRecentTime and getRecentTime, so stored times keep only
     * second precision.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    /**
     * A missing key returns "0", so a caller cannot tell a stored "0" from no value.
     */
    public static String getSharedPrefData(Context con, String key) {

        return con.getSharedPreferences(dMyPref, Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void setSharedPrefData(Context con, String key, String value) {

        SharedPreferences prefs = con.getSharedPreferences(dMyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putString(key, value);
        prefsEdit.commit();
    }

    public static void setAds(Context con, Integer value) {
        SharedPreferences sh = con.getSharedPreferences("adsDelaynew", Context.MODE_PRIVATE);
        sh.edit().putInt("adsnew", value).commit();
    }

    /**
     * Reads from the separate "adsDelaynew" file and returns 1 when nothing has been stored yet.
     */
    public static Integer getAds(Context con) {
        SharedPreferences sh = con.getSharedPreferences("adsDelaynew", Context.MODE_PRIVATE);
        return sh.getInt("adsnew", 1);

    }

    public static void setRecentTime(Context con, Date date) {
        final SharedPreferences apps = con.getSharedPreferences("Recent_new", Context.MODE_PRIVATE);
        apps.edit().putString("my_datenew", sdf.format(date)).apply();
    }

    public static Date getRecentTime(Context con) {
        try {
            SharedPreferences sharedPreferences = con.getSharedPreferences("Recent_new", Context.MODE_PRIVATE);
            // With no stored value it formats the current time and parses it back, giving "now"
            // without milliseconds; an unparsable stored string makes the method return null.
            return sdf.parse(sharedPreferences.getString("my_datenew", sdf.format(Calendar.getInstance().getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Reads from the default preferences, not dMyPref; when nothing has been saved it returns a
     * new empty list instead of null.
     */
    public static ArrayList<MediaModel> getArrayFromGsonNew(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<MediaModel> AlbumInfoItems = new ArrayList<>();
        String gson_str = prefs.getString(PREF_NEW_GSON, null);

        if (gson_str == null)
            return new ArrayList<>();
        else {
            Gson gson = new Gson();
            return gson.fromJson(gson_str, new TypeToken<List<MediaModel>>() {
            }.getType());
        }

    }

    /**
     * Replaces the whole stored list with its JSON form. If the list is modified while Gson
     * iterates it, the ConcurrentModificationException is caught and nothing is written.
     */
    public static void saveArrayNew(Context context, ArrayList<MediaModel> fileList) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            Gson gson = new Gson();
            String json = gson.toJson(fileList);
            editor.putString(PREF_NEW_GSON, json).apply();
            Log.v("save_Array: ", json);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a size entry plus one path per index. For example, key "r" with two items writes
     * rsizenew=2, r0 and r1.
     */
    public static void setSharedPreferenceStringList(Context context, String key, ArrayList<MediaModel> arrayList) {

        SharedPreferences.Editor editor = context.getSharedPreferences("RecentPrefnew", Context.MODE_PRIVATE).edit();
        editor.putInt(key + "sizenew", arrayList.size());
        // The size is committed first because the getter uses it as the count of index entries to
        // read.
        editor.commit();

        for (int i = 0; i < arrayList.size(); i++) {

            SharedPreferences.Editor editor1 = context.getSharedPreferences("RecentPrefnew", Context.MODE_PRIVATE).edit();
            editor1.putString(key + i, arrayList.get(i).getMediaPath());
            editor1.commit();
        }
    }

    public static ArrayList<String> getSharedPreferenceStringList(Context context, String key) {

        int size = context.getSharedPreferences("RecentPrefnew", Context.MODE_PRIVATE).getInt(key + "sizenew", 0);
        ArrayList<String> arrayList = new ArrayList<>();
        // Older entries beyond the stored size stay in the file but are never read, because the
        // loop stops at the size.
        for (int i = 0; i < size; i++) {

            // A missing index entry comes back as an empty string, not null.
            arrayList.add(context.getSharedPreferences("RecentPrefnew", Context.MODE_PRIVATE).getString(key + i, ""));
        }
        return arrayList;
    }

    public static void setPlaceList(Context context, String PREF_NAME, ArrayList<ModelLocation> placeList) {

        Gson gson = new Gson();
        // The whole place list is replaced on each call and stored under key "PlaceListnew" in the
        // file of the same name.
        String jsonText = gson.toJson(placeList);

        SharedPreferences.Editor editor = context.getSharedPreferences("PlaceListnew", Context.MODE_PRIVATE).edit();
        editor.putString("PlaceListnew", jsonText);
        editor.apply();
    }

    public static ArrayList<ModelLocation> getPlaceList(Context context, String PREF_NAME) {

        // With nothing stored the JSON text is empty, and Gson returns null for it, unlike the
        // empty list from getArrayFromGsonNew.
        String jsonText = context.getSharedPreferences("PlaceListnew", Context.MODE_PRIVATE).getString("PlaceListnew", "");
        return new Gson().fromJson(jsonText, new TypeToken<ArrayList<ModelLocation>>() {
        }.getType());

    }


    public static void setLoopCount(Context context, int finalum) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoopCountnew", Context.MODE_PRIVATE).edit();
        editor.putInt("loopnew", finalum);
        editor.commit();
    }

    public static int getLoopCount(Context con) {
        // Returns 0 when no loop count has been stored.
        return con.getSharedPreferences("LoopCountnew", Context.MODE_PRIVATE).getInt("loopnew", 0);
    }


    public static String getPrefSortType(Context con, String key) {
        // Uses the file named by PREF_SORT_TYPE, with one value per caller-supplied key, and
        // defaults to "Date".
        return con.getSharedPreferences(PREF_SORT_TYPE, Context.MODE_PRIVATE).getString(key, "Date");
    }

    public static void setPrefSortType(Context con, String key, String value) {

        SharedPreferences prefs = con.getSharedPreferences(PREF_SORT_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putString(key, value);
        prefsEdit.commit();
    }


    public static String getPrefSortOrder(Context con, String key) {
        // Defaults to "Descending" when no order is stored for the key.
        return con.getSharedPreferences(PREF_SORT_ORDER, Context.MODE_PRIVATE).getString(key, "Descending");
    }

    public static void setPrefSortOrder(Context con, String key, String value) {

        SharedPreferences prefs = con.getSharedPreferences(PREF_SORT_ORDER, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putString(key, value);
        prefsEdit.commit();
    }

}
