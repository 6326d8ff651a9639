/*
 * Shows the photos and videos recorded for one place, whose name arrives as the "city" extra, in a
 * three-column grid grouped under day-and-location headers, and lets the user select, delete,
 * copy, move, rename, share or hide them. Rows come from the location database through
 * AsyncTaskLoadImages, or from the JSON snapshot in LocationWiseActivity.json1 while that screen's
 * task is running, and generateItems turns them into the static items list that the adapter and
 * every tap index into. A long press starts selection mode, after which selectedImages and
 * positions grow in step and the bottom bar acts on them. Deleting, moving and copying append
 * folder records to the "icdir" or "vcdir" JSON list in default preferences. Deleting, moving and
 * hiding also set "isFolderChanged", so onResume reloads the grid.
 */
package mahi.photo.gallerystudio.Activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import mahi.photo.gallerystudio.Adapter.SubPlaceAdapter;
import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.AsyncTaskGetLocations;
import mahi.photo.gallerystudio.CommomData.AsyncTaskGetPhotoAndVideo;
import mahi.photo.gallerystudio.CommomData.DBHelperLocation;
import mahi.photo.gallerystudio.CommomData.DBLocationImage;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.LocaChangedDirectory;
import mahi.photo.gallerystudio.CommomData.LocationUtils;
import mahi.photo.gallerystudio.CommomData.RandomStringGenerator;
import mahi.photo.gallerystudio.Model.ListItems;
import mahi.photo.gallerystudio.Model.ModelContentItem;
import mahi.photo.gallerystudio.Model.ModelHeader;
import mahi.photo.gallerystudio.Model.ModelLocationImages;
import mahi.photo.gallerystudio.R;

import yogesh.firzen.filelister.FileListerDialog;
import yogesh.firzen.filelister.OnFileSelectedListener;

/**
 * One View.OnClickListener and one OnLongClickListener serve the grid tiles and the bottom-bar
 * buttons alike. Both are passed to SubPlaceAdapter and set on the bar icons, and they branch on
 * the clicked view's id.
 */
