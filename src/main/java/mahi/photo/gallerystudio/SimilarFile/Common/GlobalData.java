/*
 * Holds app-wide state as public static fields that any class can read or write: flags, bitmaps,
 * paths, preference key strings and lists of files, ads and categories, with no locking around
 * them. Alongside sit static helpers. Permission checks decide whether the `Restart*` methods
 * return true or relaunch the app's own launch intent. Others save a bitmap as a PNG under
 * external storage, build alert and progress dialogs, parse file names and extensions, and read an
 * ad-removal flag through `SharedPrefs`. Path fields are built once, when the class loads, from
 * the external storage root.
 */
package mahi.photo.gallerystudio.SimilarFile.Common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.model.AdModel;
import mahi.photo.gallerystudio.SimilarFile.model.CategoryModel;
import mahi.photo.gallerystudio.SimilarFile.model.SubCatModel;

/**
 * Never instantiated by the code shown; every member used from outside is static, so values
 * persist for the life of the process and are lost when it is killed.
 */
public class GlobalData {

    private static SharedPreferences prefs;
    public static final int APPID = 26;
    public static int APP_ID = 26;
    public static int h = 0;
    public static Activity activity = null;
    public static final String MY_SHOW_NOTIFICATION = "MY_SHOW_NOTIFICATION";
    public static final String MY_PREF = "clap_to_find_phone_shared_prefs";
    public static final String MY_ENABLE = "MY_ENABLE";
    public static final String CALLER_ANNOUNCE = "caller_name_announce";
    public static final String TEXT_CALLER_BEFORE = "text_caller_before";
    public static final String TEXT_CALLER_AFTER = "text_caller_after";
    public static final String SMS_ANNOUNCE = "sms_announce";
    public static final String TEXT_SMS_BEFORE = "text_sms_before";
    public static final String TEXT_SMS_AFTER = "text_after_sms";
    public static final String SMS_CONTENT_ANNOUNCE = "sms_content_announce";
    public static final String IS_CONTROL_SPEED = "is_control_speed";
    public static final String LAST_REPEAT = "last_repeat";
    public static final String LAST_REPEAT_SMS = "last_repeat_sms";
    public static final String PITCH_SOUND = "pitch_sound";
    public static final String SPEED_CONTROL = "speed_control";
    public static final String SPEAKER_VOL = "speaker_volume";
    public static int lastRepeat_no = 0;
    public static int lastRepeat_no_sms = 1;
    public static boolean CALL_DISPLAYED = false;
    public static final String Audio_Cutter = "/Audio_Cutter";
    public static Bitmap startbitmap;
    public static Bitmap endbitmap;
    public static String image_path;

    public static String ACESS = "contact & calls";
    public static String value;
    public static int valueint;
    public static String timg;
    public static String tvideo;
    public static String taudio;

    public static String App_name = "Photo Blender";
    public static String Package = "com.photo.blender.mixer.merger.shape.background";

    /**
     * Static initializers run in textual order, so `App_name` is already set here; the result has
     * the form `<external root>/<App_name>` and is fixed at class load, so later changes to
     * `App_name` do not move it.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + App_name;
    /**
     * Sibling of `IMAGE_PATH` with `_Crop` appended to the folder name rather than nested inside
     * it, for example `<external root>/<App_name>_Crop`.
     */
    public static final String IMAGE_PATH_forCrop = Environment.getExternalStorageDirectory().getPath() + File.separator + App_name + "_Crop";

    public static boolean CAMERA_FLAG = false;
    public static Boolean APD_FLAG = false;
    public static int screenWidth;
    public static int screenHeight;
    public static int screen_width;
    public static int screen_height;

    public static String FONT_EFFECT = "6";

    public static boolean FONT_FLAG = false;
    public static String CATEGORY_NAME = "Flower";
    public static String FONT_TEXT = "";
    public static String FONT_STYLE = "";
    public static RelativeLayout rl_bg_img;
    public static boolean textcollege = false;
    public static boolean textcollege_FLAG = false;

    public static Bitmap SELECTED_IMAGETEXT;
    public static Bitmap SELECTED_BITMAP;
    public static Uri BG_GALLERY;

    public static boolean ImageGet = false;

    public static Boolean CUSTOMECOLOR = false;

    public static Boolean Call = true;

    public static Integer SYMBOL;
    public static boolean SYMBOL_FLAG = false;

