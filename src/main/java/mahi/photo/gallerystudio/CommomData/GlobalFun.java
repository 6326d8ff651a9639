/*
 * Keeps shared gallery state and helper routines: public static lists hold the folders and media
 * rows that MediaStore queries fill, and other code reads those lists afterwards. The folder
 * builders group image or video rows by the directory part of each file path and count the rows in
 * each directory. The media loaders turn each cursor row whose file still exists on disk into a
 * MediaModel carrying a "dd MMM yyyy" date label. Sort choices come from SharedPref as a type
 * (Name, Date or Size) and an order string that is cut down to an SQL keyword. fetchSection and
 * fetchAlbum read lists that earlier loaders filled, CUSTOM_MEDIA_ARRAY_LIST and PHOTO_ARRAY_LIST,
 * so those loaders must run first. The remaining methods handle files, sharing, media scans, the
 * video viewer, a view animation and connectivity checks.
 */
package mahi.photo.gallerystudio.CommomData;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import mahi.photo.gallerystudio.Model.AllImageAlbum;
import mahi.photo.gallerystudio.Model.ListItems;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelImageFolder;
import mahi.photo.gallerystudio.Model.ModelMediaFolder;
import mahi.photo.gallerystudio.Model.ModelMediaLock;
import mahi.photo.gallerystudio.Model.ModelMomentSection;
import mahi.photo.gallerystudio.Model.ModelVideoFolder;
import mahi.photo.gallerystudio.R;
import syrevex.github.io.ananas.editimage.utils.MyBounceInterpolator;

/**
 * Has only static members, so every list below is one instance for the whole process. Whatever the
 * last fetch call left in a list is what the next reader sees.
 */
public class GlobalFun {

    /**
     * Rebuilt by fetchAlbum: one entry per image bucket found in PHOTO_ARRAY_LIST, sorted by
     * count, with a favourites entry inserted at index 0 when favourites exist.
     */
    public static ArrayList<ModelMediaFolder> FolderList = new ArrayList();
    /**
     * fetchPhotoFolderDG appends to this list without clearing it, so entries from earlier calls
     * stay in it and are included when the Size sort runs.
     */
    public static ArrayList<ModelImageFolder> ImagesFolderArrayList = new ArrayList();
    public static ArrayList<ModelVideoFolder> VideosFolderArrayList = new ArrayList();
    public static Activity audioListActivity;
    public static Bitmap dCropBitmap = null;
    public static ArrayList<MediaModel> arrayList_photoFromFolder = new ArrayList();
    public static ArrayList<MediaModel> arrayListPhotos = new ArrayList();
    public static ArrayList<MediaModel> arrayList_videoFromFolder = new ArrayList<>();
    /**
     * Filled by fetchPhotoData with images only, most recently modified first. fetchAlbum depends
     * on that order to choose each bucket's cover path.
     */
    public static ArrayList<MediaModel> PHOTO_ARRAY_LIST = new ArrayList();
    public static ArrayList<MediaModel> arrayListMomentTime = new ArrayList();
    public static ArrayList<MediaModel> arrayListFav = new ArrayList();
    public static ArrayList<ModelImageFolder> arrayListImageFolder = new ArrayList();
    /**
     * Filled by fetchAll_Data and fetchAllData in descending date-taken order. fetchSection relies
     * on that order so that rows with the same date label sit next to each other.
     */
    public static ArrayList<MediaModel> CUSTOM_MEDIA_ARRAY_LIST = new ArrayList();
    /**
     * Replaced by the list that SharedPref.getArrayFromGsonNew returns, then extended by
     * fetchAllData with media modified inside the three-day window.
     */
    public static ArrayList<MediaModel> NEW_ARRAYLIST = new ArrayList<>();
    /**
     * Rebuilt from scratch by each fetchSection call.
     */
    public static ArrayList<ModelMomentSection> momentSectionList = new ArrayList();
    /**
     * Evaluated once when the class is initialised; changing it later does not update
     * DATABASE_PATH.
     */
    public static String EXTERNAL_DIRECTORY = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/GalleryMJ");
    public static final int REQUEST_CODE_CROP_IMAGE = 258;
    public static final int dBitmapSize = 900;
    /**
     * Declared after EXTERNAL_DIRECTORY, so static initialisation order guarantees that field is
     * already set when this concatenation runs.
     */
    public static String DATABASE_PATH = (EXTERNAL_DIRECTORY + "/");
    public static String AppFolder = "GalleryMaker";
    public static int dGoneLayout = View.GONE;
    public static int dNormalColor = R.color.Button_Normal_Color;
    public static int dSelectedColor = R.color.colorAccent;
    public static int dVisibleLayout = View.VISIBLE;
    /**
     * Second resolution with a 12-hour hour field plus an AM/PM marker. Formatting a time and
     * parsing it back through this pattern drops the milliseconds, which fetchAllData uses to
     * compare times at equal precision.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.US);
    /**
     * copyFileToOther keeps its chunk state in these static fields rather than in locals, so each
     * call overwrites the values the previous call left.
     */
    private static int dBufferSize;
    /**
     * Upper bound of 1048576 bytes (1 MiB) on each read in copyFileToOther, however many bytes the
     * stream reports as available.
     */
    private static int dMaxBufferSize = 1048576;
    private static int dBytesAvailable;
    private static int dBytesRead;
    private static byte[] dBuffer;