public class LocationFolderShowActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Master list of headers and content items built by generateItems. Every index kept in
     * positions or carried in a tile's tag points into this list, so any removal here shifts the
     * indices of the items after it.
     */
    public static ArrayList<ListItems> items;
    public static ArrayList<ListItems> itemSelect = new ArrayList();
    /**
     * Static flag set to true just before the image viewer is opened from this screen.
     */
    public static boolean isPlace = false;
    FrameLayout adContainer;
    AdView adView;
    SubPlaceAdapter adapter;
    /**
     * Place name from the launching intent. It is used as the toolbar title and as the key for
     * dbManager.getMediaOfCity.
     */
    String city;
    private Menu currentMenu;
    DBLocationImage dbManager;
    /**
     * Scratch list that is refilled from the preference JSON at each delete, move or copy, has one
     * or two records appended, and is written straight back.
     */
    private ArrayList<LocaChangedDirectory> directories;
    private int gridCount;
    ArrayList<ModelLocationImages> images;
    private Dialog infod;
    /**
     * True between a long press on a tile and the point where the last selection is cleared. While
     * it is true, a tile tap adds that tile to the selection instead of opening it.
     */
    boolean isSelection;
    private ImageView ivBack;
    private ImageView ivDelete;
    private ImageView ivMore;
    private ImageView ivPrivate;
    private LinearLayout llOptions;
    GridLayoutManager manager;
    private PopupWindow popupWindow;
    /**
     * Index into items of the tile most recently selected, or of the single item being renamed.
     */
    private int position;
    /**
     * Single shared editor for the default preferences. Each write path calls apply() on it after
     * putting its values.
     */
    private SharedPreferences.Editor prefsEditor;
    ProgressBar progress;
    RecyclerView rvGallery;
    private LocationUtils storageUtils;
    private Toolbar toolbar;
    private TextView tvCount;
    /**
     * Number of content items (headers excluded) that the last generateItems run added. It is
     * shown as the denominator in the "selected/total" counter.
     */
    int counts = 0;
    /**
     * Selected list items, kept parallel to positions, so entry i here is
     * items.get(positions.get(i)).
     */
    private ArrayList<ListItems> selectedImages = new ArrayList<>();
    /**
     * Indices into items of the selected tiles, in the same order as selectedImages. Deselection
     * relies on that pairing to remove both entries at one index.
     */
    private ArrayList<Integer> positions = new ArrayList<>();

    /**
     * Loads the place's media rows off the main thread and then rebuilds items and the adapter on
     * the main thread.
     */
    public class AsyncTaskLoadImages extends AsyncTask<Void, Void, Void> {
        String city;
        public AsyncTaskLoadImages(String s) {
            Log.d("GetData", "AsyncTaskLoadImages");
            this.city = s;
        }
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Queries the database only when LocationWiseActivity has no task running or no list is
         * held yet. Otherwise it keeps the JSON snapshot that onCreate or FetchPlaceItem decoded.
         */
        protected Void doInBackground(Void... voidArr) {
            Log.d("isTaskRunning", "doInBackground: "+LocationWiseActivity.isTaskRunning);
            if (!LocationWiseActivity.isTaskRunning || LocationFolderShowActivity.this.images == null) {
                LocationFolderShowActivity.this.images = LocationFolderShowActivity.this.dbManager.getMediaOfCity(this.city);
            }
            return null;
        }
        /**
         * Runs on the main thread. It rebuilds items from images and installs a fresh adapter, or
         * clears the grid when no item was produced.
         */
        protected void onPostExecute(Void r4) {
            Log.d("GetData", "onPostExecute");
            super.onPostExecute(r4);
            // the list that taps read is rebuilt on their thread
            try {
                // Any exception while grouping is dropped, which leaves items as whatever
                // generateItems had built before it threw.
                LocationFolderShowActivity.this.generateItems(LocationFolderShowActivity.this.images);
            } catch (Exception unused) {
            }
            // Items holding at least one header and content item get a new adapter; an empty list
            // falls through and detaches the adapter.
            if (LocationFolderShowActivity.items.size() > 0) {
                Log.d("GetData", "Adapter");
                ArrayList arrayList = LocationFolderShowActivity.items;
                LocationFolderShowActivity locationFolderShowActivity = LocationFolderShowActivity.this;
                // The adapter receives a copy of items, so later edits to the static list reach it
                // only through filterNewData or filter.
                LocationFolderShowActivity.this.adapter = new SubPlaceAdapter(locationFolderShowActivity, new ArrayList(arrayList), LocationFolderShowActivity.this, LocationFolderShowActivity.this);
                LocationFolderShowActivity.this.rvGallery.setAdapter(LocationFolderShowActivity.this.adapter);
                // Hides the spinner that onCreate shows while the other screen's task is running.
                if (LocationFolderShowActivity.this.progress.getVisibility() == View.VISIBLE) {
                    LocationFolderShowActivity.this.progress.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // Setting a null adapter empties the grid when the place has no media left, for
            // example after its last item was deleted.
            LocationFolderShowActivity.this.rvGallery.setAdapter(null);
        }
    }

    /**
     * Builds the toolbar, bottom bar, grid and banner, opens the location database and starts the
     * first load for the requested place.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dbManager = new DBLocationImage(this);
        setContentView(R.layout.location_activity);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.rvGallery = findViewById(R.id.rvGallery);
        this.progress = findViewById(R.id.progress);
        this.llOptions = findViewById(R.id.llOptions);
        this.tvCount = findViewById(R.id.tvCount);
        this.ivBack = findViewById(R.id.ivBack);
        this.ivBack.setOnClickListener(this);
        this.ivDelete = findViewById(R.id.ivDelete);
        // Caps the delete icon's width at its current measured height.
        this.ivDelete.setMaxWidth(this.ivDelete.getHeight());
        this.ivDelete.setOnClickListener(this);
        this.ivPrivate = findViewById(R.id.ivPrivate);
        this.ivPrivate.setOnClickListener(this);
        this.ivMore = findViewById(R.id.ivMore);
        this.ivMore.setOnClickListener(this);
        this.storageUtils = new LocationUtils(this);
        // The same editor serves delete, move, copy and hide, so each of them writes through one
        // SharedPreferences instance.
        this.prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The grid has three spans per row.
        this.manager = new GridLayoutManager(this, 3);
        this.manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int i) {
                // Items whose adapter view type is 0 take all three spans and fill a row; every
                // other type takes one span. This lookup runs only once the adapter is set in
                // onPostExecute.
                return LocationFolderShowActivity.this.adapter.getItemViewType(i) != 0 ? 1 : 3;
            }
        });
        this.adContainer = findViewById(R.id.fl_banner_locafolder);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner_id));
        // The banner view is configured and loaded before it is added to its frame container.
        AdsConfig.LoadAdaptiveBanner(this, this.adView);
        this.adContainer.addView(this.adView);
        // The database is opened here, before AsyncTaskLoadImages or any click queries it.
        this.dbManager.open();
        this.rvGallery.setLayoutManager(this.manager);
        // Starts from an empty list, so the background task sees a non-null list and queries the
        // database only when no other task is running.
        this.images = new ArrayList();
        this.city = getIntent().getStringExtra("city");
        getSupportActionBar().setTitle(this.city);
        getSupportActionBar().setElevation(15.0f);
        // While LocationWiseActivity's task is still running, the snapshot it serialised is
        // decoded with Gson into ModelLocationImages. The spinner stays visible until
        // AsyncTaskLoadImages finishes.
        if (LocationWiseActivity.isTaskRunning) {
            this.progress.setVisibility(View.VISIBLE);
            this.images = (ArrayList) new Gson().fromJson(LocationWiseActivity.json1, new TypeToken<ArrayList<ModelLocationImages>>() {
            }.getType());
        }
        // The load always starts here, whether images came from the snapshot or will be queried.
        new AsyncTaskLoadImages(this.city).execute(new Void[0]);
    }

    /**
     * Rebuilds items from the media rows: one ModelHeader for each distinct day, each followed by
     * the ModelContentItems of that day. It also recounts counts. Rows are visited in the given
     * order, and the day text is matched against headers that already exist.
     */
    public void generateItems(ArrayList<ModelLocationImages> media) {
        // The static list is replaced rather than cleared, so an adapter built on an earlier copy
        // keeps its old rows.
        items = new ArrayList();
        this.counts = 0;
        String date;
        String day;
        ModelHeader header;
        ModelContentItem contentItem;
        // An empty media list leaves items empty and counts at 0, and onPostExecute then removes
        // the adapter.
        if (media.size() > 0) {

            boolean sameDay = false;
            int headerIndex = 0;
            int index = 0;
            // Each pass handles one row. The first row always opens a new header; every later row
            // either joins an existing same-day header or opens one at the end.
            while (index < media.size()) {
                ModelLocationImages modelLocationImages = media.get(index);
                // Row 0 takes the else branch below, because no header exists yet to match
                // against.
                if (index != 0) {
                    date = media.get(index).getDate();
                    // Dates shorter than 13 digits are treated as seconds and padded to
                    // milliseconds. For example "1234567890" becomes "1234567890000" before it is
                    // parsed as a long.
                    if (date.length() < 13) {
                        date = date + "000";
                    }
                    // Day key such as "05 Mar 21". Header labels start with this text, so
                    // startsWith in the search below matches on the day alone, whatever place text
                    // follows it.
                    day = AsyncTaskGetPhotoAndVideo.getDate(Long.parseLong(date), "dd MMM yy");
                    // look for an existing header of the same day
                    int j = 0;
                    while (true) {
                        if (j >= items.size()) {
                            break;
                        } else if (!(items.get(j) instanceof ModelHeader)) {
                            j++;
                        } else if (((ModelHeader) items.get(j)).getDate().startsWith(day)) {
                            headerIndex = j;
                            sameDay = true;
                            break;
                        } else {
                            sameDay = false;
                            j++;
                        }
                    }
                    // A row from a day that is already listed joins that header, even when its
                    // area, city, state or country differs from the ones in the header label.
                    if (sameDay) {
                        contentItem = new ModelContentItem();
                        contentItem.setTitle(modelLocationImages.getTitle());
                        // Size is stored as the file's byte count in string form. File.length()
                        // gives 0 for a file that is missing, and the info dialog later parses
                        // this string.
                        contentItem.setSize(String.valueOf(new File(modelLocationImages.getPath()).length()));
                        contentItem.setLast_modified(modelLocationImages.getDate());
                        contentItem.setChecked(false);
                        contentItem.setAl_imagepath(modelLocationImages.getPath());
                        contentItem.setMediaBucketId(modelLocationImages.getFolderId());
                        contentItem.setMediaParent(modelLocationImages.getFolderPath());
                        contentItem.setId(modelLocationImages.getId());
                        contentItem.setTakenMilli(modelLocationImages.getTakenMilli());
                        // Each same-day row goes directly after its header, so rows of one day end
                        // up in reverse of the input order. Input A then B, both from one day,
                        // yields [header, B, A].
                        items.add(headerIndex + 1, contentItem);
                        // Only content items are counted, which keeps the total in the
                        // "selected/total" counter free of headers.
                        this.counts += 1;
                    } else {
                        // Builds the header label as the day followed by the least repetitive
                        // comma-joined place parts. With empty area and state, city "X" and
                        // country "Y", the label is "day X,Y"; if city equals country, it is just
                        // "day Y".
                        header = new ModelHeader();
                        // An empty area drops the area part; an empty state, or a city equal to
                        // state or country, drops the duplicated part.
                        if (modelLocationImages.getArea().isEmpty()) {
                            if (modelLocationImages.getState().isEmpty()) {
                                if (modelLocationImages.getCity().equals(modelLocationImages.getCountry())) {
                                    header.setDate(day + " " + modelLocationImages.getCountry());
                                } else {
                                    header.setDate(day + " " + modelLocationImages.getCity() + "," + modelLocationImages.getCountry());
                                }
                            } else if (modelLocationImages.getCity().equals(modelLocationImages.getState())) {
                                header.setDate(day + " " + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                            } else {
                                header.setDate(day + " " + modelLocationImages.getCity() + "," + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                            }
                        } else if (!modelLocationImages.getState().isEmpty() && modelLocationImages.getCity().equals(modelLocationImages.getState())) {
                            if (modelLocationImages.getArea().isEmpty()) {
                                header.setDate(day + " " + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                            } else {
                                header.setDate(day + " " + modelLocationImages.getArea() + "," + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                            }
                        } else if (modelLocationImages.getCity().equals(modelLocationImages.getCountry())) {
                            if (modelLocationImages.getArea().isEmpty()) {
                                header.setDate(day + " " + modelLocationImages.getCountry());
                            } else {
                                header.setDate(day + " " + modelLocationImages.getArea() + "," + modelLocationImages.getCountry());
                            }
                        } else {
                            // With all four parts present and distinct, the label becomes "day
                            // area,city,state,country".
                            header.setDate(day + " " + modelLocationImages.getArea() + "," + modelLocationImages.getCity() + "," + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                        }
                        // A new day's header and its first item go to the end of the list, so days
                        // appear in the order in which their first row occurs.
                        items.add(header);
                        contentItem = new ModelContentItem();
                        contentItem.setTitle(modelLocationImages.getTitle());
                        contentItem.setSize(String.valueOf(new File(modelLocationImages.getPath()).length()));
                        contentItem.setLast_modified(modelLocationImages.getDate());
                        contentItem.setChecked(false);
                        contentItem.setAl_imagepath(modelLocationImages.getPath());
                        contentItem.setMediaBucketId(modelLocationImages.getFolderId());
                        contentItem.setMediaParent(modelLocationImages.getFolderPath());
                        contentItem.setId(modelLocationImages.getId());
                        contentItem.setTakenMilli(modelLocationImages.getTakenMilli());
                        items.add(contentItem);
                        this.counts += 1;
                    }
                } else {
                    // The first row repeats the same seconds-to-milliseconds padding and label
                    // rules as the new-day branch above.
                    date = media.get(index).getDate();
                    if (date.length() < 13) {
                        date = date + "000";
                    }
                    day = AsyncTaskGetPhotoAndVideo.getDate(Long.parseLong(date), "dd MMM yy");
                    // The first row always opens the list with a header, so a content item never
                    // sits at index 0. The removal code relies on this when it reads the element
                    // at index k - 1.
                    header = new ModelHeader();
                    if (modelLocationImages.getArea().isEmpty()) {
                        if (modelLocationImages.getState().isEmpty()) {
                            if (modelLocationImages.getCity().equals(modelLocationImages.getCountry())) {
                                header.setDate(day + " " + modelLocationImages.getCountry());
                            } else {
                                header.setDate(day + " " + modelLocationImages.getCity() + "," + modelLocationImages.getCountry());
                            }
                        } else if (modelLocationImages.getCity().equals(modelLocationImages.getState())) {
                            header.setDate(day + " " + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                        } else {
                            header.setDate(day + " " + modelLocationImages.getCity() + "," + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                        }
                    } else if (!modelLocationImages.getState().isEmpty() && modelLocationImages.getCity().equals(modelLocationImages.getState())) {
                        if (modelLocationImages.getArea().isEmpty()) {
                            header.setDate(day + " " + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                        } else {
                            header.setDate(day + " " + modelLocationImages.getArea() + "," + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                        }
                    } else if (modelLocationImages.getCity().equals(modelLocationImages.getCountry())) {
                        if (modelLocationImages.getArea().isEmpty()) {
                            header.setDate(day + " " + modelLocationImages.getCountry());
                        } else {
                            header.setDate(day + " " + modelLocationImages.getArea() + "," + modelLocationImages.getCountry());
                        }
                    } else {
                        header.setDate(day + " " + modelLocationImages.getArea() + "," + modelLocationImages.getCity() + "," + modelLocationImages.getState() + "," + modelLocationImages.getCountry());
                    }
                    // Header then item, so after row 0 items is [header, item] and counts is 1.
                    items.add(header);
                    contentItem = new ModelContentItem();
                    contentItem.setTitle(modelLocationImages.getTitle());
                    contentItem.setSize(String.valueOf(new File(modelLocationImages.getPath()).length()));
                    contentItem.setLast_modified(modelLocationImages.getDate());
                    contentItem.setChecked(false);
                    contentItem.setAl_imagepath(modelLocationImages.getPath());
                    contentItem.setMediaBucketId(modelLocationImages.getFolderId());
                    contentItem.setMediaParent(modelLocationImages.getFolderPath());
                    contentItem.setId(modelLocationImages.getId());
                    contentItem.setTakenMilli(modelLocationImages.getTakenMilli());
                    items.add(contentItem);
                    this.counts++;
                }
                index++;
            }
        }
    }

    /**
     * Inflates the search menu and filters the grid by the typed text as the user types.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        this.currentMenu = menu;
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String str) {
                return false;
            }

            public boolean onQueryTextChange(String str) {
                // no list to filter before the place's media are loaded
                if (LocationFolderShowActivity.this.adapter != null) {
                    // The full static list is passed on each keystroke, so filtering always starts
                    // from the unfiltered items rather than from the previous result.
                    LocationFolderShowActivity.this.adapter.filter(LocationFolderShowActivity.items, str);
                }
                return true;
            }
        });
        // Opens the search field expanded as soon as the menu is created.
        searchView.setIconified(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Finishes this screen first and then starts a new AsyncTaskGetLocations, stored in
     * LocationWiseActivity's static field, so the places list gets rebuilt.
     */
    public void onBackPressed() {
        super.onBackPressed();
        LocationWiseActivity.getLocationsAsyncTask = new AsyncTaskGetLocations(this);
        LocationWiseActivity.getLocationsAsyncTask.execute(new Void[0]);
    }

    /**
     * The toolbar's up arrow follows the same path as the back key, including the rebuild of the
     * places list.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles taps for grid tiles and the bottom bar. Tile views carry their index into items as
     * an Integer tag, and bar buttons act on selectedImages and positions.
     */
    @Override
    public void onClick(final View view) {
        int itemIndex;
        Cursor mediaInfo;
        String storedPath;
        DataBaseHelper vaultDb;
        switch (view.getId()) {
            case R.id.frmAlbum:
                // The tag is the tile's index into the static items list, which the adapter is
                // expected to set when it binds the tile.
                itemIndex = ((Integer) view.getTag()).intValue();
                // In selection mode a tap appends the tile to both parallel lists, checks it and
                // refreshes the counter, for example "2/15".
                if (this.isSelection) {
                    this.selectedImages.add(items.get(itemIndex));
                    this.positions.add(Integer.valueOf(itemIndex));
                    items.get(itemIndex).setChecked(true);
                    this.adapter.notifyDataSetChanged();
                    this.position = itemIndex;
                    this.tvCount.setText(this.selectedImages.size() + "/" + this.counts);
                    return;
                }
                String al_imagepath = items.get(itemIndex).getAl_imagepath();
                // The extension check is case-insensitive. .jpg, jpeg, .png, .gif and .webp open
                // the image viewer, and any other file goes to the video player.
                if (al_imagepath.toLowerCase().endsWith(".jpg") || al_imagepath.toLowerCase().endsWith("jpeg") || al_imagepath.toLowerCase().endsWith(".png") || al_imagepath.toLowerCase().endsWith(".gif") || al_imagepath.toLowerCase().endsWith(".webp")) {
                    isPlace = true;
                    Intent intent = new Intent(this, LocationImageviewActivity.class);
                    // The viewer receives the parent folder's name, the file's absolute path under
                    // the key "folder_path", and the file name.
                    intent.putExtra("folder_name", new File(items.get(itemIndex).getAl_imagepath()).getParentFile().getName());
                    intent.putExtra("folder_path", new File(items.get(itemIndex).getAl_imagepath()).getAbsolutePath());
                    intent.putExtra("image_name", new File(items.get(itemIndex).getAl_imagepath()).getName());
                    startActivity(intent);
                } else {
                    // Every path that is not treated as an image goes to VideoPlayViewActivity as
                    // the "medium" extra.
                    Intent intent = new Intent(this, VideoPlayViewActivity.class);
                    intent.putExtra("medium", al_imagepath);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }
                return;
            // Leaves selection mode and unchecks every selected tile.
            case R.id.ivBack:
                findViewById(R.id.ivBack).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));
                clearSlections();
                return;
            // Asks for confirmation before deleting every selected file. The list, database and
            // preference updates happen only in the YES handler.
            case R.id.ivDelete:
                findViewById(R.id.ivDelete).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);


                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete?");
                // Handles each selected file in turn: the location row is removed, then the file
                // is deleted, and only after a successful delete is the folder record written and
                // the item removed from both grouped lists.
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        for (int i = 0; i < LocationFolderShowActivity.this.selectedImages.size(); i++) {
                            String al_imagepath = LocationFolderShowActivity.this.selectedImages.get(i).getAl_imagepath();
                            File file = new File(al_imagepath);
                            File parentFile = file.getParentFile();
                            String bucketId;
                            // Files ending in .mp4, .mkv, .wmv or .3gp (case-sensitive) count as
                            // video, and anything else as image. The chosen kind selects the
                            // bucket lookup and the preference key used.
                            if (al_imagepath.endsWith(".mp4") || al_imagepath.endsWith(".mkv") || al_imagepath.endsWith(".wmv") || al_imagepath.endsWith(".3gp")) {
                                bucketId = LocationFolderShowActivity.this.storageUtils.getBucketId(file.getAbsolutePath(), parentFile.getName(), "vid");
                            } else {
                                bucketId = LocationFolderShowActivity.this.storageUtils.getBucketId(file.getAbsolutePath(), parentFile.getName(), "img");
                            }
                            // Looks up the location row by the file path and reads back its stored
                            // path. The cursor is closed whether or not a row was found.
                            Cursor mediaInfo = LocationFolderShowActivity.this.dbManager.getMediaInfo(al_imagepath);
                            String mediaPath = "";
                            if (mediaInfo.getCount() > 0) {
                                mediaInfo.moveToFirst();
                                mediaPath = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
                            }
                            // An empty stored path means no row exists for the file, so nothing is
                            // deleted from the database.
                            if (!mediaPath.isEmpty()) {
                                LocationFolderShowActivity.this.dbManager.deleteMediaByPath(mediaPath);
                            }
                            mediaInfo.close();
                            // Only a file that was really deleted gets its folder recorded and its
                            // grid entry removed. A failed delete only shows "Can't delete" for
                            // that file.
                            if (file.delete()) {
                                LocaChangedDirectory locaChangedDirectory = new LocaChangedDirectory();
                                locaChangedDirectory.setFolder(parentFile.getName());
                                try {
                                    if (al_imagepath.endsWith(".mp4") || al_imagepath.endsWith(".mkv") || al_imagepath.endsWith(".wmv") || al_imagepath.endsWith(".3gp")) {
                                        LocationFolderShowActivity.this.storageUtils.deleteData("vid", al_imagepath);
                                        // Reads the JSON list of changed video folders. A missing
                                        // key gives null, which Gson decodes to null, so the list
                                        // starts empty.
                                        String stored = PreferenceManager.getDefaultSharedPreferences(LocationFolderShowActivity.this).getString("vcdir", null);
                                        LocationFolderShowActivity.this.directories = new Gson().fromJson(stored, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                        }.getType());
                                        if (LocationFolderShowActivity.this.directories == null) {
                                            LocationFolderShowActivity.this.directories = new ArrayList<>();
                                        }
                                        // The record names the parent folder and the bucket id
                                        // computed before the file was deleted.
                                        locaChangedDirectory.setFolderId(bucketId);
                                        locaChangedDirectory.setExisted(true);
                                        LocationFolderShowActivity.this.directories.add(locaChangedDirectory);
                                        LocationFolderShowActivity.this.prefsEditor.putString("vcdir", new Gson().toJson(LocationFolderShowActivity.this.directories));
                                        LocationFolderShowActivity.this.prefsEditor.apply();
                                    } else {
                                        LocationFolderShowActivity.this.storageUtils.deleteData("img", al_imagepath);
                                        String stored = PreferenceManager.getDefaultSharedPreferences(LocationFolderShowActivity.this).getString("icdir", null);
                                        LocationFolderShowActivity.this.directories = new Gson().fromJson(stored, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                        }.getType());
                                        if (LocationFolderShowActivity.this.directories == null) {
                                            LocationFolderShowActivity.this.directories = new ArrayList<>();
                                        }
                                        locaChangedDirectory.setFolderId(bucketId);
                                        locaChangedDirectory.setExisted(true);
                                        LocationFolderShowActivity.this.directories.add(locaChangedDirectory);
                                        LocationFolderShowActivity.this.prefsEditor.putString("icdir", new Gson().toJson(LocationFolderShowActivity.this.directories));
                                        LocationFolderShowActivity.this.prefsEditor.apply();
                                    }
                                } catch (Exception e) {
                                    Log.d("delete", e.toString());
                                }
                                // Finds the deleted path among the content items, removes it and,
                                // when it was the only item of its day, removes that day's header
                                // as well.
                                int k = 0;
                                while (true) {
                                    if (k >= LocationFolderShowActivity.items.size()) {
                                        break;
                                    } else if ((LocationFolderShowActivity.items.get(k) instanceof ModelContentItem) && LocationFolderShowActivity.items.get(k).getAl_imagepath().equals(al_imagepath)) {
                                        // drop the day header too when this was its only item
                                        if ((LocationFolderShowActivity.items.get(k - 1) instanceof ModelHeader) && k + 1 < LocationFolderShowActivity.items.size() && (LocationFolderShowActivity.items.get(k + 1) instanceof ModelHeader)) {
                                            // Middle case: in [H1, A, H2, B], deleting A at index
                                            // 1 finds H1 before it and H2 after it, so both H1 and
                                            // A are removed and [H2, B] is left.
                                            ArrayList headerAndItem = new ArrayList();
                                            headerAndItem.add(LocationFolderShowActivity.items.get(k - 1));
                                            headerAndItem.add(LocationFolderShowActivity.items.get(k));
                                            LocationFolderShowActivity.items.removeAll(headerAndItem);
                                        } else if (!(LocationFolderShowActivity.items.get(k - 1) instanceof ModelHeader) || k != LocationFolderShowActivity.items.size() - 1) {
                                            // The item has a same-day neighbour (the element
                                            // before it is not a header, or a non-header follows),
                                            // so only the item itself is removed.
                                            LocationFolderShowActivity.items.remove(k);
                                        } else {
                                            // Last-in-list case: in [H1, A, H2, B], deleting B at
                                            // index 3 finds H2 before it and nothing after it, so
                                            // H2 and B are both removed.
                                            ArrayList headerAndItem = new ArrayList();
                                            headerAndItem.add(LocationFolderShowActivity.items.get(k - 1));
                                            headerAndItem.add(LocationFolderShowActivity.items.get(k));
                                            LocationFolderShowActivity.items.removeAll(headerAndItem);
                                        }
                                        break;
                                    } else {
                                        k++;
                                    }
                                }
                                // Applies the same removal to the all-media list that
                                // AsyncTaskGetPhotoAndVideo holds, but handles only the
                                // header-on-both-sides case and otherwise removes just the item.
                                for (int j = 0; j < AsyncTaskGetPhotoAndVideo.arrayListdatess.size(); j++) {
                                    if ((AsyncTaskGetPhotoAndVideo.arrayListdatess.get(j) instanceof ModelContentItem) && AsyncTaskGetPhotoAndVideo.arrayListdatess.get(j).getAl_imagepath().equals(al_imagepath)) {
                                        if ((AsyncTaskGetPhotoAndVideo.arrayListdatess.get(j - 1) instanceof ModelHeader) && j + 1 < AsyncTaskGetPhotoAndVideo.arrayListdatess.size() && (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(j + 1) instanceof ModelHeader)) {
                                            ArrayList headerAndItem = new ArrayList();
                                            headerAndItem.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(j - 1));
                                            headerAndItem.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(j));
                                            AsyncTaskGetPhotoAndVideo.arrayListdatess.removeAll(headerAndItem);
                                        } else {
                                            AsyncTaskGetPhotoAndVideo.arrayListdatess.remove(j);
                                        }
                                        break;
                                    }
                                }
                            } else {
                                Toast.makeText(LocationFolderShowActivity.this, "Can't delete", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Toast.makeText(LocationFolderShowActivity.this, "Deleted successfully", Toast.LENGTH_SHORT).show();
                        // Pushes the edited static list to the adapter, since the adapter works on
                        // its own copy.
                        LocationFolderShowActivity.this.adapter.filterNewData(LocationFolderShowActivity.items);
                        LocationFolderShowActivity.this.llOptions.setVisibility(View.GONE);
                        LocationFolderShowActivity.this.toolbar.setVisibility(View.VISIBLE);
                        // Sets the flag that makes onResume here reload the place's media.
                        LocationFolderShowActivity.this.prefsEditor.putBoolean("isFolderChanged", true);
                        LocationFolderShowActivity.this.prefsEditor.apply();
                        LocationFolderShowActivity.this.clearSlections();
                    }
                });
                // Cancelling leaves both the files and the selection as they were.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
                return;
            // Opens the overflow menu for the current selection: copy, info, move, rename, select
            // all and share.
            case R.id.ivMore:
                findViewById(R.id.ivMore).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));
                final PopupMenu popup = new PopupMenu(this, this.ivMore);
                popup.getMenuInflater().inflate(R.menu.menu_place, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            // Opens a directory-only picker that starts at the external storage
                            // root, then copies the selection into the chosen folder.
                            case R.id.copyTo:
                                FileListerDialog createFileListerDialog = FileListerDialog.createFileListerDialog(LocationFolderShowActivity.this);
                                createFileListerDialog.setTitle("Copy to");
                                createFileListerDialog.setFileFilter(FileListerDialog.FILE_FILTER.DIRECTORY_ONLY);
                                createFileListerDialog.setDefaultDir(Environment.getExternalStorageDirectory());
                                createFileListerDialog.show();
                                createFileListerDialog.setOnFileSelectedListener(new OnFileSelectedListener() {
                                    @Override
                                    public void onFileSelected(File file, String copyPath) {
                                        // MoveTask receives a copy of the selection, because its
                                        // onPostExecute clears the live lists while it may still
                                        // be iterating. Passing false selects copy mode.
                                        new MoveTask(new ArrayList<>(LocationFolderShowActivity.this.selectedImages), copyPath, false).execute(new Void[0]);
                                        popup.dismiss();
                                    }
                                });
                                return true;
                            // Shows details for the selection: a count and total size for several
                            // items, or name, path, size, pixel size and modified time for one.
                            case R.id.info:
                                popup.dismiss();
                                LocationFolderShowActivity.this.infod = new Dialog(LocationFolderShowActivity.this, R.style.CustomDialog);
                                LocationFolderShowActivity.this.infod.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                LocationFolderShowActivity.this.infod.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                LocationFolderShowActivity.this.infod.setContentView(R.layout.locationdialog_info);
                                LocationFolderShowActivity.this.infod.setCanceledOnTouchOutside(true);
                                TextView tvName = LocationFolderShowActivity.this.infod.findViewById(R.id.tvName);
                                TextView lblPath = LocationFolderShowActivity.this.infod.findViewById(R.id.lblPath);
                                TextView tvPath = LocationFolderShowActivity.this.infod.findViewById(R.id.tvPath);
                                TextView tvSize = LocationFolderShowActivity.this.infod.findViewById(R.id.tvSize);
                                TextView tvFiles = LocationFolderShowActivity.this.infod.findViewById(R.id.tvFiles);
                                TextView lblModified = LocationFolderShowActivity.this.infod.findViewById(R.id.lblModified);
                                TextView lblFiles = LocationFolderShowActivity.this.infod.findViewById(R.id.lblFiles);
                                TextView lblName = LocationFolderShowActivity.this.infod.findViewById(R.id.lblName);
                                TextView tvModified = LocationFolderShowActivity.this.infod.findViewById(R.id.tvModified);
                                TextView btnOk = LocationFolderShowActivity.this.infod.findViewById(R.id.btnOk);
                                // With more than one item, the path and date rows are hidden and
                                // the name row shows the count instead.
                                if (LocationFolderShowActivity.this.selectedImages.size() > 1) {
                                    lblPath.setVisibility(View.GONE);
                                    tvPath.setVisibility(View.GONE);
                                    tvModified.setVisibility(View.GONE);
                                    lblModified.setVisibility(View.GONE);
                                    long total = 0L;
                                    int i = 0;
                                    while (true) {
                                        if (i >= LocationFolderShowActivity.this.selectedImages.size()) {
                                            break;
                                        }
                                        // Sums the byte counts that generateItems stored as
                                        // strings. Three items of 1000, 2000 and 3000 bytes give
                                        // 6000, which formatFileSize turns into readable units.
                                        total += Long.parseLong(LocationFolderShowActivity.this.selectedImages.get(i).getSize());
                                        i++;
                                    }
                                    lblName.setText("Total item selected");
                                    tvName.setText(LocationFolderShowActivity.this.selectedImages.size() + "");
                                    tvSize.setText(Formatter.formatFileSize(LocationFolderShowActivity.this, total));
                                    lblFiles.setVisibility(View.GONE);
                                    tvFiles.setVisibility(View.GONE);
                                } else {
                                    lblPath.setVisibility(View.VISIBLE);
                                    tvPath.setVisibility(View.VISIBLE);
                                    tvModified.setVisibility(View.VISIBLE);
                                    lblModified.setVisibility(View.VISIBLE);
                                    // Only index 0 is read. With one or zero items this branch
                                    // runs, so it needs at least one selected item.
                                    String path = LocationFolderShowActivity.this.selectedImages.get(0).getAl_imagepath();
                                    tvName.setText(LocationFolderShowActivity.this.selectedImages.get(0).getTitle());
                                    tvPath.setText(path);
                                    tvSize.setText(Formatter.formatFileSize(LocationFolderShowActivity.this, Long.parseLong(LocationFolderShowActivity.this.selectedImages.get(0).getSize())));
                                    Bitmap bitmap = null;
                                    try {
                                        // Decodes the whole image to read its size. An IOException
                                        // only leaves bitmap null, which hides the resolution row.
                                        bitmap = MediaStore.Images.Media.getBitmap(LocationFolderShowActivity.this.getContentResolver(), Uri.fromFile(new File(path)));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (bitmap != null) {
                                        float width = bitmap.getWidth();
                                        float height = bitmap.getHeight();
                                        tvFiles.setVisibility(View.VISIBLE);
                                        lblFiles.setVisibility(View.VISIBLE);
                                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                        // Pixel count is divided by 1,024,000 for the megapixel
                                        // figure, so 4000 x 3000 gives 12,000,000 / 1,024,000 ≈
                                        // 11.7, and the row reads "4000.0x3000.0 (11.7mp)".
                                        float megapixels = width * height / 1024000.0f;
                                        String pixel = width + "x" + height + " (" + decimalFormat.format(megapixels) + "mp)";
                                        tvFiles.setText(pixel);
                                    } else {
                                        lblFiles.setVisibility(View.GONE);
                                        tvFiles.setVisibility(View.GONE);
                                    }
                                    String last_modified = LocationFolderShowActivity.this.selectedImages.get(0).getLast_modified();
                                    // Uses the same padding of second timestamps to milliseconds
                                    // as generateItems before the time is formatted.
                                    if (last_modified.length() < 13) {
                                        last_modified = last_modified + "000";
                                    }
                                    String date = AsyncTaskGetPhotoAndVideo.getDate(Long.parseLong(last_modified), "dd/MM/yyyy hh:mm:ss a");
                                    tvModified.setText(date);
                                }
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        LocationFolderShowActivity.this.infod.dismiss();
                                    }
                                });
                                LocationFolderShowActivity.this.infod.show();
                                return true;
                            // Opens a directory picker, then renames each selected file into the
                            // chosen folder, picking a free name when the target name is taken.
                            case R.id.moveTO:
                                final FileListerDialog createFileListerDialog2 = FileListerDialog.createFileListerDialog(LocationFolderShowActivity.this);
                                createFileListerDialog2.setTitle("Move to");
                                createFileListerDialog2.setDefaultDir(Environment.getExternalStorageDirectory());
                                createFileListerDialog2.setFileFilter(FileListerDialog.FILE_FILTER.DIRECTORY_ONLY);
                                createFileListerDialog2.show();
                                createFileListerDialog2.setOnFileSelectedListener(new OnFileSelectedListener() {
                                    @Override
                                    public void onFileSelected(File file, String targetFolder) {
                                        // Walks positions rather than selectedImages, reading each
                                        // file's current path and title from the static items list
                                        // by index.
                                        for (int i = 0; i < LocationFolderShowActivity.this.positions.size(); i++) {
                                            String al_imagepath = LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.positions.get(i)).getAl_imagepath();
                                            File source = new File(al_imagepath);
                                            File parentFile = source.getParentFile();
                                            // The target keeps the item's title as its file name
                                            // in the chosen folder.
                                            String targetPath = targetFolder + "/" + LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.positions.get(i)).getTitle();
                                            String bucketId;
                                            // Picks video or image from the target path's
                                            // extension and computes the bucket id of the source
                                            // folder before the file leaves it.
                                            if (targetPath.endsWith(".mp4") || targetPath.endsWith(".mkv") || targetPath.endsWith(".wmv") || targetPath.endsWith(".3gp")) {
                                                bucketId = LocationFolderShowActivity.this.storageUtils.getBucketId(new File(al_imagepath).getAbsolutePath(), parentFile.getName(), "vid");
                                            } else {
                                                bucketId = LocationFolderShowActivity.this.storageUtils.getBucketId(new File(al_imagepath).getAbsolutePath(), parentFile.getName(), "img");
                                            }


                                            // pick a free "name (n).ext" when the target already exists
                                            if (new File(targetPath).exists()) {
                                                // For target ".../Pics/IMG.jpg", withoutExtension is
                                                // ".../Pics/IMG" and baseName is "IMG", so the
                                                // candidates tried are "IMG (1).jpg", "IMG (2).jpg"
                                                // and so on.
                                                String withoutExtension = targetPath.substring(0, targetPath.lastIndexOf('.'));
                                                String baseName = withoutExtension.substring(withoutExtension.lastIndexOf('/') + 1);
                                                // The candidate starts as the target folder, which
                                                // exists, so the loop below always builds at least
                                                // "name (1).ext".
                                                File candidate = new File(targetFolder);
                                                int n = 0;
                                                // The search stops after 32 tries, and targetPath is
                                                // then the last candidate whether or not it is free.
                                                while (candidate.exists() && n < 32) {
                                                    n++;
                                                    String freeName = baseName + " (" + n + ")." + LocationUtils.getExtFromFilename(LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.positions.get(i).intValue()).getTitle());
                                                    candidate = new File(targetFolder, freeName);
                                                    targetPath = candidate.getAbsolutePath();
                                                }
                                            }

                                            // A single rename call moves the file. On success the
                                            // item's path and title are updated in place, so the
                                            // tile keeps its index.
                                            if (new File(al_imagepath).renameTo(new File(targetPath))) {
                                                LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.positions.get(i).intValue()).setAl_imagepath(targetPath);
                                                LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.positions.get(i).intValue()).setTitle(new File(targetPath).getName());
                                                Toast.makeText(LocationFolderShowActivity.this, "Moved successfully", Toast.LENGTH_SHORT).show();
                                                // Two folder records are written, one for the
                                                // destination and one for the source, both marked as
                                                // existing.
                                                LocaChangedDirectory locaChangedDirectory = new LocaChangedDirectory();
                                                LocaChangedDirectory locaChangedDirectory2 = new LocaChangedDirectory();
                                                locaChangedDirectory.setFolder(parentFile.getName());
                                                locaChangedDirectory.setExisted(true);
                                                locaChangedDirectory2.setFolder(new File(targetFolder).getName());
                                                locaChangedDirectory2.setExisted(true);
                                                try {
                                                    if (targetPath.endsWith(".mp4") || targetPath.endsWith(".mkv") || targetPath.endsWith(".wmv") || targetPath.endsWith(".3gp")) {
                                                        LocationFolderShowActivity.this.storageUtils.updateData("vid", targetPath, al_imagepath);
                                                        LocationFolderShowActivity.this.directories = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(LocationFolderShowActivity.this).getString("vcdir", null), new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                                        }.getType());
                                                        if (LocationFolderShowActivity.this.directories == null) {
                                                            LocationFolderShowActivity.this.directories = new ArrayList<>();
                                                        }
                                                        locaChangedDirectory.setFolderId(bucketId);
                                                        // The new bucket id is computed from the moved
                                                        // file's path and the chosen directory's name.
                                                        String newBucketId = LocationFolderShowActivity.this.storageUtils.getBucketId(new File(targetPath).getAbsolutePath(), file.getName(), "vid");
                                                        locaChangedDirectory2.setFolderId(newBucketId);
                                                        // The destination record is appended before the
                                                        // source record.
                                                        LocationFolderShowActivity.this.directories.add(locaChangedDirectory2);
                                                        LocationFolderShowActivity.this.directories.add(locaChangedDirectory);
                                                        LocationFolderShowActivity.this.prefsEditor.putString("vcdir", new Gson().toJson(LocationFolderShowActivity.this.directories));
                                                        LocationFolderShowActivity.this.prefsEditor.apply();
                                                        Cursor mediaInfo = LocationFolderShowActivity.this.dbManager.getMediaInfo(al_imagepath);
                                                        if (mediaInfo.getCount() > 0) {
                                                            mediaInfo.moveToFirst();
                                                            // Rewrites the location row in place: new name and
                                                            // path, the destination folder's name and absolute
                                                            // path, and the new bucket id, keyed by the row's id
                                                            // column.
                                                            LocationFolderShowActivity.this.dbManager.update(new File(targetPath).getName(), targetPath, file.getName(), newBucketId, file.getAbsolutePath(), mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_ID)));
                                                        }
                                                        mediaInfo.close();
                                                    } else {
                                                        LocationFolderShowActivity.this.storageUtils.updateData("img", targetPath, al_imagepath);
                                                        LocationFolderShowActivity.this.directories = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(LocationFolderShowActivity.this).getString("icdir", null), new TypeToken<ArrayList<LocaChangedDirectory>>() {
                                                        }.getType());
                                                        if (LocationFolderShowActivity.this.directories == null) {
                                                            LocationFolderShowActivity.this.directories = new ArrayList<>();
                                                        }
                                                        locaChangedDirectory.setFolderId(bucketId);
                                                        String newBucketId = LocationFolderShowActivity.this.storageUtils.getBucketId(new File(targetPath).getAbsolutePath(), file.getName(), "img");
                                                        locaChangedDirectory2.setFolderId(newBucketId);
                                                        LocationFolderShowActivity.this.directories.add(locaChangedDirectory2);
                                                        LocationFolderShowActivity.this.directories.add(locaChangedDirectory);
                                                        LocationFolderShowActivity.this.prefsEditor.putString("icdir", new Gson().toJson(LocationFolderShowActivity.this.directories));
                                                        LocationFolderShowActivity.this.prefsEditor.apply();
                                                        Cursor mediaInfo2 = LocationFolderShowActivity.this.dbManager.getMediaInfo(al_imagepath);
                                                        if (mediaInfo2.getCount() > 0) {
                                                            mediaInfo2.moveToFirst();
                                                            LocationFolderShowActivity.this.dbManager.update(new File(targetPath).getName(), targetPath, file.getName(), newBucketId, file.getAbsolutePath(), mediaInfo2.getString(mediaInfo2.getColumnIndex(DBHelperLocation.COLUMN_ID)));
                                                        }
                                                        mediaInfo2.close();
                                                    }
                                                } catch (Exception e) {
                                                }
                                                // Hides the bottom bar and shows the toolbar again,
                                                // and does so for each file that moves.
                                                LocationFolderShowActivity.this.llOptions.setVisibility(View.GONE);
                                                LocationFolderShowActivity.this.toolbar.setVisibility(View.VISIBLE);
                                                popup.dismiss();
                                            } else {
                                                Toast.makeText(LocationFolderShowActivity.this, "Not moved", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        // After the loop the selection is cleared, the reload flag
                                        // is set and the adapter gets the updated list, whether or
                                        // not any rename succeeded.
                                        LocationFolderShowActivity.this.clearSlections();
                                        LocationFolderShowActivity.this.prefsEditor.putBoolean("isFolderChanged", true);
                                        LocationFolderShowActivity.this.prefsEditor.apply();
                                        LocationFolderShowActivity.this.adapter.filterNewData(LocationFolderShowActivity.items);
                                    }
                                });
                                return true;
                            // Renames one selected file inside its own folder through an input
                            // dialog.
                            case R.id.rename:
                                // Renaming is offered only for a single selection, since the
                                // dialog edits positions.get(0); with two or more selected it
                                // shows a hint instead.
                                if (LocationFolderShowActivity.this.selectedImages.size() < 2) {
                                    LocationFolderShowActivity.this.position = LocationFolderShowActivity.this.positions.get(0);
                                    final Dialog dialog = new Dialog(LocationFolderShowActivity.this, R.style.CustomDialog);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.gallery_dialog_rename);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setCanceledOnTouchOutside(true);
                                    final EditText editText = dialog.findViewById(R.id.txtRename);
                                    // Prefills the field with the title up to its last dot, so
                                    // "IMG_1.jpg" shows "IMG_1".
                                    String str = LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.position).getTitle().substring(0, LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.position).getTitle().lastIndexOf('.'));
                                    editText.setText(str);
                                    dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            // An empty name, or the unchanged prefill, is refused
                                            // with an error on the field and the dialog stays
                                            // open.
                                            if (editText.getText().toString().isEmpty()) {
                                                editText.setError("Enter new name first");
                                            } else if (editText.getText().toString().equals(str)) {
                                                editText.setError("Enter different name");
                                            } else {
                                                String al_imagepath = LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.position).getAl_imagepath();
                                                String extension = LocationUtils.getExtFromFilename(new File(al_imagepath).getName());
                                                // Builds the new path in the same folder and keeps
                                                // the original extension, so entering "Trip" for
                                                // ".../IMG_1.jpg" gives ".../Trip.jpg".
                                                String targetPath = new File(al_imagepath).getParentFile().getAbsolutePath() + "/" + editText.getText().toString() + "." + extension;
                                                // A clash gets the same "name (n).ext" search as
                                                // moving, up to 32 tries, with candidates placed in
                                                // the source file's folder.
                                                if (new File(targetPath).exists()) {
                                                    String withoutExtension = targetPath.substring(0, targetPath.lastIndexOf('.'));
                                                    String baseName = withoutExtension.substring(withoutExtension.lastIndexOf('/') + 1);
                                                    File candidate = new File(targetPath);
                                                    int n = 0;
                                                    while (candidate.exists() && n < 32) {
                                                        n++;
                                                        candidate = new File(new File(al_imagepath).getParentFile(), baseName + " (" + n + ")." + extension);
                                                        targetPath = candidate.getAbsolutePath();
                                                    }
                                                }
                                                // The database row and the grid item change only
                                                // after the rename on disk has succeeded.
                                                if (new File(al_imagepath).renameTo(new File(targetPath))) {
                                                    try {
                                                        if (targetPath.endsWith(".mp4") || targetPath.endsWith(".mkv") || targetPath.endsWith(".wmv") || targetPath.endsWith(".3gp")) {
                                                            LocationFolderShowActivity.this.storageUtils.updateData("vid", targetPath, al_imagepath);
                                                        } else {
                                                            LocationFolderShowActivity.this.storageUtils.updateData("img", targetPath, al_imagepath);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    // Unchecks the renamed item and updates its path and
                                                    // title in place before the adapter is refreshed.
                                                    LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.position).setChecked(false);
                                                    LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.position).setAl_imagepath(targetPath);
                                                    LocationFolderShowActivity.items.get(LocationFolderShowActivity.this.position).setTitle(new File(targetPath).getName());
                                                    LocationFolderShowActivity.this.adapter.filterNewData(LocationFolderShowActivity.items);
                                                    Cursor mediaInfo = LocationFolderShowActivity.this.dbManager.getMediaInfo(al_imagepath);
                                                    if (mediaInfo.getCount() > 0) {
                                                        mediaInfo.moveToFirst();
                                                        // Updates only the path and name of the location row
                                                        // that matches the old path.
                                                        LocationFolderShowActivity.this.dbManager.updateMedia(targetPath, new File(targetPath).getName(), mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_ID)));
                                                    }
                                                    mediaInfo.close();
                                                    Toast.makeText(LocationFolderShowActivity.this, "Renamed successfully", Toast.LENGTH_SHORT).show();
                                                    LocationFolderShowActivity.this.llOptions.setVisibility(View.GONE);
                                                    LocationFolderShowActivity.this.toolbar.setVisibility(View.VISIBLE);
                                                    dialog.dismiss();
                                                    popup.dismiss();
                                                    LocationFolderShowActivity.this.clearSlections();
                                                } else {
                                                    Log.d("Rename", "failed");
                                                    Toast.makeText(LocationFolderShowActivity.this, "Not renamed", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    });
                                    dialog.show();
                                    return true;
                                }
                                // With two or more items selected, the menu closes and only a hint
                                // is shown.
                                popup.dismiss();
                                Toast.makeText(LocationFolderShowActivity.this, "Select only one image", Toast.LENGTH_SHORT).show();
                                return true;
                            // Adds every content item that is not yet selected to both parallel
                            // lists and checks it. Headers are skipped by the type test.
                            case R.id.selectAll:
                                popup.dismiss();
                                for (int i = 0; i < LocationFolderShowActivity.items.size(); i++) {
                                    // The contains check keeps the already-selected indices from
                                    // being added twice, so the lists stay parallel.
                                    if (!LocationFolderShowActivity.this.positions.contains(Integer.valueOf(i)) && (LocationFolderShowActivity.items.get(i) instanceof ModelContentItem)) {
                                        LocationFolderShowActivity.this.positions.add(Integer.valueOf(i));
                                        LocationFolderShowActivity.this.selectedImages.add(LocationFolderShowActivity.items.get(i));
                                        LocationFolderShowActivity.items.get(i).setChecked(true);
                                    }
                                    // The adapter refresh and the counter update run on each pass
                                    // of the loop, so the counter ends at "counts/counts" once
                                    // every item is selected.
                                    LocationFolderShowActivity.this.adapter.notifyDataSetChanged();
                                    LocationFolderShowActivity.this.tvCount.setText(LocationFolderShowActivity.this.selectedImages.size() + "/" + LocationFolderShowActivity.this.counts);
                                }
                                return true;
                            // Sends the selected files together in one multi-item share intent.
                            case R.id.share:
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                // The grant flag lets the receiving app read the content URIs that
                                // FileProvider builds.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some images.");
                                shareIntent.setType("image/*");
                                ArrayList<Uri> uris = new ArrayList<>();
                                for (int i = 0; i < LocationFolderShowActivity.this.selectedImages.size(); i++) {
                                    String imgPath = LocationFolderShowActivity.this.selectedImages.get(i).getAl_imagepath();
                                    // Each file path becomes a content URI under this app's
                                    // FileProvider authority.
                                    uris.add(FileProvider.getUriForFile(LocationFolderShowActivity.this, "mahi.photo.gallerystudio.provider", new File(imgPath)));
                                }
                                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                LocationFolderShowActivity.this.startActivity(shareIntent);
                                // After the share intent starts, the break falls through to the
                                // common return true.
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
                return;
            // Copies each selected file to a randomly named sibling, records it in the private
            // store and removes the original from the location table and from both grouped lists.
            case R.id.ivPrivate:
                findViewById(R.id.ivPrivate).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_bounce));
                // The helper for the private store is opened once for the whole batch and closed
                // after the loop.
                vaultDb = new DataBaseHelper(this);
                for (int i = 0; i < this.selectedImages.size(); i++) {
                    try {
                        File file = new File(this.selectedImages.get(i).getAl_imagepath());
                        // The hidden copy sits in the same folder under a 30-character random name
                        // produced by RandomStringGenerator.
                        final File hidden = new File(file.getParent() + File.separator + new RandomStringGenerator(30).nextString());
                        // The original is removed only after the copy reports success and the copy
                        // exists on disk.
                        if (GlobalFun.copyFileToOther(file.getAbsolutePath(), hidden.getAbsolutePath()) && hidden.exists()) {
                            GlobalFun.deleteFileList(this, this.selectedImages.get(i));
                            // The private-store record links the list item to the hidden copy's
                            // path, and the item's id is then removed from favourites.
                            vaultDb.addToPrivatePlace(this.selectedImages.get(i), hidden.getAbsolutePath());
                            vaultDb.removeFromFavorite(this.selectedImages.get(i).getId());
                            storedPath = "";
                            // Removes the file's location row, looked up by its original absolute
                            // path, as the delete handler does.
                            mediaInfo = this.dbManager.getMediaInfo(file.getAbsolutePath());
                            if (mediaInfo.getCount() > 0) {
                                mediaInfo.moveToFirst();
                                storedPath = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
                            }
                            if (!storedPath.isEmpty()) {
                                this.dbManager.deleteMediaByPath(storedPath);
                            }
                            mediaInfo.close();
                            // Removes the item from the static list, together with its header when
                            // it was the only item of its day, by the same three cases as delete.
                            int j = 0;
                            while (true) {
                                if (j >= items.size()) {
                                    break;
                                } else if ((items.get(j) instanceof ModelContentItem) && items.get(j).getAl_imagepath().equals(file.getAbsolutePath())) {
                                    if ((items.get(j - 1) instanceof ModelHeader) && j + 1 < items.size() && (items.get(j + 1) instanceof ModelHeader)) {
                                        ArrayList<ListItems> headerAndItem = new ArrayList<>();
                                        headerAndItem.add(items.get(j - 1));
                                        headerAndItem.add(items.get(j));
                                        items.removeAll(headerAndItem);
                                    } else if (!(items.get(j - 1) instanceof ModelHeader) || j != items.size() - 1) {
                                        items.remove(j);
                                    } else {
                                        ArrayList<ListItems> headerAndItem = new ArrayList<>();
                                        headerAndItem.add(items.get(j - 1));
                                        headerAndItem.add(items.get(j));
                                        items.removeAll(headerAndItem);
                                    }
                                    break;
                                } else {
                                    j++;
                                }
                            }
                            // Applies the same removal to the all-media list, which handles only
                            // the header-on-both-sides case.
                            int k = 0;
                            while (true) {
                                if (k < AsyncTaskGetPhotoAndVideo.arrayListdatess.size()) {
                                    if ((AsyncTaskGetPhotoAndVideo.arrayListdatess.get(k) instanceof ModelContentItem) && AsyncTaskGetPhotoAndVideo.arrayListdatess.get(k).getAl_imagepath().equals(file.getAbsolutePath())) {
                                        if ((AsyncTaskGetPhotoAndVideo.arrayListdatess.get(k - 1) instanceof ModelHeader) && k + 1 < AsyncTaskGetPhotoAndVideo.arrayListdatess.size() && (AsyncTaskGetPhotoAndVideo.arrayListdatess.get(k + 1) instanceof ModelHeader)) {
                                            ArrayList<ListItems> headerAndItem = new ArrayList<>();
                                            headerAndItem.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(k - 1));
                                            headerAndItem.add(AsyncTaskGetPhotoAndVideo.arrayListdatess.get(k));
                                            AsyncTaskGetPhotoAndVideo.arrayListdatess.removeAll(headerAndItem);
                                        } else {
                                            AsyncTaskGetPhotoAndVideo.arrayListdatess.remove(k);
                                        }
                                        break;
                                    }
                                    k++;
                                } else {
                                    break;
                                }
                            }
                            Log.d("Moved", "Successfully");
                        }
                    } catch (Exception unused2) {
                        // Any exception affects only the current file; the loop moves on to the
                        // next selected item.
                        Toast.makeText(this, "Something Wrong, Try again", Toast.LENGTH_SHORT).show();
                    }
                }
                // The completion toast appears after the loop even if some files raised errors.
                // Then the selection is cleared and the reload flag is set.
                this.adapter.filterNewData(items);
                Toast.makeText(this, "Moved successfully", Toast.LENGTH_SHORT).show();
                this.llOptions.setVisibility(View.GONE);
                this.toolbar.setVisibility(View.VISIBLE);
                clearSlections();
                vaultDb.close();
                this.prefsEditor.putBoolean("isFolderChanged", true);
                this.prefsEditor.apply();
                return;
            // Tapping the check overlay of a selected tile deselects it, and deselecting the last
            // one leaves selection mode.
            case R.id.llSelected:
                itemIndex = ((Integer) view.getTag()).intValue();
                if (this.isSelection) {
                    if (this.selectedImages.size() > 1) {
                        // Finds the tile's slot in positions and removes that same slot from
                        // selectedImages, which keeps the two lists parallel.
                        int selectedIndex = this.positions.indexOf(Integer.valueOf(itemIndex));
                        this.positions.remove(selectedIndex);
                        this.selectedImages.remove(selectedIndex);
                    } else {
                        // The only remaining selection is being removed, so both lists are emptied
                        // and the bottom bar hides.
                        this.positions.clear();
                        this.selectedImages.clear();
                        this.isSelection = false;
                        this.llOptions.setVisibility(View.GONE);
                        this.toolbar.setVisibility(View.VISIBLE);
                    }
                    items.get(itemIndex).setChecked(false);
                    this.adapter.notifyDataSetChanged();
                    this.tvCount.setText(this.selectedImages.size() + "/" + this.counts);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * A long press on a tile enters selection mode with that tile selected. Other view ids return
     * false, so the normal click still fires.
     */
    public boolean onLongClick(View view) {
        // The tag is read before the id check, so every view that reaches this listener must carry
        // an Integer tag.
        int itemIndex = ((Integer) view.getTag()).intValue();
        if (view.getId() != R.id.frmAlbum) {
            return false;
        }
        // Once this flag is set, later tile taps add to the selection instead of opening the file.
        this.isSelection = true;
        this.selectedImages.add(items.get(itemIndex));
        this.positions.add(Integer.valueOf(itemIndex));
        items.get(itemIndex).setChecked(true);
        this.adapter.notifyDataSetChanged();
        this.position = itemIndex;
        this.llOptions.setVisibility(View.VISIBLE);
        this.toolbar.setVisibility(View.GONE);
        this.tvCount.setText(this.selectedImages.size() + "/" + this.counts);
        return true;
    }

    /**
     * Leaves selection mode: empties both parallel lists, unchecks the tiles they pointed to and
     * restores the toolbar.
     */
    public void clearSlections() {
        // An empty selection makes this a no-op, so calling it after an action that already
        // cleared the selection is harmless.
        if (this.selectedImages.size() > 0) {
            this.selectedImages.clear();
            if (this.positions.size() > 0) {
                for (int i = 0; i < this.positions.size(); i++) {
                    try {
                        // Indices can be past the end once delete or hide has shortened items, so
                        // an out-of-range index is skipped.
                        items.get(this.positions.get(i).intValue()).setChecked(false);
                    } catch (Exception unused) {
                    }
                    this.adapter.notifyDataSetChanged();
                }
                this.positions.clear();
            }
            this.llOptions.setVisibility(View.GONE);
            this.toolbar.setVisibility(View.VISIBLE);
            this.isSelection = false;
        }
    }

    /**
     * Delegates to handleMenuAction1. The two-argument overload reads the view id and returns
     * false, so this returns false for every view.
     */
    public boolean onClicking(View view) {
        if (handleMenuAction1(view)) {
            return true;
        }
        return false;
    }

    public boolean handleMenuAction1(View view) {
        // An empty selection returns false without delegating.
        if (this.selectedImages.isEmpty()) {
            return false;
        }
        return handleMenuAction1(view, this.selectedImages);
    }

    public boolean handleMenuAction1(View view, ArrayList<ListItems> arrayList) {
        view.getId();
        return false;
    }

    /**
     * Copies the listed files into one folder on a background thread, with a progress dialog and a
     * progress notification. In copy mode it also writes folder records and location rows for the
     * new files.
     */
    public class MoveTask extends AsyncTask<Void, String, Boolean> {
        private Button background;
        private Button cancel;
        private TextView curFile;
        private TextView curProg;
        private ProgressBar current;
        private Dialog dialog;
        /**
         * The files to process, copied from the selection when the task is created.
         */
        private final ArrayList<ListItems> docs;
        /**
         * True labels the dialog "Moving"; false labels it "Copying" and copies each file.
         */
        private boolean deleteAfter;
        private TextView from;
        private TextView name;
        Notification.Builder notification;
        NotificationManager notify;
        /**
         * Destination folder path, which is used both as a path and for its last name component.
         */
        private final String toDoc;
        private TextView to;
        private TextView totFile;
        private TextView totFiles;
        private TextView totProg;
        private TextView totSize;
        private ProgressBar total;
        private TextView txtTitle;
        /**
         * One-based number of the file being processed, incremented once per doc in doInBackground
         * and used for the overall percentage.
         */
        int count = 0;
        NotificationChannel notificationChannel = null;
        boolean isExist = false;
        /**
         * Number of files in the batch, which is the denominator for overall progress.
         */
        int fils;
        /**
         * Name of the first file that reported progress; while it is empty, the next update is
         * treated as the first.
         */
        String tempName;
        /**
         * Bucket id of the most recent copy, computed from its final path and the destination
         * folder name.
         */
        String folderId = null;
        /** The file that copyFile made last, under a free name where the target held the name already. */
        File copied;

        /**
         * Keeps the list, the target folder and the mode; the dialog and notification are set up
         * in onPreExecute.
         */
        public MoveTask(ArrayList<ListItems> docs, String toDoc, boolean deleteAfter) {
            this.docs = docs;
            this.toDoc = toDoc;
            this.deleteAfter = deleteAfter;
            Log.d("movetask", "run");
        }

        /**
         * Runs on the main thread before the copy. It builds the notification builder and the
         * progress dialog, and it resolves every view that onProgressUpdate writes to.
         */
        protected void onPreExecute() {
            this.notification = new Notification.Builder(LocationFolderShowActivity.this);
            this.notify = (NotificationManager) LocationFolderShowActivity.this.getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later a low-importance channel object is created here; it is
                // registered only on the first progress update.
                this.notificationChannel = new NotificationChannel("1", "progress", NotificationManager.IMPORTANCE_LOW);
            }
            // The notification's tap action is a PendingIntent wrapping an empty intent.
            PendingIntent activity = PendingIntent.getActivity(LocationFolderShowActivity.this, 0, new Intent(), 0);
            this.notification.setContentIntent(activity);
            this.dialog = new Dialog(LocationFolderShowActivity.this, R.style.CustomDialog);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.locationprogress_dialog);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touching outside the dialog does not close it; only the background button does.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.findViewById(R.id.llProgress).setBackgroundColor(LocationFolderShowActivity.this.getResources().getColor(R.color.colorAccent));
            // Both branches give the number of docs, so fils always equals docs.size().
            if (this.docs.size() == 1) {
                this.fils = 1;
            } else {
                this.fils = this.docs.size();
            }
            this.name = this.dialog.findViewById(R.id.name);
            this.totFiles = this.dialog.findViewById(R.id.totFiles);
            this.totSize = this.dialog.findViewById(R.id.totSize);
            this.from = this.dialog.findViewById(R.id.from);
            this.to = this.dialog.findViewById(R.id.to);
            this.txtTitle = this.dialog.findViewById(R.id.txtTitle);
            if (this.deleteAfter) {
                this.txtTitle.setText("Moving");
            } else {
                this.txtTitle.setText("Copying");
            }
            this.curFile = this.dialog.findViewById(R.id.curFile);
            this.curProg = this.dialog.findViewById(R.id.curProg);
            this.totFile = this.dialog.findViewById(R.id.totFile);
            this.totProg = this.dialog.findViewById(R.id.totProg);
            this.current = this.dialog.findViewById(R.id.current);
            this.total = this.dialog.findViewById(R.id.total);
            this.background = this.dialog.findViewById(R.id.background);
            // The background button only dismisses the dialog; the task keeps running and the
            // notification keeps updating.
            this.background.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MoveTask.this.dialog.dismiss();
                }
            });
            this.dialog.show();
        }

        /**
         * Handles each doc in turn. The return value is true when any doc threw.
         */
        protected Boolean doInBackground(Void... voidArr) {
            boolean failed = false;
            Iterator it = this.docs.iterator();
            while (it.hasNext()) {
                ListItems item = (ListItems) it.next();
                this.count++;
                try {
                    // In move mode, broadcastUri is called for the path the file would have in the
                    // target folder, as video or image by extension; this branch copies no bytes.
                    if (this.deleteAfter) {
                        String al_imagepath = item.getAl_imagepath();
                        File target = new File(this.toDoc + "/" + item.getTitle());
                        if (al_imagepath.endsWith(".mp4") || al_imagepath.endsWith(".mkv") || al_imagepath.endsWith(".wmv") || al_imagepath.endsWith(".3gp")) {
                            LocationFolderShowActivity.this.storageUtils.broadcastUri(target, "vid");
                        } else {
                            LocationFolderShowActivity.this.storageUtils.broadcastUri(target, "img");
                        }
                    } else {
                        // In copy mode, each file goes through copyFileOrDirectory, which catches
                        // its own exceptions and so rarely raises one here.
                        copyFileOrDirectory(item.getAl_imagepath(), this.toDoc);
                    }
                } catch (Exception e) {
                    // A failure marks the result but does not stop the remaining docs.
                    failed = true;
                }
            }
            return failed;
        }

        /**
         * Runs on the main thread after the last doc. It closes the dialog, cancels the
         * notification posted under id 0 and clears the selection.
         */
        protected void onPostExecute(Boolean bool) {
            this.dialog.dismiss();
            this.notification.setAutoCancel(true);
            this.notification.setOngoing(false);
            this.notification.setContentText("Copied File Successful");
            this.notify.cancel(0);
            LocationFolderShowActivity.this.clearSlections();
        }

        /**
         * Copies one file into targetFolder. It then records the destination folder in preferences
         * and adds a location row for the copy, using the source row's place fields. A directory
         * is handled only when it is empty.
         */
        public void copyFileOrDirectory(String sourcePath, String targetFolder) {
            try {
                File source = new File(sourcePath);
                File target = new File(targetFolder, source.getName());
                // Records whether the target folder already existed; the value is only logged.
                if (!new File(targetFolder).exists()) {
                    this.isExist = false;
                } else {
                    this.isExist = true;
                }
                Log.d("Exist?", "" + this.isExist);
                // Regular files are copied, while a directory is handled in the empty-directory
                // branch below.
                if (!source.isDirectory()) {
                    if (copyFile(source, target)) {
                        // The copy may have landed under a free "name (n).ext", so the real file
                        // that copyFile recorded replaces the planned target.
                        target = copied;
                        Log.d("Copied", "Successfully");
                        LocaChangedDirectory locaChangedDirectory = new LocaChangedDirectory();
                        locaChangedDirectory.setFolder(new File(this.toDoc).getName());
                        locaChangedDirectory.setExisted(true);
                        // The kind is taken from the source extension, so the copy is announced
                        // and recorded as video or image to match.
                        if (sourcePath.endsWith(".mp4") || sourcePath.endsWith(".mkv") || sourcePath.endsWith(".wmv") || sourcePath.endsWith(".3gp")) {
                            LocationFolderShowActivity.this.storageUtils.broadcastUri(target, "vid");
                            String stored = PreferenceManager.getDefaultSharedPreferences(LocationFolderShowActivity.this).getString("vcdir", null);
                            LocationFolderShowActivity.this.directories = new Gson().fromJson(stored, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                            }.getType());
                            if (LocationFolderShowActivity.this.directories == null) {
                                LocationFolderShowActivity.this.directories = new ArrayList();
                            }
                            // The bucket id comes from the copy's final path and the destination
                            // folder name, and it is stored in this task's folderId field.
                            this.folderId = LocationFolderShowActivity.this.storageUtils.getBucketId(target.getAbsolutePath(), new File(this.toDoc).getName(), "vid");
                            locaChangedDirectory.setFolderId(this.folderId);
                            LocationFolderShowActivity.this.directories.add(locaChangedDirectory);
                            LocationFolderShowActivity.this.prefsEditor.putString("vcdir", new Gson().toJson(LocationFolderShowActivity.this.directories));
                        } else {
                            LocationFolderShowActivity.this.storageUtils.broadcastUri(target, "img");
                            String stored = PreferenceManager.getDefaultSharedPreferences(LocationFolderShowActivity.this).getString("icdir", null);
                            LocationFolderShowActivity.this.directories = new Gson().fromJson(stored, new TypeToken<ArrayList<LocaChangedDirectory>>() {
                            }.getType());
                            if (LocationFolderShowActivity.this.directories == null) {
                                LocationFolderShowActivity.this.directories = new ArrayList();
                            }
                            this.folderId = LocationFolderShowActivity.this.storageUtils.getBucketId(target.getAbsolutePath(), new File(this.toDoc).getName(), "img");
                            locaChangedDirectory.setFolderId(this.folderId);
                            LocationFolderShowActivity.this.directories.add(locaChangedDirectory);
                            LocationFolderShowActivity.this.prefsEditor.putString("icdir", new Gson().toJson(LocationFolderShowActivity.this.directories));
                        }
                        LocationFolderShowActivity.this.prefsEditor.apply();
                        // A location row is written for the copy only if the source file has one;
                        // otherwise the copy gets no place data.
                        Cursor mediaInfo = LocationFolderShowActivity.this.dbManager.getMediaInfo(source.getAbsolutePath());
                        if (mediaInfo.getCount() > 0) {
                            mediaInfo.moveToFirst();
                            String area = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_AREA));
                            String city = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_CITY));
                            String state = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_STATE));
                            String country = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_COUNTRY));
                            String type = mediaInfo.getString(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE));
                            int id = mediaInfo.getInt(mediaInfo.getColumnIndex(DBHelperLocation.COLUMN_ID));
                            // Looks up the copy's id in MediaStore by its absolute path. If no
                            // entry exists yet, the source row's id is kept.
                            Cursor copyInfo = getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{target.getAbsolutePath()}, null);
                            if (copyInfo.moveToFirst()) {
                                id = copyInfo.getInt(0);
                            }
                            copyInfo.close();
                            File parentFile = target.getParentFile();
                            // Inserts a row for the copy that reuses the source's area, city,
                            // state, country and type, with the copy's own name, path, size,
                            // folder and modified time.
                            LocationFolderShowActivity.this.dbManager.insert(id, target.getName(), target.getAbsolutePath(), String.valueOf(target.length()), parentFile.getName(), this.folderId, parentFile.getAbsolutePath(), area, city, state, country, String.valueOf(target.lastModified()), type);
                        }
                        mediaInfo.close();
                    }
                } else if (source.list().length == 0) {
                    // An empty source directory is recreated at the target. A non-empty directory
                    // is left alone.
                    target.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e.toString());
            }
        }

        /**
         * Streams source into a free name inside target's folder, publishing progress after each
         * chunk. It returns true on completion, and false if the folder cannot be made, the file
         * cannot be created or an I/O error occurs.
         */
        public boolean copyFile(File source, File target) throws IOException {
            String newName = null;
            File copy;
            String targetPath = target.getPath();
            // The folder is taken from the target path up to its last '/'.
            String targetFolderPath = targetPath.substring(0, targetPath.lastIndexOf('/'));
            FileInputStream fileInputStream = null;
            File targetFolder = new File(targetFolderPath);
            // Copies in 100 KB chunks (102,400 bytes); each chunk triggers one progress update.
            byte[] buffer = new byte[102400];
            BufferedOutputStream bufferedOutputStream = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                fileInputStream = new FileInputStream(source);
                // A missing folder is created together with its parents, and the copy is abandoned
                // if that fails.
                if (!targetFolder.exists() && !targetFolder.mkdirs()) {
                    return false;
                }
                // newName is always null here, so the copy starts with the source's own file name.
                if (!TextUtils.isEmpty(newName)) {
                    copy = new File(targetFolder, newName + "." + LocationUtils.getExtFromFilename(source.getName()));
                } else {
                    copy = new File(targetFolder, source.getName());
                }
                String sourcePath = source.getAbsolutePath();
                // For "/a/b/IMG.jpg", withoutExtension is "/a/b/IMG" and baseName is "IMG". A name
                // without a dot makes lastIndexOf return -1, and substring then throws, which is
                // caught by the caller.
                String withoutExtension = sourcePath.substring(0, sourcePath.lastIndexOf('.'));
                String baseName = withoutExtension.substring(withoutExtension.lastIndexOf('/') + 1);
                // pick a free "name (n).ext" in the target folder
                int n = 0;
                // Tries "IMG (1).jpg", "IMG (2).jpg" and so on up to 32 times. If every name is
                // taken, the last candidate is used and createNewFile fails.
                while (copy.exists() && n < 32) {
                    n++;
                    // Names without an extension get " (n)" appended and no dot.
                    if (TextUtils.isEmpty(LocationUtils.getExtFromFilename(source.getName()))) {
                        if (!TextUtils.isEmpty(baseName)) {
                            copy = new File(targetFolder, baseName + " (" + n + ")");
                        } else {
                            copy = new File(targetFolder, source.getName());
                        }
                    } else if (!TextUtils.isEmpty(baseName)) {
                        copy = new File(targetFolder, baseName + " (" + n + ")." + LocationUtils.getExtFromFilename(source.getName()));
                    } else {
                        copy = new File(targetFolder, source.getName());
                    }
                }
                // Set before createNewFile, so copyFileOrDirectory can pick up the final name once
                // this method returns true.
                copied = copy;
                // A false result means the file appeared in the meantime, so the copy is not
                // written.
                if (!copy.createNewFile()) {
                    return false;
                }
                long copiedBytes = 0;
                // Total size of the batch, summed from the size strings stored on each item and
                // shown in the dialog.
                long size = (long) this.docs.size();
                long totalSize = 0;
                if (size == 1) {
                    totalSize = Long.parseLong(this.docs.get(0).getSize());
                } else {
                    for (int i = 0; i < this.docs.size(); i++) {
                        totalSize += Long.parseLong(this.docs.get(i).getSize());
                    }
                }
                if (this.docs.size() == 1 && this.fils > 1 && this.count >= 1) {
                    this.count++;
                }
                // Size of the source file, which is the denominator of the per-file percentage.
                long length = source.length();
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(copy));
                bufferedInputStream = new BufferedInputStream(new FileInputStream(source));

                while (true) {
                    int read = bufferedInputStream.read(buffer, 0, buffer.length);
                    if (read == -1) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                    copiedBytes += (long) read;
                    // Publishes seven strings: file percent, file length, file count, file name,
                    // batch size, source path and target folder. For a 256,000-byte file, the
                    // first chunk reports 102,400 × 100 / 256,000 = 40. An empty file reads -1 at
                    // once, so nothing is published and no division runs.
                    publishProgress(new String[]{String.valueOf((100 * copiedBytes) / length), String.valueOf(length), String.valueOf(this.fils), source.getName(), String.valueOf(totalSize), source.getPath(), targetFolder.getPath()});
                }
                return true;
            } catch (FileNotFoundException e3) {
                e3.printStackTrace();
                return false;
            } catch (IOException e4) {
                e4.printStackTrace();
                return false;
            } finally {
                // Runs on every exit: it flushes and closes the output, then closes both input
                // streams, logging any error from closing.
                try {
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.flush();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }

        /**
         * Runs on the main thread with the seven strings from copyFile. It updates the dialog and,
         * on the first call only, posts the progress notification.
         */
        protected void onProgressUpdate(String... strArr) {
            boolean firstUpdate = false;
            long filePercent = Long.parseLong(strArr[0]);
            int fileProgress = (int) filePercent;
            int fileCount = Integer.parseInt(strArr[2]);
            // Overall percent is the current file's one-based number over the file count, so the
            // second of four files shows 50 until the next file starts.
            int totalPercent = (this.count * 100) / fileCount;
            String fileName = strArr[3];
            String fromPath = strArr[5];
            String toPath = strArr[6];
            String formatFileSize = Formatter.formatFileSize(LocationFolderShowActivity.this, Long.parseLong(strArr[4]));
            // The first update records the file name, which marks the notification as not yet
            // posted.
            if (TextUtils.isEmpty(this.tempName)) {
                this.tempName = fileName;
                firstUpdate = true;
            }
            this.name.setText(fileName);
            this.totFiles.setText("" + fileCount);
            this.totSize.setText(formatFileSize);
            this.from.setText(fromPath);
            this.to.setText(toPath);
            this.curFile.setText(fileName);
            this.curProg.setText(filePercent + "%");
            this.totFile.setText(this.count + "/" + fileCount);
            this.current.setProgress(fileProgress);
            // Several files drive the overall bar by file count; a single file drives it by its
            // own byte progress.
            if (fileCount > 1) {
                this.total.setProgress(totalPercent);
                this.totProg.setText(totalPercent + "%");
            } else {
                this.total.setProgress(fileProgress);
                this.totProg.setText(fileProgress + "%");
            }
            if (this.deleteAfter) {
                this.notification.setContentTitle("Moving " + fileCount + " Files");
            } else {
                this.notification.setContentTitle("Copying " + fileName + "   Total " + fileCount + " Files");
            }
            // The ongoing notification is built and posted under id 0 once, on the first progress
            // update. Later updates change the builder but do not post again.
            if (firstUpdate) {
                this.notification.setAutoCancel(false);
                this.notification.setSmallIcon(R.mipmap.ic_laucher_app);
                this.notification.setOngoing(true);
                this.notification.setContentText(fileName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.notification.setChannelId("2");
                    this.notify.createNotificationChannel(this.notificationChannel);
                }
                this.notify.notify(0, this.notification.build());
            }
        }
    }

    /**
     * Copies the file at the first path to the third path in 100 KB chunks. It returns true after
     * flushing and closing both streams, and false on any exception, whose message is logged.
     */
    private boolean copyFile(String str, String str2, String str3) {
        try {
            FileInputStream fileInputStream = new FileInputStream(str);
            FileOutputStream fileOutputStream = new FileOutputStream(str3);
            byte[] bArr = new byte[102400];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    fileInputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    return true;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (FileNotFoundException e) {
            Log.e("tag", e.getMessage());
            return false;
        } catch (Exception e2) {
            Log.e("tag", e2.getMessage());
            return false;
        }
    }

    /**
     * Shows the spinner and reloads the place's media, either by starting AsyncTaskLoadImages or
     * by regrouping the LocationWiseActivity snapshot directly.
     */
    private class FetchPlaceItem extends AsyncTask<Void, Void, Void> {
        private FetchPlaceItem() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            LocationFolderShowActivity.this.progress.setVisibility(View.VISIBLE);
        }

        public Void doInBackground(Void... voidArr) {
            // With no task running elsewhere, loading is handed to AsyncTaskLoadImages, which
            // rebuilds the adapter itself.
            if (!LocationWiseActivity.isTaskRunning) {
                new AsyncTaskLoadImages(LocationFolderShowActivity.this.city).execute(new Void[0]);
            } else {
                // While the other screen's task runs, its JSON snapshot is decoded and grouped
                // here. The static items list is rebuilt, but no new adapter is installed.
                LocationFolderShowActivity.this.images = (ArrayList) new Gson().fromJson(LocationWiseActivity.json1, new TypeToken<ArrayList<ModelLocationImages>>() {
                }.getType());
                Log.d("json1", "doInBackground: "+LocationWiseActivity.json1);
                LocationFolderShowActivity.this.generateItems(LocationFolderShowActivity.this.images);
            }
            return null;
        }

        /**
         * Hides the spinner once the background step returns, which can happen before a started
         * AsyncTaskLoadImages has finished.
         */
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            LocationFolderShowActivity.this.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the place's media whenever delete, move or hide has set "isFolderChanged". Since
     * that runs AsyncTaskLoadImages, items and the adapter are rebuilt.
     */
    protected void onResume() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isFolderChanged", false)) {
            new AsyncTaskLoadImages(this.city).execute(new Void[0]);
        }
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