    /**
     * `Color.parseColor` turns the six-digit hex form into an ARGB int with full alpha, so this
     * holds 0xFF00BFFF, boxed as an `Integer`.
     */
    public static Integer COLOR = Color.parseColor("#00BFFF");
    public static int selectedColor;
    public static Matrix matrix;

    // cropped sticker image
    public static Bitmap CROPPED_IMAGE = null;

    public static boolean HDPI_FLAG = false;

    public static Bitmap MAIN_IMAGE = null;
    public static Bitmap EDITED_IMAGE = null;

    /**
     * Kinds of background a screen can select; the spelling `CAMETA` is the constant's real name
     * and must be used as is.
     */
    public enum MODE_BACKGROUND {NONE, COLOR, BGIMAGE, CAMETA}

    /**
     * Starts as `NONE` until some screen assigns another mode.
     */
    public static MODE_BACKGROUND modeBackground = MODE_BACKGROUND.NONE;

    public static Drawable CROP_BITMAP_SetStickerActivity = null;
    public static Boolean PhoneState = null;
    public static Bitmap bitmap;
    public static Bitmap bitmaHandle = null;
    public static Bitmap bitmapPhoto = null;
    public static Bitmap img = null;
    public static MotionEvent event;
    /**
     * All four bounds start at 0 until assigned.
     */
    public static int minX, maxX, minY, maxY;
    public static Bitmap faceBitmap;
    public static Boolean actionmodeactive = false;
    public static String SOUND_TYPE = "sound_type";
    public static String VOLUME = "volume";

    public static String Fragment = "MyPhotosFragment";
    public static int count = 0;

    public static String is_Used = "";
    public static List<Drawable> suitListAsset = new ArrayList<>();
    public static Bitmap bitmap_backgnd;

    public static Bitmap BG;

    public static String BG_FILE_NAME = "effect.png";

    public static String Mobilenumber = "";
    public static String Transparent_Activity_Context = "";

    public static boolean photochangeflag = false;
    public static String key_pdtitle = "clap_pdtitle";
    public static String key_contact = "clap_contact";
    public static String key_contact2 = "clap_contact2";
    public static String key_mdataaarya = "clap_mdataaarya";
    public static String key_mdataaarya2 = "clap_mdataaarya2";
    public static Boolean flag_return_main = false;
    public static Boolean flag_return_splash = false;
    public static Boolean flag_return_splash2 = false;

    public static String default_from = "";
    public static Boolean call_offline = false;

    public static Boolean app_center = false;

    public static String key_blocklist2 = "clap_blocklist";

    /**
     * Holds the same string as `key_blocklist2`, so both names address one stored entry.
     */
    public static String key_blocklist = "clap_blocklist";
    public static String imagefrominsert = "";

    public static Boolean onback = false;
    public static int counte_full_screen_add = 0;

    public static final Boolean INCOMMING = true;
    public static String Key_INCOMMING = "KEY_incomming";
    public static String Key_OUTGOING = "outging";
    public static String Key_AFTERCALL = "aftercall";
    public static String Key_GPS = "key_gps";
    public static String Key_RINGTONE = "KEY_RINGTONE";
    public static String Key_RINGTONE2 = "KEY_RINGTONE2";

    public static boolean ISDcodeFalg = false;

    public static boolean ISDcountyFalg = false;

    public static boolean STDbtcodeFalg = false;

    public static boolean STDbtcityFalg = false;

    public static boolean SearchNumberFalg = false;

    public static boolean GPS = false;

    public static String BrokenScreen_action = "touch";
    public static int BrokenScreen_no = 0;

    public static boolean isFromActvityIsPhotoDetail = false;
    public static String Name_of_choosed_weapon = "GUN";

    public static Bitmap SELECTED_IMAGE = null;
    public static boolean is_camera_backgroud = false;
    public static String Ghost_PhotoEditor_Activity = "";

    public static int position = 0;
    public static int clearedFilesInfoRows = 0;

    public static Uri ringtone = null;
    public static int AD_index = 0;
    public static boolean isAdShow = false;
    public static int counter_main = 0;
    public static boolean done = false;
    public static ArrayList<AdModel> al_ad_data = new ArrayList<>();
    public static ArrayList<AdModel> full_ad = new ArrayList<>();
    public static ArrayList<String> al_ad_package_name = new ArrayList<>();
    public static ArrayList<String> al_ad_full_image_name = new ArrayList<>();
    public static ArrayList<AdModel> al_ad_full_image_from_api = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<>();
    public static ArrayList<File> al_ad_full_image_from_storage = new ArrayList<>();

