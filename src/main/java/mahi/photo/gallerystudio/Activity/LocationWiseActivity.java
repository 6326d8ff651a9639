/*
 * Shows the device's photos and videos grouped by place as a two-column list of city folders, and
 * lets the user open a city or multi-select folders and delete every file in them. Folder data
 * lives in the static arrayListFolders. It is filled either by AsyncTaskGetLocations or, while a
 * location task is flagged as running, straight from the DBLocationImage city table, and a
 * LocationAdapter gets a copy of it on each reload. Taps from the adapter come back through
 * onClick, keyed by view id with the folder index in the view tag. Deletion removes files from
 * disk, their location records and their entries in AsyncTaskGetPhotoAndVideo.arrayListdatess, and
 * logs the changed directories in shared preferences. Connectivity changes reported by DroidNet
 * and pull-to-refresh both restart the location load.
 */
package mahi.photo.gallerystudio.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.Adapter.EmptyLocationAdapter;
import mahi.photo.gallerystudio.Adapter.LocationAdapter;
import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.AsyncTaskGetLocations;
import mahi.photo.gallerystudio.CommomData.AsyncTaskGetPhotoAndVideo;
import mahi.photo.gallerystudio.CommomData.DBHelperLocation;
import mahi.photo.gallerystudio.CommomData.DBLocationImage;
import mahi.photo.gallerystudio.CommomData.LinearLayoutManagerWrapper;
import mahi.photo.gallerystudio.CommomData.LocaChangedDirectory;
import mahi.photo.gallerystudio.CommomData.LocationUtils;
import mahi.photo.gallerystudio.Model.AdItem;
import mahi.photo.gallerystudio.Model.LocationWiseFolder;
import mahi.photo.gallerystudio.Model.ModelContentItem;
import mahi.photo.gallerystudio.Model.ModelHeader;
import mahi.photo.gallerystudio.Model.ModelLocationImages;
import mahi.photo.gallerystudio.Model.ModelLocationsAlbums;
import mahi.photo.gallerystudio.R;

/**
 * Serves as the click listener for the toolbar option icons and the adapter rows, and as the
 * DroidNet listener that reloads the folders when connectivity returns.
 */
public class LocationWiseActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, DroidListener {


    private Toolbar toolbar;
    /**
     * Holds the JSON of one city's media list, written just before LocationFolderShowActivity is
     * started while a location task is running; being static, it outlives this instance.
     */
    public static String json1;
    /**
     * Read on every folder tap and on every resume to choose between starting a new location task
     * and reading cities from the database; nothing in this class assigns it.
     */
    public static boolean isTaskRunning = false;
    RecyclerView recyclerView;
    DBLocationImage dbManager;
    private int gridCount;
    public static ArrayList<String> selectedCImages = new ArrayList<>();
    ImageView ivBack;
    ImageView ivDelete;
    ImageView ivShare;
    ImageView ivMore;
    LinearLayout llOptions;
    public static boolean placeCollages = false;
    /**
     * Static so the refresh listener can stop the spinner; it is looked up again on every resume.
     */
    public static SwipeRefreshLayout swipeRefreshLayout;
    TextView tvEmpty;
    private DroidNet droidNet;
    FrameLayout fl_location_banner;
    AdView adView;

    int sixteen, sixtysix;