    /**
     * Returns one ModelImageFolder per distinct directory that holds images, in the order the
     * cursor first reaches each directory. The folder path is the file path up to and including
     * its last slash, so "/sdcard/DCIM/Camera/a.jpg" and "/sdcard/DCIM/Camera/b.jpg" both map to
     * "/sdcard/DCIM/Camera/". An empty result makes the first getString throw; the catch logs it
     * and the empty list is returned.
     */
    public static ArrayList<ModelImageFolder> getImageFolderList(Context ctx) {
        ArrayList<ModelImageFolder> folderArrayList = new ArrayList<ModelImageFolder>();
        ArrayList<String> al_path = new ArrayList<String>();

        Uri uri;
        Cursor cursor;

        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        cursor = ctx.getContentResolver().query(uri, projection, null,
                null, null);

        try {
            if (null != cursor) {
                cursor.moveToFirst();
            }
            do {
                ModelImageFolder folderList = new ModelImageFolder();
                String fId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                String strFolderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

                // Keeps the trailing slash. A path with no slash gives lastIndexOf -1, so the
                // substring is empty and all such rows share one folder entry.
                String folderpaths = absolutePathOfImage.substring(0, absolutePathOfImage.lastIndexOf("/") + 1);

                // al_path mirrors the folder paths already added, so this check separates the
                // first row of a directory from later rows of the same directory.
                if (!al_path.contains(folderpaths)) {
                    al_path.add(folderpaths);
                    folderList.setFolderId(fId);
                    folderList.setFolderName(album);
                    folderList.setFolderPath(folderpaths);
                    folderList.setFirstPic(absolutePathOfImage);
                    // The first row of a new folder is counted here; each later row of that folder
                    // is counted by the matching loop below.
                    folderList.addpics();
                    folderArrayList.add(folderList);
                } else {
                    // Linear search by folder path. Each repeated row costs one pass over the
                    // folders found so far.
                    for (int i = 0; i < folderArrayList.size(); i++) {
                        if (folderArrayList.get(i).getFolderPath().equals(folderpaths)) {
                            folderArrayList.get(i).addpics();
                        }
                    }
                }

            } while (cursor.moveToNext());


            // The finally block covers the exception path, where this close is skipped.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return folderArrayList;
    }

    /**
     * Same grouping as getImageFolderList but over the video table, so the stored first path is a
     * video file. An empty or failing query still returns an empty list.
     */
    public static ArrayList<ModelVideoFolder> getVideoFolderList(Context ctx) {
        ArrayList<ModelVideoFolder> folderArrayList = new ArrayList<ModelVideoFolder>();
        ArrayList<String> al_path = new ArrayList<String>();

        Uri uri;
        Cursor cursor;

        String absolutePathOfImage = null;
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        cursor = ctx.getContentResolver().query(uri, projection, null,
                null, null);

        try {
            if (null != cursor) {
                cursor.moveToFirst();
            }
            do {
                ModelVideoFolder folderList = new ModelVideoFolder();
                String fId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                String strFolderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

                String folderpaths = absolutePathOfImage.substring(0, absolutePathOfImage.lastIndexOf("/") + 1);

                if (!al_path.contains(folderpaths)) {
                    al_path.add(folderpaths);
                    folderList.setFolderId(fId);
                    folderList.setFolderName(album);
                    folderList.setFolderPath(folderpaths);
                    folderList.setFirstPic(absolutePathOfImage);
                    folderList.addpics();
                    folderArrayList.add(folderList);
                } else {
                    for (int i = 0; i < folderArrayList.size(); i++) {
                        if (folderArrayList.get(i).getFolderPath().equals(folderpaths)) {
                            folderArrayList.get(i).addpics();
                        }
                    }
                }

            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return folderArrayList;
    }

    /**
     * Builds image folders the same way as getImageFolderList, but orders them by the saved sort
     * preference and appends the result to ImagesFolderArrayList instead of returning it. Name and
     * Date are applied in the SQL ORDER BY. Because grouping keeps first-seen order, a folder's
     * position is set by its first row in that order. Size is applied after grouping, by image
     * count.
     */
    public static void fetchPhotoFolderDG(Context context) {
        Cursor cursor = null;
        try {
            ArrayList<ModelImageFolder> folderArrayList = new ArrayList<ModelImageFolder>();
            ArrayList<String> al_path = new ArrayList<String>();

            Uri uri;
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            String title_sort = "";
            String sortOrder_substring = "";
            // Both strings come from SharedPref. The order value is expected to end in "ending",
            // so trimming six characters leaves the SQL keyword.
            String sortType_DetailPage = SharedPref.getPrefSortType(context, "PrefSortType");
            String sortOrder_DetailPage = SharedPref.getPrefSortOrder(context, "PrefSortOrder");

            if (sortType_DetailPage.equals("Name")) {
                title_sort = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
                // "Ascending" / "Descending" become "Asc" / "Desc"
                sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);
                cursor = context.getContentResolver().query(uri,
                        projection, null,
                        null, title_sort + " " + sortOrder_substring);

            } else if (sortType_DetailPage.equals("Date")) {
                // Date ordering uses the date-taken column of the images. With "Descending", the
                // folder holding the newest photo comes first.
                title_sort = MediaStore.Images.ImageColumns.DATE_TAKEN;
                sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);

                cursor = context.getContentResolver().query(uri,
                        projection, null,
                        null, title_sort + " " + sortOrder_substring);

            } else {
                // Size and any unrecognised type query without an ORDER BY. Size ordering happens
                // after the folders are built.
                cursor = context.getContentResolver().query(uri,
                        projection, null,
                        null, null);
            }
            if (null != cursor) {
                cursor.moveToFirst();
            }

            do {
                ModelImageFolder folderList = new ModelImageFolder();
                String fId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                String strFolderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

                String folderpaths = absolutePathOfImage.substring(0, absolutePathOfImage.lastIndexOf("/") + 1);

                if (!al_path.contains(folderpaths)) {
                    al_path.add(folderpaths);
                    folderList.setFolderId(fId);
                    folderList.setFolderName(album);
                    folderList.setFolderPath(folderpaths);
                    folderList.setFirstPic(absolutePathOfImage);
                    folderList.addpics();
                    folderArrayList.add(folderList);
                } else {
                    for (int i = 0; i < folderArrayList.size(); i++) {
                        if (folderArrayList.get(i).getFolderPath().equals(folderpaths)) {
                            folderArrayList.get(i).addpics();
                        }
                    }
                }

            } while (cursor.moveToNext());
            cursor.close();

            // Appends rather than replaces, so the log reports the running total across calls.
            ImagesFolderArrayList.addAll(folderArrayList);
            Log.e("iMAGES folder", ImagesFolderArrayList.size() + "");


            // Orders by picture count. The descending case sorts ascending and then reverses:
            // counts 5, 2, 9 become 2, 5, 9 and then 9, 5, 2. Folders with equal counts end up in
            // the reverse of their ascending-sort order.
            if (sortType_DetailPage.equals("Size")) {
                if (sortOrder_DetailPage.equals("Ascending")) {

                    Collections.sort(ImagesFolderArrayList, new Comparator<ModelImageFolder>() {
                        public int compare(ModelImageFolder s1, ModelImageFolder s2) {
                            return Integer.compare(s1.getnumberOfPics(), s2.getnumberOfPics());
                        }
                    });

                } else {
                    Collections.sort(ImagesFolderArrayList, new Comparator<ModelImageFolder>() {
                        public int compare(ModelImageFolder s1, ModelImageFolder s2) {
                            return Integer.compare(s1.getnumberOfPics(), s2.getnumberOfPics());
                        }
                    });

                    Collections.reverse(ImagesFolderArrayList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the images in one bucket, in the preferred order, skipping rows whose file is
     * missing on disk. Unlike the folder builders, this queries the shared Files table filtered by
     * media type and bucket id, so Size can be sorted in SQL by the file size column. The bucket
     * id is bound through the ? placeholder rather than joined into the selection.
     */
    public static ArrayList<MediaModel> photosFromFolderId(Context ctx, String bucketId) {

        ArrayList<MediaModel> arrayList = new ArrayList<>();

        Uri uri;

        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        uri = MediaStore.Files.getContentUri("external");
        String title_sort = "";
        String sortOrder_substring = "";
        String sortType_DetailPage = SharedPref.getPrefSortType(ctx, "PrefSortType");
        String sortOrder_DetailPage = SharedPref.getPrefSortOrder(ctx, "PrefSortOrder");

        Cursor cursor;

        if (sortType_DetailPage.equals("Name")) {
            title_sort = MediaStore.MediaColumns.DISPLAY_NAME;
            // Sorts by the file's own display name, not the bucket name that fetchPhotoFolderDG
            // uses.
            sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);

            cursor = ctx.getContentResolver().query(uri,
                    projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " + MediaStore.Images.Media.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, title_sort + " " + sortOrder_substring);

        } else if (sortType_DetailPage.equals("Date")) {
            title_sort = MediaStore.Files.FileColumns.DATE_TAKEN;
            sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);

            cursor = ctx.getContentResolver().query(uri,
                    projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " + MediaStore.Images.Media.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, title_sort + " " + sortOrder_substring);

        } else if (sortType_DetailPage.equals("Size")) {

            title_sort = MediaStore.Files.FileColumns.SIZE;
            sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);

            cursor = ctx.getContentResolver().query(uri,
                    projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " + MediaStore.Images.Media.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, title_sort + " " + sortOrder_substring);
        } else {
            // Any type other than Name, Date or Size gives the provider's default order.
            cursor = ctx.getContentResolver().query(uri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " + MediaStore.Images.Media.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, null);
        }


        try {


            // A query with no rows skips the loop and returns the empty list.
            if (cursor.moveToFirst()) {
                arrayList.clear();
                // One Calendar is reused for every row; it only carries each row's date-taken
                // value into the date formatter.
                Calendar cal = Calendar.getInstance();

                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File f = new File(filePath);
                    // Rows for files that no longer exist are dropped, so the result can be
                    // shorter than the cursor's row count.
                    boolean exists = f.exists();

                    if (exists) {
                        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        cal.setTimeInMillis(datetaken);
                        // Arguments in order: row id, media type, date taken in milliseconds, that
                        // time as a "dd MMM yyyy" label, bucket id, bucket display name and file
                        // path.
                        MediaModel model = new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)), cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)), datetaken, android.text.format.DateFormat.format("dd MMM yyyy", cal).toString(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                        arrayList.add(model);
                    }

                } while (cursor.moveToNext());

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Video counterpart of photosFromFolderId: same sort handling and existence filter, but the
     * selection matches the video media type within the bucket.
     */
    public static ArrayList<MediaModel> videosFromFolderId(Context ctx, String bucketId) {
        ArrayList<MediaModel> arrayList = new ArrayList<>();

        Uri uri;

        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        uri = MediaStore.Files.getContentUri("external");
        String title_sort = "";
        String sortOrder_substring = "";
        String sortType_DetailPage = SharedPref.getPrefSortType(ctx, "PrefSortType");
        String sortOrder_DetailPage = SharedPref.getPrefSortOrder(ctx, "PrefSortOrder");

        Cursor cursor;
        if (sortType_DetailPage.equals("Name")) {
            title_sort = MediaStore.Video.VideoColumns.DISPLAY_NAME;
            sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);

            cursor = ctx.getContentResolver().query(uri,
                    projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + " AND " + MediaStore.Video.VideoColumns.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, title_sort + " " + sortOrder_substring);

        } else if (sortType_DetailPage.equals("Date")) {
            // Date sorting uses the date-taken column of the shared Files table, the same column
            // photosFromFolderId uses.
            title_sort = MediaStore.Files.FileColumns.DATE_TAKEN;
            sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);
            cursor = ctx.getContentResolver().query(uri,
                    projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + " AND " + MediaStore.Video.VideoColumns.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, title_sort + " " + sortOrder_substring);


        } else if (sortType_DetailPage.equals("Size")) {

            title_sort = MediaStore.Files.FileColumns.SIZE;
            sortOrder_substring = sortOrder_DetailPage.substring(0, sortOrder_DetailPage.length() - 6);

            cursor = ctx.getContentResolver().query(uri,
                    projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + " AND " + MediaStore.Video.VideoColumns.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, title_sort + " " + sortOrder_substring);
        } else {
            cursor = ctx.getContentResolver().query(uri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + " AND " + MediaStore.Video.VideoColumns.BUCKET_ID + "=?",
                    new String[]{String.valueOf(bucketId)}, null);
        }


        // An empty result leaves the returned list empty; rows whose file is missing are skipped
        // as in photosFromFolderId.
        try {
            if (cursor.moveToFirst()) {
                arrayList.clear();
                Calendar cal = Calendar.getInstance();

                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    File f = new File(filePath);
                    boolean exists = f.exists();

                    if (exists) {
                        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        cal.setTimeInMillis(datetaken);
                        MediaModel model = new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)), cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)), datetaken, android.text.format.DateFormat.format("dd MMM yyyy", cal).toString(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                        arrayList.add(model);
                    }

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Loads every image and video row, where media_type 1 and 3 are the MediaStore image and video
     * types, newest date taken first. Rows whose file exists are put into CUSTOM_MEDIA_ARRAY_LIST.
     * It also reloads NEW_ARRAYLIST from SharedPref and works out the same three-day window that
     * fetchAllData uses.
     */
    public static void fetchAll_Data(Context context) {
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "media_type=1 OR media_type=3", null, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");

        try {
            Calendar cal = Calendar.getInstance();
            Date date_before = null, date_after = null;

            // Starts the window at the saved recent time, truncated to whole seconds by formatting
            // with sdf and parsing back. DateFormat.format accepts the long as a Number. The
            // ParsePosition overload returns null on failure instead of throwing.
            long before_timestamp = SharedPref.getRecentTime(context).getTime();
            String before_format = sdf.format(before_timestamp);
            date_before = sdf.parse(before_format, new ParsePosition(0));

            cal.setTime(date_before);
            // The window's end is three calendar days after its start: a start at 10:15:30.500
            // gives 10:15:30 three days later.
            cal.add(Calendar.DATE, 3);

            long after_timestamp = cal.getTimeInMillis();
            String after_format = sdf.format(new Date(after_timestamp));
            date_after = sdf.parse(after_format);

            // Clearing empties the old list object before the field is pointed at the loaded list,
            // so any other holder of the old reference sees it empty.
            NEW_ARRAYLIST.clear();

            NEW_ARRAYLIST = SharedPref.getArrayFromGsonNew(context);
            Log.e("CheckMoment:Save", NEW_ARRAYLIST.size() + "");

            if (cursor.moveToFirst()) {
                // Cleared only when the query has at least one row; an empty result leaves the
                // previous contents in place.
                CUSTOM_MEDIA_ARRAY_LIST.clear();

                Calendar takenCal = Calendar.getInstance();
                do {

                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File f = new File(filePath);
                    boolean exists = f.exists();

                    if (exists) {

                        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN));
                        takenCal.setTimeInMillis(datetaken);

                        MediaModel model = new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)), cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)), datetaken, DateFormat.format("dd MMM yyyy", takenCal).toString(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                        CUSTOM_MEDIA_ARRAY_LIST.add(model);
                    }

                } while (cursor.moveToNext());


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Does what fetchAll_Data does and additionally appends to NEW_ARRAYLIST each existing media
     * item whose file was last modified inside the window from the saved recent time to three days
     * after it. Both ends of the window are included. A failure in parsing or in the query stops
     * the loop, and the catch only logs it.
     */
    public static void fetchAllData(Context context) {
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "media_type=1 OR media_type=3", null, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");

        try {
            Calendar cal = Calendar.getInstance();
            Date date_before = null, date_after = null;

            // Example window: a recent time of 09:00:00 on some day gives a start of 09:00:00 that
            // day and an end of 09:00:00 three days later.
            long before_timestamp = SharedPref.getRecentTime(context).getTime();
            String before_format = sdf.format(before_timestamp);
            date_before = sdf.parse(before_format, new ParsePosition(0));

            cal.setTime(date_before);
            cal.add(Calendar.DATE, 3);

            long after_timestamp = cal.getTimeInMillis();
            String after_format = sdf.format(new Date(after_timestamp));
            date_after = sdf.parse(after_format);

            NEW_ARRAYLIST.clear();

            NEW_ARRAYLIST = SharedPref.getArrayFromGsonNew(context);
            Log.e("CheckMoment:Save", NEW_ARRAYLIST.size() + "");

            if (cursor.moveToFirst()) {
                CUSTOM_MEDIA_ARRAY_LIST.clear();

                Calendar takenCal = Calendar.getInstance();
                do {

                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File f = new File(filePath);
                    boolean exists = f.exists();

                    if (exists) {

                        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN));
                        takenCal.setTimeInMillis(datetaken);

                        MediaModel model = new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)), cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)), datetaken, DateFormat.format("dd MMM yyyy", takenCal).toString(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                        CUSTOM_MEDIA_ARRAY_LIST.add(model);
                        // Logs the running size once per accepted row.
                        Log.v("fetchAllData", "" + CUSTOM_MEDIA_ARRAY_LIST.size());

                        // keep media last modified within three days after the recent time
                        String MediaRealDateTime = sdf.format(new Date(new File(model.getMediaPath()).lastModified()));
                        // Rounding the file time to seconds through sdf matches the precision of
                        // date_before and date_after. A file modified one day after the start
                        // passes both checks; one modified five minutes before the start fails the
                        // first.
                        Date dateMValue = sdf.parse(MediaRealDateTime);

                        // compareTo is at least zero when the time is at or after the start, and
                        // at most zero when it is at or before the end.
                        int lastModifyCon1 = dateMValue.compareTo(date_before);
                        int lastModifyCon2 = dateMValue.compareTo(date_after);

                        if (lastModifyCon1 >= 0 && lastModifyCon2 <= 0) {
                            NEW_ARRAYLIST.add(model);
                        }
                    }

                } while (cursor.moveToNext());


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Splits CUSTOM_MEDIA_ARRAY_LIST into runs of equal date labels and records each run's label
     * and length. Labels A, A, B, A give (A,2), (B,1), (A,1): a label that comes back after a gap
     * starts a new section, so the list must already be in date order. The list must not be empty,
     * because get(0) throws IndexOutOfBoundsException on an empty list.
     */
    public static void fetchSection(Context context) {
        String sectionDate = CUSTOM_MEDIA_ARRAY_LIST.get(0).getMediaTakenTime();
        momentSectionList.clear();
        int count = 0;
        for (int i = 0; i < GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.size(); i++) {
            // Labels are compared ignoring case; the first row always matches the seeded label.
            if (GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.get(i).getMediaTakenTime().equalsIgnoreCase(sectionDate)) {
                count++;
            } else {
                // A label change closes the current run and starts a new one that already counts
                // the current row, hence count = 1.
                momentSectionList.add(new ModelMomentSection(sectionDate, count));
                sectionDate = GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.get(i).getMediaTakenTime();
                count = 1;
            }
        }
        // The last run has no following label change to close it, so it is added after the loop.
        momentSectionList.add(new ModelMomentSection(sectionDate, count));
        Log.e("GlobalFun", count + "");
    }