    public static String ntv_img;
    public static String ntv_inglink;
    public static String imageUrl = null;
    public static String msg;
    public static String insta_access_token = null;
    public static String insta_id = null;

    public static Uri editedImageUri = null;

    public static boolean isFromStart = false;
    public static boolean isFromBack = false;
    public static boolean isFromDefault = false;
    public static boolean isFromDefaultFRomBack = false;
    public static boolean isFromRating = false;
    public static String is_from = "all_albums";
    public static int selectGalleryImgPos = 0;
    public static Activity fullscreenn = null;
    public static Activity FullScreenAdActivity = null;
    public static int STICKER_POSITION = 0;
    public static boolean StickerClick = false;
    public static boolean isFromGallery = false;
    public static boolean isGujabi = false;
    public static boolean isPAPA = false;
    public static boolean isDDLJ = false;
    public static boolean isStickerTouch = false;
    public static boolean setSticketImagegallary = false;
    public static boolean setSticketImagecemera = false;
    public static String current_pos = null;
    public static boolean click_on_image = false;
    public static boolean click_on_choose_image = false;
    public static boolean clickable = true;
    public static boolean background = false;
    public static Activity SplashhomeActivity = null;
    public static Activity Splash_Activity_Context = null;
    public static Activity Splash_Menu_Activity_Context = null;
    public static boolean isFromHomeAgain = false;
    public static boolean isFromHomeForChange = false;
    public static int my_photos_position = 0;
    public static int my_favourite_position = 0;
    public static int Tone_Pos = 0;
    public static String Tone_Pos_name = "";
    public static String Key_position = "Notification_Position";
    public static boolean Done = false;
    public static boolean REFRRESS = false;
    public static PowerManager.WakeLock wakeLock = null;
    public static PowerManager.WakeLock wakeUnLock = null;
    public static boolean isStickerAvail = false;
    public static boolean loaded = false;
    public static int Viewpager_state = 0;
    public static boolean main_flag = true;
    public static Activity Main_Activity_Context = null;
    public static boolean is_bg_selected = false;
    public static String sound = "sound";
    public static String vibration = "viration";
    public static boolean isEraser = false;
    public static Bitmap bitmap_of_back = null;
    public static Bitmap bitmap_of_gallery = null;
    public static boolean isFromSymbol = false;
    public static String selected_tab = "HOME";

    public static boolean ISFROMCALL = false;
    public static boolean IsFromDontTouchAlarm = false;
    public static boolean IsFromNotification = false;
    public static boolean isCallBrdcastAlive = false;
    public static boolean isLockBrdcastAlive = false;


    static {
        actionmodeactive = false;
    }

    public static boolean FIRSTTIME = false;

    /**
     * Returns true when `checkAndRequestPermissionss` reports storage and camera access. Otherwise
     * it fetches this package's launch intent, adds `FLAG_ACTIVITY_CLEAR_TOP` so an existing
     * instance of that activity is reused and those above it are finished, starts it, and returns
     * false.
     */
    public static Boolean RestartApp(Activity act) {
        if (checkAndRequestPermissionss(act, 1)) {

            return true;
        } else {
            Intent i = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            act.startActivity(i);
            return false;
        }
    }

    /**
     * Same relaunch flow as `RestartApp`, gated on `checkAndRequestPermissionsHome`, which tests
     * the same storage-and-camera condition.
     */
    public static Boolean RestartAppHome(Activity act) {
        if (checkAndRequestPermissionsHome(act, 1)) {
            return true;
        } else {
            Intent i = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            act.startActivity(i);
            return false;
        }

    }

    /**
     * Gated on `checkAndRequestPermissionsBoth`, which returns false, so each call launches the
     * app's launch intent and returns false.
     */
    public static Boolean RestartAppBoth(Activity act) {
        if (checkAndRequestPermissionsBoth(act, 1)) {
            return true;
        } else {
            Intent i = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            act.startActivity(i);
            return false;
        }
    }

    /**
     * Relaunch flow gated on the contact/phone/SMS check; the request code 2 passed here is not
     * read by that check.
     */
    public static Boolean RestartAppBothMainActvity(Activity act) {
        if (checkAndRequestPermissionsBothMainActfgity(act, 2)) {
            return true;
        } else {
            Intent i = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            act.startActivity(i);
            return false;
        }

    }