    /**
     * Installs the custom toolbar as the action bar with a back arrow and sets its title view to
     * Place; it must run after setContentView so the ids resolve.
     */
    private void bindToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvT = toolbar.findViewById(R.id.tvTooltitle);
        tvT.setText("Place");

    }

    /**
     * Leaves selection mode: unchecks every selected folder, empties both selection lists, closes
     * the popup if it is open and hides the option bar. It does nothing when no album is selected,
     * so in that case isSelection keeps its value.
     */
    public void clearSlections() {
        if (this.selectedAlbums.size() > 0) {
            if (this.arrayListPositions.size() > 0) {
                for (int i = 0; i < this.arrayListPositions.size(); i++) {
                    // by the folder itself: a delete may have taken folders out of the list
                    this.selectedAlbums.get(i).setChecked(false);
                    locationAdapter.notifyDataSetChanged();
                }
                this.arrayListPositions.clear();
            }
            this.selectedAlbums.clear();
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            this.llOptions.setVisibility(View.GONE);
            this.isSelection = false;
        }
    }

    /**
     * Loaded from preferences in onResume.
     */
    boolean isFolderChanged;
    public static AsyncTaskGetLocations getLocationsAsyncTask;
    PopupWindow popupWindow;
    TextView tvCount;
    /**
     * Index of the last folder added to the selection; the single-folder delete path points it at
     * the one folder still selected and deletes that folder.
     */
    int position;

    /**
     * Sets up the layout, opens the location database, attaches an adaptive banner, wires the
     * option icons to this listener and registers with DroidNet. Loading the folders is left to
     * onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationwisedata);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dbManager = new DBLocationImage(this);
        // The manager opened here is replaced by a new one on every resume.
        this.dbManager.open();



        fl_location_banner = findViewById(R.id.fl_location_banner);

        // The banner is built in code and added to the frame only after AdsConfig has configured
        // it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdsConfig.LoadAdaptiveBanner(this, adView);

        fl_location_banner.addView(adView);

        bindToolbar();
        this.tvEmpty = findViewById(R.id.tvEmpty);
        this.tvEmpty.setVisibility(View.GONE);

        sixteen = getPix(16, this);
        sixtysix = getPix(66, this);

        recyclerView = findViewById(R.id.rvImages);
        llOptions = findViewById(R.id.llOptions);
        this.ivBack = findViewById(R.id.ivBack);
        this.ivBack.setOnClickListener(this);
        this.ivShare = findViewById(R.id.ivShare);
        this.ivShare.setOnClickListener(this);
        this.ivDelete = findViewById(R.id.ivDelete);
        this.ivDelete.setMaxWidth(llOptions.getHeight());
        this.ivDelete.setOnClickListener(this);
        this.ivMore = findViewById(R.id.ivMore);
        this.ivMore.setOnClickListener(this);
        tvCount = findViewById(R.id.tvCount);

        // One editor is shared by every later write, including the isFolderChanged flag and the
        // two changed-directory lists.
        this.prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        storageUtils = new LocationUtils(this);

        this.droidNet = DroidNet.getInstance();
        // Balanced by removeInternetConnectivityChangeListener in onDestroy.
        this.droidNet.addInternetConnectivityListener(this);
    }

    /**
     * Scales the value with TypedValue.applyDimension against the screen's display metrics and
     * truncates the float result toward zero.
     */
    public static int getPix(int dp, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Dispatches on the clicked view's id. Row views from the adapter carry the folder index as an
     * Integer tag, and a missing tag would throw when it is unboxed.
     */
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ivBack) {

            findViewById(R.id.ivBack).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));


            // Back only leaves selection mode; it does not close the screen.
            if (this.selectedAlbums.size() > 0) {
                clearSlections();
            }

        } else if (id == R.id.ivDelete) {

            findViewById(R.id.ivDelete).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));


            // Nothing is deleted until YES is pressed; NO just cancels the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                private static final String TAG = "";

                public void onClick(DialogInterface dialog, int which) {
                    // More than one selected folder takes the multi-folder path over
                    // arrayListPositions; otherwise only the folder at position is deleted.
                    if (selectedAlbums.size() > 1) {
                        // emptied folders leave the list after the loop, which reads the others by index
                        ArrayList<ModelLocationsAlbums> emptied = new ArrayList<>();
                        int i = 0;
                        while (i < arrayListPositions.size()) {
                            int deleteCount = 0;
                            // The folder on disk is the parent of each item's file in turn, as a
                            // city's media may lie in several directories.
                            String selectedPath = ((ModelLocationImages) arrayListFolders.get(arrayListPositions.get(i)).getImages().get(0)).getPath();
                            File folderToDelete = new File(selectedPath).getParentFile();
                            int j = 0;
                            while (true) {
                                if (j >= arrayListFolders.get(arrayListPositions.get(i)).getImages().size()) {
                                    break;


                                } else {
                                    String path = ((ModelLocationImages) arrayListFolders.get(arrayListPositions.get(i)).getImages().get(j)).getPath();
                                    folderToDelete = new File(path).getParentFile();
                                    String bucket_id = "";
                                    // Videos are recognised only by these four extensions;
                                    // anything else is treated as an image. This choice picks both
                                    // the vid or img bucket and the preference key used below.
                                    if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")) {
                                        try {
                                            bucket_id = storageUtils.getBucketId(folderToDelete.getAbsolutePath(), folderToDelete.getName(), "vid");
                                        } catch (Exception e) {
                                            Log.d("", "onClick: " + e.getMessage());
                                            bucket_id = storageUtils.getBucketId(folderToDelete.getAbsolutePath(), folderToDelete.getName(), "vid");
                                        }
                                    } else {
                                        try {
                                            bucket_id = storageUtils.getBucketId(folderToDelete.getAbsolutePath(), folderToDelete.getName(), "img");
                                        } catch (Exception e2) {
                                            Log.d("", "onClick: " + e2.getMessage());
                                            bucket_id = storageUtils.getBucketId(folderToDelete.getAbsolutePath(), folderToDelete.getName(), "img");
                                        }
                                    }
                                    File fileToDelete = new File(path);
                                    // The database record and the gallery bookkeeping are updated
                                    // only after the file is gone from disk.
                                    if (fileToDelete.delete()) {
                                        String media_path;
                                        // The row is looked up by file path; when no row matches,
                                        // media_path stays empty and no record is deleted.
                                        Cursor cursor = dbManager.getMediaInfo(path);
                                        if (cursor.getCount() > 0) {
                                            cursor.moveToFirst();
                                            media_path = cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
                                        } else {
                                            media_path = "";
                                        }
                                        if (!media_path.isEmpty()) {
                                            dbManager.deleteMediaByPath(media_path);
                                        }
                                        LocaChangedDirectory locaChangedDirectory = new LocaChangedDirectory();
                                        locaChangedDirectory.setFolder(folderToDelete.getName());
                                        try {
                                            if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")) {
                                                storageUtils.deleteData("vid", path);
                                                // Read-modify-write of the stored list: the JSON
                                                // under vcdir is parsed, one entry for this file is
                                                // appended and the whole list is written back, so
                                                // deleting three videos in one folder adds three
                                                // entries. A missing key yields null, which is
                                                // replaced by a new list.
                                                String gsonPrefs1 = PreferenceManager.getDefaultSharedPreferences(LocationWiseActivity.this).getString("vcdir", null);
                                                directories = (ArrayList) new Gson().fromJson(gsonPrefs1, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                                }.getType());
                                                if (directories == null) {
                                                    directories = new ArrayList<>();
                                                }
                                                locaChangedDirectory.setFolderId(bucket_id);
                                                locaChangedDirectory.setExisted(true);
                                                directories.add(locaChangedDirectory);
                                                String gsonData1 = new Gson().toJson(directories);
                                                prefsEditor.putString("vcdir", gsonData1);
                                                prefsEditor.apply();
                                            } else {
                                                storageUtils.deleteData("img", path);
                                                // Same pattern as for videos, but under the icdir
                                                // key.
                                                String gsonPrefs2 = PreferenceManager.getDefaultSharedPreferences(LocationWiseActivity.this).getString("icdir", null);
                                                directories = (ArrayList) new Gson().fromJson(gsonPrefs2, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                                }.getType());
                                                if (directories == null) {
                                                    directories = new ArrayList<>();
                                                }
                                                locaChangedDirectory.setFolderId(bucket_id);
                                                locaChangedDirectory.setExisted(true);
                                                directories.add(locaChangedDirectory);
                                                String gsonData2 = new Gson().toJson(directories);
                                                prefsEditor.putString("icdir", gsonData2);
                                                prefsEditor.apply();
                                            }
                                        } catch (Exception e3) {
                                            Log.d("delete", e3.toString());
                                        }
                                        deleteCount++;
                                        int x = 0;
                                        while (true) {
                                            // Scans the shared date-grouped list for the deleted
                                            // path and removes only its first match.
                                            if (x >= AsyncTaskGetPhotoAndVideo.arrayListdatess.size()) {
                                                break;
                                            }

                                            if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x) instanceof ModelContentItem) {
                                                if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x).getAl_imagepath().equals(path)) {
                                                    // An item sitting between two headers, or after the
                                                    // last one, is the only one of its date, so its header
                                                    // goes with it; for example [H, item, H] becomes [H].
                                                    if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x - 1) instanceof ModelHeader && (x + 1 == AsyncTaskGetPhotoAndVideo.arrayListdatess.size() || AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x + 1) instanceof ModelHeader)) {
                                                        ArrayList arrayList = new ArrayList();
                                                        arrayList.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x - 1));
                                                        arrayList.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x));
                                                        AsyncTaskGetPhotoAndVideo.arrayListdatess.removeAll(arrayList);
                                                    } else {
                                                        AsyncTaskGetPhotoAndVideo.arrayListdatess.remove(x);
                                                    }
                                                    break;
                                                }
                                            }
                                            x++;
                                        }
                                    } else {
                                        // Even when the file could not be deleted, its location
                                        // record is still removed.
                                        String media_path2;
                                        Cursor cursor2 = dbManager.getMediaInfo(path);
                                        if (cursor2.getCount() > 0) {
                                            cursor2.moveToFirst();
                                            media_path2 = cursor2.getString(cursor2.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
                                        } else {
                                            media_path2 = "";
                                        }
                                        if (!media_path2.isEmpty()) {
                                            dbManager.deleteMediaByPath(media_path2);
                                        }
                                    }
                                    j++;
                                }
                            }
                            if (deleteCount == arrayListFolders.get(arrayListPositions.get(i)).getImages().size()) {
                                emptied.add(arrayListFolders.get(arrayListPositions.get(i)));
                            }
                            i++;
                        }
                        arrayListFolders.removeAll(emptied);
                        Toast.makeText(LocationWiseActivity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        // Single-folder path: the one folder still selected (the last tap may
                        // have been one that unselected another).
                        position = arrayListPositions.get(0);
                        String selectedPath2 = ((ModelLocationImages) arrayListFolders.get(position).getImages().get(0)).getPath();
                        File folderToDelete2 = new File(selectedPath2).getParentFile();
                        int j3 = 0;
                        int deleteCount2 = 0;
                        while (true) {
                            if (j3 >= arrayListFolders.get(position).getImages().size()) {
                                break;

                            }
                            String path2 = ((ModelLocationImages) arrayListFolders.get(position).getImages().get(j3)).getPath();
                            folderToDelete2 = new File(path2).getParentFile();
                            String bucket_id2 = "";
                            if (path2.endsWith(".mp4") || path2.endsWith(".mkv") || path2.endsWith(".wmv") || path2.endsWith(".3gp")) {
                                try {
                                    bucket_id2 = storageUtils.getBucketId(folderToDelete2.getAbsolutePath(), folderToDelete2.getName(), "vid");
                                } catch (Exception e4) {
                                    Log.d("", "onClick: " + e4.getMessage());
                                    bucket_id2 = storageUtils.getBucketId(folderToDelete2.getAbsolutePath(), folderToDelete2.getName(), "vid");
                                }
                            } else {
                                try {
                                    bucket_id2 = storageUtils.getBucketId(folderToDelete2.getAbsolutePath(), folderToDelete2.getName(), "img");
                                } catch (Exception e5) {
                                    Log.d("", "onClick: " + e5.getMessage());
                                    bucket_id2 = storageUtils.getBucketId(folderToDelete2.getAbsolutePath(), folderToDelete2.getName(), "img");
                                }
                            }
                            File fileToDelete2 = new File(path2);
                            if (fileToDelete2.delete()) {
                                String media_path3;
                                Cursor cursor3 = dbManager.getMediaInfo(path2);
                                if (cursor3.getCount() > 0) {
                                    cursor3.moveToFirst();
                                    media_path3 = cursor3.getString(cursor3.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
                                } else {
                                    media_path3 = "";
                                }
                                if (!media_path3.isEmpty()) {
                                    dbManager.deleteMediaByPath(media_path3);
                                }
                                LocaChangedDirectory locaChangedDirectory2 = new LocaChangedDirectory();
                                locaChangedDirectory2.setFolder(folderToDelete2.getName());
                                try {
                                    if (path2.endsWith(".mp4") || path2.endsWith(".mkv") || path2.endsWith(".wmv") || path2.endsWith(".3gp")) {
                                        storageUtils.deleteData("vid", path2);
                                        String gsonPrefs = PreferenceManager.getDefaultSharedPreferences(LocationWiseActivity.this).getString("vcdir", null);
                                        directories = (ArrayList) new Gson().fromJson(gsonPrefs, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                        }.getType());
                                        if (directories == null) {
                                            directories = new ArrayList<>();
                                        }
                                        locaChangedDirectory2.setFolderId(bucket_id2);
                                        locaChangedDirectory2.setExisted(true);
                                        directories.add(locaChangedDirectory2);
                                        String gsonData = new Gson().toJson(directories);
                                        prefsEditor.putString("vcdir", gsonData);
                                        prefsEditor.apply();
                                    } else {
                                        storageUtils.deleteData("img", path2);
                                        String gsonPrefs2 = PreferenceManager.getDefaultSharedPreferences(LocationWiseActivity.this).getString("icdir", null);
                                        directories = (ArrayList) new Gson().fromJson(gsonPrefs2, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                        }.getType());
                                        if (directories == null) {
                                            directories = new ArrayList<>();
                                        }
                                        locaChangedDirectory2.setFolderId(bucket_id2);
                                        locaChangedDirectory2.setExisted(true);
                                        directories.add(locaChangedDirectory2);
                                        String gsonData2 = new Gson().toJson(directories);
                                        prefsEditor.putString("icdir", gsonData2);
                                        prefsEditor.apply();
                                    }
                                    // Counted only when the storage delete and the preference
                                    // write finished without throwing, so a folder can be dropped
                                    // only if every item got through this step.
                                    deleteCount2++;
                                } catch (Exception e6) {
                                    Log.d("delete", e6.toString());
                                }

                                // Keeps an ad that was removed along with an emptied date group,
                                // so it can be placed again below.
                                AdItem adItem = null;
                                int x2 = 0;
                                while (true) {
                                    if (x2 >= AsyncTaskGetPhotoAndVideo.arrayListdatess.size()) {
                                        break;

                                    }
                                    if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2) instanceof ModelContentItem) {
                                        if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2).getAl_imagepath().equals(path2)) {
                                            // An item directly after a header and directly before
                                            // an ad is removed together with both; for example
                                            // [H1, item, ad, H2] becomes [H2]. Any other case
                                            // removes just the item.
                                            if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2 - 1) instanceof ModelHeader) {
                                                if (x2 + 1 < AsyncTaskGetPhotoAndVideo.arrayListdatess.size() && AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2 + 1) instanceof AdItem) {
                                                    ArrayList arrayList2 = new ArrayList();
                                                    adItem = (AdItem) AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2 + 1);
                                                    arrayList2.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2 - 1));
                                                    arrayList2.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2));
                                                    arrayList2.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(x2 + 1));
                                                    AsyncTaskGetPhotoAndVideo.arrayListdatess.removeAll(arrayList2);
                                                    break;
                                                }
                                            }

                                            AsyncTaskGetPhotoAndVideo.arrayListdatess.remove(x2);
                                            break;
                                        }
                                    }
                                    x2++;
                                }
                                // Re-insert the removed ad just before the second header, or at the top if there is none
                                if (adItem != null) {
                                    int index = 0;
                                    int headersSeen = 0;
                                    while (true) {
                                        if (index >= AsyncTaskGetPhotoAndVideo.arrayListdatess.size()) {
                                            // Reached when fewer than two headers exist, including
                                            // an empty list; the ad then goes to the top.
                                            AsyncTaskGetPhotoAndVideo.arrayListdatess.add(0, adItem);
                                            break;
                                        }

                                        if (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(index) instanceof ModelHeader) {
                                            // headersSeen counts the headers before this one; on the second the ad
                                            // is inserted at index - 1. Tracing [H, c, c, H, c]: the
                                            // second header is at 3, so the ad goes to index 2,
                                            // giving [H, c, ad, c, H, c].
                                            if (headersSeen + 1 == 2) {
                                                AsyncTaskGetPhotoAndVideo.arrayListdatess.add(index - 1, adItem);
                                                break;
                                            }

                                            headersSeen++;
                                        }
                                        index++;
                                    }
                                }
                            } else {
                                // As in the multi-folder path, a file that could not be deleted
                                // still loses its location record.
                                String media_path4;
                                Cursor cursor4 = dbManager.getMediaInfo(path2);
                                if (cursor4.getCount() > 0) {
                                    cursor4.moveToFirst();
                                    media_path4 = cursor4.getString(cursor4.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
                                } else {
                                    media_path4 = "";
                                }
                                if (!media_path4.isEmpty()) {
                                    dbManager.deleteMediaByPath(media_path4);
                                }
                            }
                            j3++;

                        }
                        // The folder leaves the list, and success is shown, only when every one of
                        // its items was counted. A folder of 4 items with 3 counted stays, and no
                        // message appears.
                        if (deleteCount2 == arrayListFolders.get(position).getImages().size()) {
                            Toast.makeText(LocationWiseActivity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                            arrayListFolders.remove(position);
                        }
                    }
                    // Set after either path so that code reading isFolderChanged can tell folders
                    // changed. The adapter then receives the updated folder list and selection
                    // mode is cleared.
                    prefsEditor.putBoolean("isFolderChanged", true);
                    prefsEditor.apply();
                    locationAdapter.filterNewData(arrayListFolders);
                    clearSlections();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else if (id == R.id.ivMore) {

            findViewById(R.id.ivMore).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));


        } else if (id == R.id.llSelected) {
            // In selection mode, tapping a checked row deselects it. The index is found in
            // arrayListPositions and the same index is removed from selectedAlbums, so the two
            // lists must stay aligned.
            int pos = ((Integer) v.getTag()).intValue();
            if (isSelection) {
                if (arrayListPositions.contains(Integer.valueOf(pos))) {
                    int index = arrayListPositions.indexOf(Integer.valueOf(pos));
                    arrayListPositions.remove(index);
                    selectedAlbums.remove(index);
                }
                // Removing the last selection leaves selection mode and hides the option bar.
                if (arrayListPositions.size() == 0) {
                    llOptions.setVisibility(View.GONE);
                    arrayListPositions.clear();
                    selectedAlbums.clear();
                    isSelection = false;
                }
                ((LocationWiseFolder) arrayListFolders.get(pos)).setChecked(false);
                locationAdapter.notifyDataSetChanged();
                // Shows the selected count over the total; for example, 2 of 5 folders gives 2/5.
                tvCount.setText(selectedAlbums.size() + "/" + arrayListFolders.size());
            }
        } else if (id == R.id.frmAlbum) {


            findViewById(R.id.frmAlbum).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));

            int pos = ((Integer) v.getTag()).intValue();
            // This branch runs when the tapped entry is not a LocationWiseFolder; a
            // LocationWiseFolder falls through to the selection and open cases below.
            if (arrayListFolders == null || arrayListFolders.size() <= 0 || !(arrayListFolders.get(pos) instanceof LocationWiseFolder)) {
                this.dbManager.open();
                ArrayList<ModelLocationImages> cityMedia = this.dbManager.getMediaOfCity(arrayListFolders.get(pos).getCity());


                Gson gson = new Gson();
                Log.d("isTaskRunning", "onclick: " + isTaskRunning);
                // With no location task running, only the city name is passed in the intent.
                if (!isTaskRunning) {
                    Intent intent = new Intent(this, LocationFolderShowActivity.class);
                    intent.putExtra("city", arrayListFolders.get(pos).getCity());
                    startActivity(intent);
                    return;
                }
                // While a task is running, the city's media from the database is serialised into
                // json1 before the next screen starts.
                json1 = new Gson().toJson(cityMedia);
                Intent intent = new Intent(this, LocationFolderShowActivity.class);
                Log.d("json1", "onclick: " + json1);
                intent.putExtra("city", arrayListFolders.get(pos).getCity());
                startActivity(intent);
            } else if (this.isSelection) {
                if (!this.arrayListPositions.contains(Integer.valueOf(pos))) {
                    this.arrayListPositions.add(Integer.valueOf(pos));
                    position = pos;
                    this.selectedAlbums.add((LocationWiseFolder) arrayListFolders.get(pos));
                }
                ((LocationWiseFolder) arrayListFolders.get(pos)).setChecked(true);
                locationAdapter.notifyDataSetChanged();
                tvCount.setText(selectedAlbums.size() + "/" + arrayListFolders.size());
            } else if (!isTaskRunning) {
                Intent intent = new Intent(this, LocationFolderShowActivity.class);
                intent.putExtra("city", arrayListFolders.get(pos).getCity());
                startActivity(intent);
            } else {
                // While a task is running, the city's media is read from the database and stored
                // in json1 before opening.
                ArrayList<ModelLocationImages> cityMedia = this.dbManager.getMediaOfCity(arrayListFolders.get(pos).getCity());


                json1 = new Gson().toJson(cityMedia);
                Intent intent = new Intent(this, LocationFolderShowActivity.class);
                Log.d("json1", "onclick: " + json1);
                intent.putExtra("city", arrayListFolders.get(pos).getCity());
                startActivity(intent);
            }
        }
    }

    /**
     * A long press on a folder starts selection mode with that folder selected.
     */
    public boolean onLongClick(View v) {
        this.isSelection = true;
        this.llOptions.setVisibility(View.VISIBLE);
        onClick(v);
        return true;
    }

    /**
     * Static so other classes can reach it. It is replaced by a new empty list on each resume, so
     * anything holding the old reference does not see later loads. It starts empty, as DroidNet
     * reports the network while onCreate registers, before the first resume.
     */
    public static ArrayList<ModelLocationsAlbums> arrayListFolders = new ArrayList<>();
    public boolean isSelection = false;
    LocationUtils storageUtils;
    /**
     * Rebuilt on every load; static so other classes can reach the current adapter.
     */
    public static LocationAdapter locationAdapter;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Scratch list reused by each preference read-modify-write in the delete handler.
     */
    private ArrayList<LocaChangedDirectory> directories;
    /**
     * selectedAlbums and arrayListPositions are parallel lists: entry k of one matches entry k of
     * the other, and both are cleared together.
     */
    private ArrayList<LocationWiseFolder> selectedAlbums = new ArrayList<>();
    private ArrayList<Integer> arrayListPositions = new ArrayList<>();

    public void onDestroy() {
        super.onDestroy();
        this.droidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Called by DroidNet. On reconnect with an active network it clears the folders, restarts the
     * location task and installs a new adapter built from a copy taken right after the clear; on
     * disconnect it only shows the empty text.
     */
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            this.tvEmpty.setVisibility(View.GONE);
            if (isInternetAvailable()) {

                arrayListFolders.clear();

                getLocationsAsyncTask = new AsyncTaskGetLocations(this);
                getLocationsAsyncTask.execute(new Void[0]);
                locationAdapter = new LocationAdapter(new ArrayList(arrayListFolders), this, this, this);
                this.recyclerView.setAdapter(locationAdapter);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.tvEmpty.setVisibility(View.GONE);
            } else if (arrayListFolders == null) {

                this.recyclerView.setAdapter(new EmptyLocationAdapter());
            } else {
                // With a DroidNet connect event but no active network, a list that already exists
                // is kept and only a toast is shown.
                Toast.makeText(this, "No internet connection available", Toast.LENGTH_SHORT).show();
            }


        } else {
            this.tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Forwards one item id to onBackPressed; every item is still passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the screen on every resume: it opens a new database manager, sets a two-column
     * layout, replaces arrayListFolders, shows the refresh spinner and wires pull-to-refresh, then
     * loads folders as described below. super.onResume is called last.
     */
    public void onResume() {
        this.dbManager = new DBLocationImage(this);
        this.dbManager.open();
        this.isFolderChanged = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFolderChanged", false);
        this.gridCount = 2;
        this.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, 2));
        this.recyclerView.setHasFixedSize(true);
        arrayListFolders = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.srlPlace);
        // The spinner starts here; in this class it is turned off only in the refresh listener.
        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh repeats the load only when a network is available. Without one, it
            // shows the empty adapter if there is no list and otherwise a toast. The spinner is
            // stopped in both cases.
            public void onRefresh() {
                if (!LocationWiseActivity.this.isInternetAvailable()) {
                    if (LocationWiseActivity.arrayListFolders == null) {
                        LocationWiseActivity.this.recyclerView.setAdapter(new EmptyLocationAdapter());
                        LocationWiseActivity.this.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(LocationWiseActivity.this, "No internet connection available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LocationWiseActivity.arrayListFolders.clear();
                    LocationWiseActivity.getLocationsAsyncTask = new AsyncTaskGetLocations(LocationWiseActivity.this);
                    LocationWiseActivity.getLocationsAsyncTask.execute(new Void[0]);
                    LocationWiseActivity.locationAdapter = new LocationAdapter(new ArrayList(LocationWiseActivity.arrayListFolders), LocationWiseActivity.this, LocationWiseActivity.this, LocationWiseActivity.this);
                    LocationWiseActivity.this.recyclerView.setAdapter(LocationWiseActivity.locationAdapter);
                    LocationWiseActivity.this.recyclerView.setVisibility(View.VISIBLE);
                    LocationWiseActivity.this.tvEmpty.setVisibility(View.GONE);
                }
                LocationWiseActivity.swipeRefreshLayout.setRefreshing(false);
            }
        });
        // On a first launch without a network, the empty adapter and message are shown;
        // MainActivity.isFirstTime is set outside this class.
        if (MainActivity.isFirstTime && !isInternetAvailable()) {
            this.recyclerView.setAdapter(new EmptyLocationAdapter());
            this.tvEmpty.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Please Connect to internet.", Toast.LENGTH_SHORT).show();
        } else if (isInternetAvailable()) {

            // Either a new location task is started or, while one is flagged as running, the
            // cities already stored in the database are shown at once.
            if (!isTaskRunning) {
                getLocationsAsyncTask = new AsyncTaskGetLocations(this);
                getLocationsAsyncTask.execute(new Void[0]);
            } else {
                ArrayList<LocationWiseFolder> allCities = this.dbManager.getAllCities();
                arrayListFolders.addAll(allCities);
            }
            // The adapter receives a copy of the list as it stands at this moment.
            locationAdapter = new LocationAdapter(new ArrayList(arrayListFolders), this, this, this);
            this.recyclerView.setAdapter(locationAdapter);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.tvEmpty.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "Please Connect to internet.", Toast.LENGTH_SHORT).show();
            this.tvEmpty.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Returns true when the active network is connected or connecting; no active network gives
     * false.
     */
    public boolean isInternetAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