    /**
     * Refills PHOTO_ARRAY_LIST with existing image files, most recently modified first. The list
     * is cleared only when the query returns rows, so an empty result keeps the old contents.
     */
    public static void fetchPhotoData(Context context) {

        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Uri queryUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = context.getContentResolver().query(queryUri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        try {
            if (cursor.moveToFirst()) {
                PHOTO_ARRAY_LIST.clear();
                Calendar cal = Calendar.getInstance();
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File f = new File(filePath);
                    boolean exists = f.exists();

                    if (exists) {
                        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        cal.setTimeInMillis(datetaken);
                        MediaModel model = new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)), cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)), datetaken, DateFormat.format("dd MMM yyyy", cal).toString(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                        PHOTO_ARRAY_LIST.add(model);
                    }

                } while (cursor.moveToNext());
            }
            // The finally block closes the cursor again on the path where an exception skipped
            // this line.
            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            cursor.close();
        }
    }

    /**
     * Builds FolderList from PHOTO_ARRAY_LIST, so fetchPhotoData must have run first. Each new
     * bucket id costs one count query, buckets are ordered by count with the largest first, and a
     * favourites entry from DataBaseHelper is put in front. Counts come from MediaStore rows, so
     * they can include rows whose file is missing, which PHOTO_ARRAY_LIST leaves out.
     */
    public static void fetchAlbum(Context context) {

        //Fetching All Folders
        String[] projection = {MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.BUCKET_ID};
        Uri queryUri = MediaStore.Files.getContentUri("external");
        FolderList.clear();
        HashSet<String> buckets = new HashSet<>();

        for (MediaModel model : PHOTO_ARRAY_LIST) {
            // The HashSet makes each bucket produce exactly one folder entry and one count query,
            // however many photos it holds.
            if (!buckets.contains(model.getMediaBucketId())) {
                try {
                    Cursor c = context.getContentResolver().query(queryUri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " + MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{String.valueOf(model.getMediaBucketId())}, null);
                    // The cover path and parent name come from the bucket's first entry in
                    // PHOTO_ARRAY_LIST, which is its most recently modified photo.
                    FolderList.add(new ModelMediaFolder(model.getMediaBucketId(), model.getMediaParent(), model.getMediaPath(), c.getCount(), model.getMediaType()));
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bucket is marked as seen even when its count query failed, so it is not
                // tried again for later photos.
                buckets.add(model.getMediaBucketId());
            }
        }

        Collections.sort(FolderList, new Comparator<ModelMediaFolder>() {
            @Override
            public int compare(ModelMediaFolder o1, ModelMediaFolder o2) {
                // Comparing o2 with o1 puts higher counts first: counts 3 and 10 sort as 10, 3.
                return Integer.valueOf(o2.getCount()).compareTo(o1.getCount());
            }
        });

        //        Fetching Favourite Folder
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        try {
            // The favourites entry takes its bucket, parent and path from the first favourite and
            // its count from the list size. An empty list makes get(0) throw; the catch logs it
            // and no favourites entry is added.
            ArrayList<MediaModel> arrayList = dataBaseHelper.getFavoriteFile();
            if (arrayList != null) {
                MediaModel model = arrayList.get(0);
                if (model != null) {
                    FolderList.add(0, new ModelMediaFolder(model.getMediaBucketId(), model.getMediaParent(), model.getMediaPath(), arrayList.size(), model.getMediaType()));
                }
                arrayList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading the favourites succeeded.
            dataBaseHelper.close();
        }
    }

    /**
     * Ensures the Pictures directory under the storage root and a subfolder inside it exist,
     * creating one level at a time. The mkdir results are not checked, so the returned File may
     * point to a directory that does not exist.
     */
    public static File createGalleryDirectory() {
        File pictureDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_PICTURES);
        if (!pictureDir.exists()) {
            pictureDir.mkdir();
        }

        final File galleryDir = new File(pictureDir, "GalleryMJ");
        Log.v("galleryFolder", "" + galleryDir.getPath());
        if (!galleryDir.exists()) {
            galleryDir.mkdir();
        }
        return galleryDir;
    }

    public static void shareMultipleFile(Context ctx, ArrayList<Uri> uriArrayList) {
        if (uriArrayList != null) {
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
            share.setType("image/*");
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(share);
        }
    }

    /**
     * Copies a file in chunks of at most 1 MiB and returns true unless an exception was thrown.
     * The output stream is opened first, so the output file is created or truncated even when the
     * input cannot be opened, in which case the method returns false. Try-with-resources closes
     * both streams on every path.
     */
    public static boolean copyFileToOther(String inputPath, String outputPath) {
        boolean response = false;
        File file = new File(inputPath);
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(new File(outputPath)));
             FileInputStream dFileInputStream = new FileInputStream(file)) {

            // available() is an estimate of the bytes readable without blocking; it sets the size
            // of both the buffer and each read.
            dBytesAvailable = dFileInputStream.available();
            dBufferSize = Math.min(dBytesAvailable, dMaxBufferSize); //read at most dMaxBufferSize bytes at a time
            dBuffer = new byte[dBufferSize];

            //copy chunk by chunk until the input is drained
            dBytesRead = dFileInputStream.read(dBuffer, 0, dBufferSize);

            // A read of length zero returns 0, so the loop ends once available() reports nothing
            // left. A zero-length input writes nothing and still returns true.
            while (dBytesRead > 0) {
                dataOutputStream.write(dBuffer, 0, dBufferSize);
                // The chunk size is recomputed for each read from what remains: when available()
                // reports the remaining bytes of a 2.5 MiB file, the reads are 1 MiB, 1 MiB and
                // 0.5 MiB, then a zero-length read ends the loop.
                dBytesAvailable = dFileInputStream.available();
                dBufferSize = Math.min(dBytesAvailable, dMaxBufferSize);
                dBytesRead = dFileInputStream.read(dBuffer, 0, dBufferSize);
            }
            response = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Asks the system to index one file so that MediaStore queries see it. KitKat and later send
     * the scan broadcast; older versions go through MediaScannerConnection with a callback that
     * does nothing.
     */
    public static void refreshMediaStore(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Returns true only when the file existed and is gone afterwards. The MediaStore row is
     * deleted by id first; the provider may remove the file together with its row, so existence is
     * checked again before deleting the file directly. A missing file returns false and leaves the
     * row in place.
     */
    public static boolean deleteFile(Context context, MediaModel media) {
        File file = new File(media.getMediaPath());
        boolean isDeleted = false;
        if (file.exists()) {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + "=" + media.getMediaId(), null);
            if (file.exists()) {
                isDeleted = file.delete();
            } else {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * Renames within the same directory and returns the new absolute path, or null when the source
     * is missing, the target already exists or renameTo fails. new_name is appended as given, so
     * it must include the extension: "/a/b/x.jpg" with "y.jpg" becomes "/a/b/y.jpg". After a
     * rename the row's DATA column is updated by id and a toast is shown.
     */
    public static String renameFile(Context context, MediaModel mediaModel, String new_name) {
        String changePath = null;
        File file = new File(mediaModel.getMediaPath());
        File new_file = new File(file.getParent() + File.separator + new_name);
        if (file.exists()) {
            if (!new_file.exists()) {
                if (file.renameTo(new_file)) {
                    if (new_file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, new_file.getAbsolutePath());
                        context.getContentResolver().update(MediaStore.Files.getContentUri("external"), values, MediaStore.MediaColumns._ID + "=" + mediaModel.getMediaId(), null);
                        Toast.makeText(context, "Rename successfully", Toast.LENGTH_SHORT).show();
                        changePath = new_file.getAbsolutePath();
                    }
                }
            }
        }
        return changePath;

    }

    /**
     * Changes only the database record and no file on disk: when nothing exists at the new path,
     * it passes the media id and the new path to DataBaseHelper.renamePrivateFile and returns that
     * path. It returns null if the target exists or the database call throws. The path comes from
     * getMediaPath, while deletePrivateFile uses getMediaNewPath.
     */
    public static String renamePrivateFile(Context context, ModelMediaLock mediaModel, String new_name) {
        String changePath = null;
        File file = new File(mediaModel.getMediaPath());
        File new_file = new File(file.getParent() + File.separator + new_name);

        if (!new_file.exists()) {
            try {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
                dataBaseHelper.renamePrivateFile(mediaModel.getMediaId(), new_file.getAbsolutePath());
                dataBaseHelper.close();
                changePath = new_file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return changePath;
    }

    /**
     * Timestamp for file names in the default locale. hh is the 12-hour clock with no AM/PM
     * marker, so 01:05:09 and 13:05:09 on the same day both give a suffix of "010509".
     */
    public static String getTimeNow() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMdd_hhmmss");
        String nowTime = formatter.format(new Date());
        return nowTime;

    }

    /**
     * Picks the largest power of 1024 not above the size: 1536 gives log10(1536)/log10(1024) of
     * about 1.06, so group 1, and 1536/1024 formats as "1.5 KB". 1023 stays "1023 B". The pattern
     * keeps at most two decimals and drops trailing zeros, so 1048576 shows as "1 MB". Zero or
     * negative sizes return "0" with no unit. Sizes of 1024^5 bytes or more fall outside the units
     * array.
     */
    public static String getFileSize(long byteSize) {
        if (byteSize <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(byteSize) / Math.log10(1024));
        return new DecimalFormat("###0.##").format(
                byteSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Deletes the file at the record's new path without touching MediaStore. Returns true only
     * when the file existed and no longer exists after delete; a missing file returns false.
     */
    public static boolean deletePrivateFile(Context context, ModelMediaLock media) {
        File file = new File(media.getMediaNewPath());
        boolean isDeleted = false;
        if (file.exists()) {
            file.delete();
            if (file.exists()) {
                isDeleted = false;
            } else {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * Returns a named folder under the public Pictures directory, creating it if needed. It falls
     * back to the external storage root when the base directory is null or mkdirs fails. Before
     * Froyo the storage root itself is the base directory.
     */
    public static File createFolders() {
        File baseDir;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        if (baseDir == null)
            return Environment.getExternalStorageDirectory();

        File aviaryFolder = new File(baseDir, "GalleryMJ");
        if (aviaryFolder.exists())
            return aviaryFolder;
        if (aviaryFolder.isFile())
            aviaryFolder.delete();
        // mkdirs also creates missing parents, unlike the single-level mkdir in
        // createGalleryDirectory.
        if (aviaryFolder.mkdirs())
            return aviaryFolder;

        return Environment.getExternalStorageDirectory();
    }

    /**
     * Only names a file such as IMG_<timestamp>.jpg inside the folder from createFolders; nothing
     * is written to disk. Two calls within the same second, or exactly twelve hours apart, get the
     * same name.
     */
    public static File genEditFile() {
        return getEmptyFile("IMG_" + getTimeNow() + ".jpg");
    }

    /**
     * Returns a File object inside the folder from createFolders, or null when that directory does
     * not exist; the file itself is not created.
     */
    public static File getEmptyFile(String name) {
        File dir = createFolders();
        if (null != dir) {
            if (dir.exists()) {
                return new File(dir, name);
            }
        }
        return null;
    }

    public static void videoIntent(Context context, String videoPath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File newFile = new File(videoPath);
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
                myIntent.setDataAndType(contentUri, "video/*");
                context.startActivity(myIntent);
            } else {
                File dir = new File(videoPath);
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setDataAndType(Uri.fromFile(dir), "video/*");
                context.startActivity(myIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as deleteFile, taking the path and row id from a ListItems.
     */
    public static boolean deleteFileList(Context context, ListItems media) {
        File file = new File(media.getAl_imagepath());
        boolean isDeleted = false;

        if (file.exists()) {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + "=" + media.getId(), null);
            if (file.exists()) {
                isDeleted = file.delete();
            } else {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * Same steps as deleteFile, taking the path and row id from an AllImageAlbum.
     */
    public static boolean deleteFilePreview(Context context, AllImageAlbum media) {
        File file = new File(media.getPath());
        boolean isDeleted = false;

        if (file.exists()) {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + "=" + media.getId(), null);
            if (file.exists()) {
                isDeleted = file.delete();
            } else {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * Plays the bouncetouch animation on the view once, with its timing replaced by
     * MyBounceInterpolator built from the two values shown.
     */
    public static void animationPopUp(Context context, View view) {
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bouncetouch);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.05, 0.20);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    /**
     * True when the mobile or Wi-Fi network reports itself connected. Other transports are not
     * checked, and a missing ConnectivityManager gives false.
     */
    public static boolean Connect_to_Internet(Context ctx) {

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo Net_mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo Net_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((Net_mobile != null && Net_mobile.isConnected()) || (Net_wifi != null && Net_wifi.isConnected())) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * Sorts arrayList_photoFromFolder by date label, newest first, but only when
     * SharedPref.DATE_ASC equals "dd MMM yyyy". Otherwise every comparison returns 0, and because
     * Collections.sort is stable the list order does not change. Labels that fail to parse compare
     * as equal, and any exception from the sort is discarded.
     */
    public static void SortAlbumList() {

        try {
            Collections.sort(arrayList_photoFromFolder, new Comparator<MediaModel>() {
                @Override
                public int compare(MediaModel o1, MediaModel o2) {
                    int DateCompare = 0;
                    if ("dd MMM yyyy".equals(SharedPref.DATE_ASC)) {
                        // A new formatter is built on every comparison; it parses the same "dd MMM
                        // yyyy" labels that the loaders create.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                        try {
                            DateCompare = formatter.parse(o2.getMediaTakenTime()).compareTo(formatter.parse(o1.getMediaTakenTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("SortAlbumList", DateCompare + "");
                        }
                    }
                    return DateCompare;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns existing images and videos taken in the last five hours, newest first, as a new
     * list. Both bounds are strict, so an item taken exactly at the cutoff or at the current
     * millisecond is left out. It also reloads NEW_ARRAYLIST from SharedPref, replacing whatever
     * the fetch methods had added to it.
     */
    public static ArrayList<MediaModel> fetchAllDataForNotification(Context context) {
        ArrayList<MediaModel> arrayList = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Uri queryUri = MediaStore.Files.getContentUri("external");
        long millis = System.currentTimeMillis();
        // media taken within the last five hours
        long fiveHoursAgo = millis - 18000000;

        // The bounds are bound as strings through the ? placeholders and compared against
        // datetaken, which is in milliseconds like the bounds.
        Cursor cursor = context.getContentResolver().query(queryUri, projection, "(media_type=1 OR media_type=3) AND datetaken >? and datetaken <? ", new String[]{fiveHoursAgo + "", millis + ""}, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");
        try {
            NEW_ARRAYLIST.clear();

            NEW_ARRAYLIST = SharedPref.getArrayFromGsonNew(context);

            if (cursor.moveToFirst()) {
                arrayList.clear();
                Calendar cal = Calendar.getInstance();
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File f = new File(filePath);
                    boolean exists = f.exists();

                    if (exists) {
                        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        cal.setTimeInMillis(datetaken);
                        MediaModel model = new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)), cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)), datetaken, DateFormat.format("dd MMM yyyy", cal).toString(), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                        arrayList.add(model);
                    }

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return arrayList;

    }

    /**
     * Scans NEW_ARRAYLIST for an entry with the same media id and stops at the first match. The
     * match goes into a list local to this call, so NEW_ARRAYLIST and every other field stay
     * unchanged. A null model or list makes the loop throw, and the catch only logs it.
     */
    public static void checkAndAddInArray(final MediaModel mediaModel) {
        try {
            ArrayList<MediaModel> arrayList = new ArrayList<>();
            for (int i = 0; i < NEW_ARRAYLIST.size(); i++) {
                if (NEW_ARRAYLIST.get(i).getMediaId() == mediaModel.getMediaId()) {
                    arrayList.add(mediaModel);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