    /**
     * Only checks and never asks the user. It is true when either storage permission is granted,
     * for example READ granted and WRITE denied, and `Request` is ignored.
     */
    public static boolean checkAndRequestPermissions(Activity act, int Request) {
        return ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // true when at least one of the contact/phone/SMS permissions is granted
    public static boolean checkAndRequestPermissionsBothMainActfgity(Activity act, int Request) {
        // Logs the raw result of each check, 0 for `PERMISSION_GRANTED` and -1 for
        // `PERMISSION_DENIED`, before the same checks run again in the return expression.
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + ContextCompat.checkSelfPermission(act, Manifest.permission.READ_CONTACTS));
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + ContextCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE));
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE));
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + ContextCompat.checkSelfPermission(act, Manifest.permission.SEND_SMS));
        // The `||` chain short-circuits, so the first granted permission ends the evaluation and
        // later checks are skipped.
        return ContextCompat.checkSelfPermission(act, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false whatever permissions are granted; `RestartAppBoth` relies on this result.
     */
    private static boolean checkAndRequestPermissionsBoth(Activity act, int Request) {
        return false;
    }

    // true when storage (read or write) and camera permissions are granted
    public static boolean checkAndRequestPermissionss(Activity act, int Request) {
        // Either storage grant passes the first half, but camera is required in every case. Worked
        // cases: READ granted, WRITE denied, CAMERA granted gives true; both storage grants with
        // CAMERA denied gives false.
        return (ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same expression as `checkAndRequestPermissionss`, so both always agree; `Request` is ignored
     * here too.
     */
    public static boolean checkAndRequestPermissionsHome(Activity act, int Request) {
        return (ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean ChangeAppID = false;
    public static boolean is_ad_load2 = false;
    public static boolean is_home_back = true;
    public static boolean isDismission = false;
    public static boolean is_button_click = false;
    public static boolean is_button_click1 = false;
    public static boolean is_start = false;
    public static boolean isInForeGround = false;


    public static String recording_path = "";


    /**
     * Wraps the path in a file Uri and lets `MimeTypeMap` take the text after the last dot of the
     * last segment, then lowercases it; for example "/sdcard/a/song.MP3" yields "mp3".
     */
    public static String getFileExtension(String stringUri) {
        Uri uri = Uri.fromFile(new File(stringUri));
        return MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase();
    }

    public static ArrayList<Ringtone> ringtones = new ArrayList<>();
    public static ArrayList<Ringtone> ringtones2 = new ArrayList<>();

    /**
     * Fixed at class load from the external storage root; `TONE_DIR_PATH` below is a subfolder of
     * this path.
     */
    public static String CLAP_TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Clap to Find Phone";
    public static String TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Clap to Find Phone" + File.separator + "Dont Touch My Phone";

    /**
     * `Audio_Cutter` already starts with "/", so the joined string has a double slash.
     * `java.io.File` normalizes repeated separators, so the path reads `<root>/Audio_Cutter`.
     */
    public static File getAudioCutterDir() {
        return new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + GlobalData.Audio_Cutter);
    }

    /**
     * Absolute form of `getAudioCutterDir`; nothing on disk is created or checked here.
     */
    public static String getAudioCutterDirPath() {
        return getAudioCutterDir().getAbsolutePath();
    }


    public static void fetchHeyZapAd() {
    }

    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<SubCatModel>();

    public static ArrayList<String> lst_album_image = new ArrayList<>();

    public static ArrayList<String> saveList = new ArrayList<String>();

    public static ArrayList<File> al_my_photos = new ArrayList<>();

    public static ArrayList<File> al_my_photos_favourite = new ArrayList<>();

    /**
     * Maps one int to another for use with `soundPool`; starts empty and is shared process-wide.
     */
    public static HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
    public static SoundPool soundPool;

    public static int pager_position = 0;

    public static Bitmap newbitmapForCall = null;

    public static ArrayList<File> al_my_photos_photo = new ArrayList<>();

    public static boolean is_social = false;

    public static String count_key = "countkey";

    /**
     * Writes the bitmap to `<IMAGE_PATH>/.tempImage/profile.PNG`, replacing any earlier image of
     * that name. It returns the path of the `.tempImage` directory, not the file, so callers must
     * append "profile.PNG". It returns null if any step throws.
     */
    public static String saveToInternalStorage(Bitmap bitmapImage) {

        File directory = new File(IMAGE_PATH);
        try {

            // `mkdir` creates only one level, so the `IMAGE_PATH` folder has to exist before
            // `.tempImage` can be made inside it; that order matters.
            if (!directory.exists()) {
                directory.mkdir();
            }
            directory = new File(IMAGE_PATH + "/" + ".tempImage");
            if (!directory.exists()) {
                directory.mkdir();
            }


            File path = new File(directory, "profile.PNG");

            // `createNewFile` returns false without throwing when the file already exists, so a
            // repeat save still reaches the existence check and overwrites.
            path.createNewFile();
            Log.e("TAG", "" + path);

            if (path.exists()) {
                // Opening a `FileOutputStream` truncates the existing file. For PNG the quality
                // value 100 has no effect because the format is lossless.
                FileOutputStream fos = new FileOutputStream(path);
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } else {
                Log.e("TAG", "saveToInternalStorage Not Saved Image------------------------------------------------------->");
            }

            // Reached even when the file was not written, so a non-null result does not prove the
            // image was saved.
            return directory.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds and shows a dialog with one "OK" button; its null listener means a tap only dismisses
     * the dialog. Needs a live activity on the UI thread.
     */
    public static void showAlert(Activity activity, String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();
    }

    /**
     * Creates a `ProgressDialog` and shows it before styling it, so the transparent window
     * background, tint and custom layout are applied to a dialog already on screen. A failure in
     * `show()` is printed and styling still proceeds; the caller gets the dialog and must dismiss
     * it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                createProgressDialog(context);
            } else {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // `ColorDrawable(0)` is fully transparent, so only the views of the custom layout are
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setProgressDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPrimary)));
        dialog.setContentView(R.layout.custom_dialog_layout);
        return dialog;
    }

    /**
     * Builds a title-less dialog with a transparent window and the progress layout but does not
     * show it; the caller must call `show()`. Because it is not cancelable, back presses and
     * outside touches do not close it, so the caller must dismiss it.
     */
    public static Dialog showProgress(Context mContext, String message) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
        dialog.setContentView(view);
        TextView txtmsg = view.findViewById(R.id.text);
        // `message` must be non-null because `equals` is called on it. An empty string hides the
        // text view; any other text is displayed.
        if (message.equals("")) {
            txtmsg.setVisibility(View.GONE);
        } else
            txtmsg.setText(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Keeps everything before the first dot, so "my.song.mp3" becomes "my" and a name with no dot
     * is returned unchanged; `context` is not used.
     */
    public static String removeExt(Context context, String name) {
        if (name.contains("."))
            name = name.split("\\.")[0];
        return name;
    }

    /**
     * Takes the text after the last dot, or the whole string if there is none, and asks
     * `MimeTypeMap` for its MIME type. For example "track.MP3" gives "mp3", then an "audio/" type,
     * so the result is true; unknown extensions return false.
     */
    public static Boolean IsAudioFile(Context context, String stringUri) {
        String[] vardata = stringUri.split("\\.");
        String fileExtension = vardata[vardata.length - 1];
        if (fileExtension != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            if (mimeType != null && mimeType.startsWith("audio/")) {
                return true;
            }
        }
        return false;
    }

    public static boolean is_more_apps = false;

    /**
     * Ads show by default: the result is false only when the "is_ads_removed" key is present and
     * its stored value is true.
     */
    public static boolean isNeedToAdShow(Context context) {
        boolean isShow = true;
        if (SharedPrefs.contain(context, "is_ads_removed")) {
            boolean isAdRemoved = SharedPrefs.getBoolean(context, "is_ads_removed");
            if (isAdRemoved) {
                isShow = false;
            }
        }
        return isShow;
    }


    public static void setDefaultSharedPrefs(Context context) {
    }

    /**
     * Inner class, but its members are compile-time constants, so `GlobalData.KEYNAME.ALBUM_ID`
     * and the others are reachable without any instance.
     */
    public class KEYNAME {
        public static final String ALBUM_ID = "album_id";
        public static final String ALBUM_NAME = "album_name";
        public static final String SELECTED_IMAGE = "selected_image";
        public static final String SELECTED_PHONE_IMAGE = "selected_phone_image";
    }


}
