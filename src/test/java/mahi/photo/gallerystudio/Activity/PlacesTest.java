/*
 * Checks Places, which groups geotagged media by the city a geocoder names for their coordinates
 * and opens each city as a timeline. setUp clears the location and main databases and registers
 * answers in the Phone.Geocoding shadow for four coordinates. It then dates each picture a fixed
 * number of days after MAY. AsyncTasks run inline unless a test swaps in a queue or a thread pool
 * to catch a screen in the middle of loading, copying or scanning. The helpers lay the lists out,
 * read rows back as text, and map a row to its file through LocationFolderShowActivity.items, the
 * static full list behind the adapter.
 */
package mahi.photo.gallerystudio.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;

import mahi.photo.gallerystudio.App;
import mahi.photo.gallerystudio.CommomData.DBHelperLocation;
import mahi.photo.gallerystudio.CommomData.DBLocationImage;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Model.LocationWiseFolder;
import mahi.photo.gallerystudio.Model.ModelMediaLock;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Geocoding.class)
public class PlacesTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    // noon on the first of May 2024
    private static final long MAY = 1714564800000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private File tower, arch, louvre, bridge;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // With InlineExecutorService each AsyncTask's background work runs at once on the thread
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // the databases' folder is computed once per run, so earlier tests' rows stay there
        if (DBLocationImage.database != null) {
            // Closes the static handle an earlier test left open before its file is deleted.
            DBLocationImage.database.close();
        }
        // Deletes the location database at its path under GlobalFun.DATABASE_PATH, and the next
        // line the main database by the name DataBaseHelper reports.
        context.deleteDatabase(GlobalFun.DATABASE_PATH + DBHelperLocation.DB_NAME);
        context.deleteDatabase(new DataBaseHelper(context).getDatabaseName());
        // The static flag would otherwise carry a scan's running state over from an earlier test.
        LocationWiseActivity.isTaskRunning = false;
        // Each answer gives a neighbourhood, city, region and country for a coordinate pair;
        // Lyon's has no neighbourhood.
        Phone.Geocoding.place(48.858, 2.294, "Gros-Caillou", "Paris", "Ile-de-France", "France");
        Phone.Geocoding.place(48.874, 2.295, "Chaillot", "Paris", "Ile-de-France", "France");
        Phone.Geocoding.place(48.861, 2.336, "Louvre", "Paris", "Ile-de-France", "France");
        Phone.Geocoding.place(45.760, 4.827, null, "Lyon", "Auvergne-Rhone-Alpes", "France");
        // Tower is dated 20 days after MAY and the arch 7,200,000 ms, two hours, before it; the
        // header checks expect both under one day.
        tower = taken(Phone.pictureAt("DCIM/Camera/tower.jpg", 0xff0000, 48.858, 2.294), 20 * DAY);
        arch = taken(Phone.pictureAt("DCIM/Camera/arch.jpg", 0xffff00, 48.874, 2.295), 20 * DAY - 7200_000);
        // The louvre is dated 10 days after MAY and the bridge 5.
        louvre = taken(Phone.pictureAt("DCIM/Camera/louvre.jpg", 0x00ff00, 48.861, 2.336), 10 * DAY);
        bridge = taken(Phone.pictureAt("DCIM/Lyon/bridge.jpg", 0x0000ff, 45.760, 4.827), 5 * DAY);
        // A picture made without coordinates, which Places does not list.
        Phone.picture("DCIM/Camera/plain.jpg", 0xffffff);
        // a place the geocoder cannot name
        taken(Phone.pictureAt("DCIM/Camera/sea.jpg", 0x00ffff, 10.0, -30.0), 15 * DAY);
    }

    /**
     * Sets the modification time to MAY plus the offset and hands the file back so the call can
     * wrap the file's creation.
     */
    private static File taken(File file, long millis) {
        file.setLastModified(MAY + millis);
        return file;
    }

    /**
     * Runs the main looper's tasks due within the next two seconds, advancing its clock by that
     * much.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The list as the screen shows it, laid out on a tall screen. */
    private static RecyclerView shown(RecyclerView list) {
        // Idles first so pending updates reach the adapter; 8000 pixels lets every row of these
        // short lists exist.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each city with its count, as the Places list shows them. */
    private static String cities(LocationWiseActivity places) {
        // Gives each row's name and count separated by spaces, trailing space trimmed, such as
        // "Lyon 1 Paris 3".
        RecyclerView list = shown(places.findViewById(R.id.rvImages));
        StringBuilder cities = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            cities.append(text(list.getChildAt(i), R.id.tvFolderName)).append(' ').append(text(list.getChildAt(i), R.id.tvCount)).append(' ');
        }
        return cities.toString().trim();
    }

    private static View city(LocationWiseActivity places, String name) {
        RecyclerView list = shown(places.findViewById(R.id.rvImages));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvFolderName).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * The place's timeline: its headers, and the names of the files under them (a search shows
     * its matches' count instead: the screen keeps no path of a filtered row).
     */
    private static String timeline(LocationFolderShowActivity place) {
        // A search is detected by the adapter holding a different number of rows than items; plain
        // rows are then counted instead of named. Unfiltered, the text reads "<date> <address>:
        // arch.jpg tower.jpg <date> <address>: louvre.jpg", each header followed by ": " and each
        // name by a space.
        RecyclerView list = shown(place.findViewById(R.id.rvGallery));
        boolean searched = list.getAdapter().getItemCount() != LocationFolderShowActivity.items.size();
        StringBuilder timeline = new StringBuilder();
        int matches = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.txtHeader) != null) {
                timeline.append(text(row, R.id.txtHeader)).append(": ");
            } else if (searched) {
                matches++;
            } else {
                // A row's adapter position doubles as its index in items, which holds headers and
                // media alike.
                timeline.append(new File(LocationFolderShowActivity.items.get(list.getChildAdapterPosition(row)).getAl_imagepath()).getName()).append(' ');
            }
        }
        return (searched ? timeline.append(matches) : timeline).toString().trim();
    }

    /**
     * Matches the file to a row by path through the row's adapter position in items; a file with
     * no laid-out row fails with an AssertionError.
     */
    private static View item(LocationFolderShowActivity place, File file) {
        RecyclerView list = shown(place.findViewById(R.id.rvGallery));
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (file.getPath().equals(LocationFolderShowActivity.items.get(position).getAl_imagepath())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(file + " is not shown");
    }

    private static String header(long millis, String place) {
        // The date uses the default zone and locale, and the trailing colon lines up with the ": "
        // timeline appends after a header text.
        return new SimpleDateFormat("dd MMM yy").format(new Date(MAY + millis)) + " " + place + ":";
    }

    /** A pull on the list: once the spinner is in place, the layout calls its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The private mListener field is read by reflection and its onRefresh called directly,
        // skipping the drag gesture; the idle then lets the rescan's results show.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** Taps the item of that title in the popup menu that is showing. */
    private static void menu(String title) {
        // The popup's adapter items are MenuItem objects, matched by title; performItemClick
        // passes a null view and the index as id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = listIn(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(title + " is not in the menu");
    }

    /**
     * Depth-first: returns the first ListView met in child order, or null if the tree has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** In the folder dialog that is showing, opens the folder one level at a time from the storage's root, and selects it. */
    private static void choose(String title, File folder) {
        // For Pictures/Trip it clicks "Pictures" and then "Trip", each found by string match in
        // the list as it then stands, and the positive button confirms the last one opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        ListView list = listIn(shadowOf(dialog).getView());
        for (Path name : Phone.storage().toPath().relativize(folder.toPath())) {
            int position = 0;
            while (!list.getAdapter().getItem(position).equals(name.toString())) {
                position++;
            }
            list.performItemClick(null, position, position);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The program's start, then Places from the bottom bar. */
    private LocationWiseActivity openPlaces() {
        // Clears the first-run flag so the launch gives MainActivity, whose bottom-bar item
        // llLocation opens Places.
        context.getSharedPreferences("first_timeggg", Context.MODE_PRIVATE).edit().putBoolean("firstTimeggg", false).commit();
        MainActivity main = (MainActivity) App.launch();
        main.findViewById(R.id.llLocation).performClick();
        return App.next(main, LocationWiseActivity.class);
    }

    private LocationFolderShowActivity open(LocationWiseActivity places, String name) {
        city(places, name).findViewById(R.id.frmAlbum).performClick();
        return App.next(places, LocationFolderShowActivity.class);
    }

    private LocationFolderShowActivity openParis() {
        return open(openPlaces(), "Paris");
    }

    /**
     * The cursor is left on its first row, or on no row when nothing matches; the caller closes
     * it.
     */
    private Cursor row(File file) {
        Cursor row = DBLocationImage.database.rawQuery("select * from " + DBHelperLocation.TABLE_NAME + " where path = ?", new String[]{file.getPath()});
        row.moveToFirst();
        return row;
    }

    private String cityOf(File file) {
        try (Cursor row = row(file)) {
            // Returns null when the file has no row, so null means the location table does not
            // know the file.
            return row.getCount() == 0 ? null : row.getString(row.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_CITY));
        }
    }

    @Test
    public void placesListsTheCitiesOfTheGeotaggedMediaWithCountsAndCoversAndRescansOnPull() throws Exception {
        LocationWiseActivity places = openPlaces();

        // Only the four pictures with a named place count: sea's coordinates get no answer and
        // plain has none, giving Lyon 1 and Paris 3.
        assertEquals("Lyon 1 Paris 3", cities(places));
        // Index 1 of arrayListFolders is Paris, and its first image is tower, the newest of its
        // three.
        assertEquals(tower.getPath(), ((LocationWiseFolder) LocationWiseActivity.arrayListFolders.get(1)).getImages().get(0).getPath());

        // The new answer and the picture at its coordinates appear only after the pull rescans.
        Phone.Geocoding.place(43.700, 7.270, null, "Nice", "Provence-Alpes-Cote d'Azur", "France");
        Phone.pictureAt("DCIM/Camera/promenade.jpg", 0xff00ff, 43.700, 7.270);
        pull(places.findViewById(R.id.srlPlace));

        assertEquals("Lyon 1 Nice 1 Paris 3", cities(places));
    }

    @Test
    public void withoutNetworkPlacesSaysSoOnOpenAndOnPull() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LocationWiseActivity places = openPlaces();

        // Opening says so in a toast and shows the empty view with no rows.
        assertEquals("Please Connect to internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, places.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(0, ((RecyclerView) places.findViewById(R.id.rvImages)).getAdapter().getItemCount());

        pull(places.findViewById(R.id.srlPlace));
        // The pull gives its own message and still loads nothing.
        assertEquals("No internet connection available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) places.findViewById(R.id.rvImages)).getAdapter().getItemCount());
    }

    @Test
    public void placeOpensAsATimelineByDayAndAddressAndSearchFiltersIt() {
        LocationWiseActivity places = openPlaces();
        ArrayList<Runnable> loading = new ArrayList<>();
        // AsyncTasks started from here are queued, not run, so the place's media are still loading
        // while the search is used.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        LocationFolderShowActivity place = open(places, "Paris");
        SearchView search = (SearchView) ((Toolbar) place.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // typed and cleared while the place's media still load
        search.setQuery("tower", false);
        search.setQuery("", false);
        // Later tasks run at once, and the queued ones then run in order, so loading ends after
        // the query was typed and cleared.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loading.forEach(Runnable::run);

        assertEquals("Paris", ((Toolbar) place.findViewById(R.id.toolbar)).getTitle().toString());
        // The place opens as two days, newer first, each headed by its date and one full address.
        assertEquals(header(20 * DAY, "Gros-Caillou,Paris,Ile-de-France,France") + " arch.jpg tower.jpg "
                + header(10 * DAY, "Louvre,Paris,Ile-de-France,France") + " louvre.jpg", timeline(place));

        search.setQuery("tower", false);
        search.setQuery("louv", false);
        // Only louvre matches "louv", so one row remains under its header.
        assertEquals(header(10 * DAY, "Louvre,Paris,Ile-de-France,France") + " 1", timeline(place));
        // the one match, under its header, leads to its own item
        View match = ((RecyclerView) place.findViewById(R.id.rvGallery)).getChildAt(1).findViewById(R.id.frmAlbum);
        match.performClick();
        // The tap opens the matched file, not the row at that position in the full list.
        assertEquals(louvre.getName(), shadowOf(place).getNextStartedActivity().getStringExtra("image_name"));
        match.performLongClick();
        // The long press checks louvre's entry at index 4 of the full items list: header, arch,
        // tower, header, louvre.
        assertTrue(LocationFolderShowActivity.items.get(4).isChecked());
        search.setQuery("", false);
        // Clearing the query brings back all five rows, two headers and three media.
        assertEquals(5, ((RecyclerView) place.findViewById(R.id.rvGallery)).getAdapter().getItemCount());
    }

    @Test
    public void placeOpenedWhileTheScanRunsShowsItsList() throws Exception {
        LocationWiseActivity places = openPlaces();
        // A new geotagged Paris picture for the rescan to reach.
        Phone.Geocoding.place(48.862, 2.288, "Chaillot", "Paris", "Ile-de-France", "France");
        Phone.pictureAt("DCIM/Camera/trocadero.jpg", 0x808080, 48.862, 2.288);
        // Geocoder answers are held until answer is called, which keeps the scan running.
        Phone.Geocoding.holdAnswers();
        // Tasks run on real threads, so the held scan does not block this one.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        try {
            pull(places.findViewById(R.id.srlPlace));
            // Waits up to 500 × 10 ms = 5 s for the scan to report itself running.
            for (int i = 0; i < 500 && !LocationWiseActivity.isTaskRunning; i++) {
                Thread.sleep(10);
            }
            LocationFolderShowActivity place = open(places, "Paris");
            RecyclerView list = place.findViewById(R.id.rvGallery);
            // Waits up to 5 s for the place's list to get its adapter, idling between tries so the
            // main thread can deliver it.
            for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
                Thread.sleep(10);
                idle();
            }

            // The scan is still running while the place shows its existing three pictures with the
            // progress view hidden.
            assertTrue(LocationWiseActivity.isTaskRunning);
            assertEquals(header(20 * DAY, "Gros-Caillou,Paris,Ile-de-France,France") + " arch.jpg tower.jpg "
                    + header(10 * DAY, "Louvre,Paris,Ile-de-France,France") + " louvre.jpg", timeline(place));
            assertEquals(View.GONE, place.findViewById(R.id.progress).getVisibility());
        } finally {
            // Releasing the answers and waiting for the scan to end keeps a running task out of
            // the next test, even when an assertion fails.
            Phone.Geocoding.answer();
            for (int i = 0; i < 500 && LocationWiseActivity.isTaskRunning; i++) {
                Thread.sleep(10);
                idle();
            }
        }
    }

    @Test
    public void placesPictureOpensInTheViewerAndItsVideoInThePlayer() throws Exception {
        // A video at the tower's coordinates joins Paris.
        File walk = Phone.videoAt("DCIM/Camera/walk.mp4", 48.858, 2.294);
        LocationFolderShowActivity place = openParis();

        item(place, tower).findViewById(R.id.frmAlbum).performClick();
        LocationImageviewActivity viewer = App.next(place, LocationImageviewActivity.class);
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        // The viewer opens on tower's page of ImageViewScreenActivity.arrayListData.
        assertEquals(tower.getPath(), ImageViewScreenActivity.arrayListData.get(pages.getCurrentItem()).getMediaPath());

        item(place, walk).findViewById(R.id.frmAlbum).performClick();
        // A video opens VideoPlayViewActivity instead, with its path in "medium".
        Intent player = shadowOf(place).getNextStartedActivity();
        assertEquals(VideoPlayViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(walk.getPath(), player.getStringExtra("medium"));
    }

    @Test
    public void itemsAreSelectedByLongPressTapAndSelectAllThenDeleted() {
        LocationFolderShowActivity place = openParis();
        // tvCount shows selected over total, as "n/3".
        TextView count = place.findViewById(R.id.tvCount);

        // A long press starts selection and shows the options bar.
        item(place, tower).findViewById(R.id.frmAlbum).performLongClick();
        assertEquals(View.VISIBLE, place.findViewById(R.id.llOptions).getVisibility());
        assertEquals("1/3", count.getText().toString());
        // Once selection has started, a plain tap adds a row.
        item(place, louvre).findViewById(R.id.frmAlbum).performClick();
        assertEquals("2/3", count.getText().toString());
        // Tapping a selected row's llSelected view removes it again.
        item(place, tower).findViewById(R.id.llSelected).performClick();
        assertEquals("1/3", count.getText().toString());
        place.findViewById(R.id.ivMore).performClick();
        menu("Select all");
        assertEquals("3/3", count.getText().toString());
        // Back clears the selection and hides the bar.
        place.findViewById(R.id.ivBack).performClick();
        assertEquals(View.GONE, place.findViewById(R.id.llOptions).getVisibility());

        item(place, arch).findViewById(R.id.frmAlbum).performLongClick();
        place.findViewById(R.id.ivDelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // The file and its location row are both gone.
        assertFalse(arch.exists());
        assertEquals(null, cityOf(arch));
        assertEquals(header(20 * DAY, "Gros-Caillou,Paris,Ile-de-France,France") + " tower.jpg "
                + header(10 * DAY, "Louvre,Paris,Ile-de-France,France") + " louvre.jpg", timeline(place));
        // the rows below the deleted one still lead to their own items
        item(place, louvre).findViewById(R.id.frmAlbum).performLongClick();
        // After the delete items reads header, tower, header, louvre, so louvre's entry is index
        // 3.
        assertTrue(LocationFolderShowActivity.items.get(3).isChecked());
        place.findViewById(R.id.ivBack).performClick();
        // the search still works on the changed list
        ((SearchView) ((Toolbar) place.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery("tower", false);
        // Searching the changed list finds tower alone under its header.
        assertEquals(header(20 * DAY, "Gros-Caillou,Paris,Ile-de-France,France") + " 1", timeline(place));
    }

    @Test
    public void selectedItemsAreCopiedAndMovedToTheChosenFolderKeepingTheirPlace() throws Exception {
        // Trip already holds a different tower.jpg, so the copy cannot take that name.
        File trip = Phone.picture("Pictures/Trip/tower.jpg", 0x808080).getParentFile();
        LocationFolderShowActivity place = openParis();

        item(place, tower).findViewById(R.id.frmAlbum).performLongClick();
        place.findViewById(R.id.ivMore).performClick();
        menu("Copy to");
        ArrayList<Runnable> copying = new ArrayList<>();
        // The copy's task is queued so the selection can change before it runs.
        ShadowPausedAsyncTask.overrideExecutor(copying::add);
        choose("Copy to", trip);
        // the copy goes on behind while another item is tapped: it copies only what was selected
        ShadowDialog.getLatestDialog().findViewById(R.id.background).performClick();
        item(place, louvre).findViewById(R.id.frmAlbum).performClick();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The queued copy runs only now, after louvre was tapped.
        copying.forEach(Runnable::run);
        idle();
        // louvre joined the selection after the copy began and is not copied.
        assertFalse(new File(trip, "louvre.jpg").exists());
        // The name clash makes the copy "tower (1).jpg", byte for byte the same as tower.jpg.
        File copy = new File(trip, "tower (1).jpg");
        assertArrayEquals(Files.readAllBytes(tower.toPath()), Files.readAllBytes(copy.toPath()));
        // The copy gets its own row with the source's city; the tower.jpg already in Trip gets
        // none, and the source keeps its row.
        assertEquals("Paris", cityOf(copy));
        assertEquals(null, cityOf(new File(trip, "tower.jpg")));
        assertEquals("Paris", cityOf(tower));

        item(place, louvre).findViewById(R.id.frmAlbum).performLongClick();
        place.findViewById(R.id.ivMore).performClick();
        menu("Move to");
        // Move goes through the same folder dialog.
        choose("Move to", trip);
        File moved = new File(trip, "louvre.jpg");
        assertEquals("Moved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(moved.exists());
        assertFalse(louvre.exists());
        // The row follows the file: the new path has Paris and the old path no row.
        assertEquals("Paris", cityOf(moved));
        assertEquals(null, cityOf(louvre));
    }

    @Test
    public void oneSelectedItemIsRenamedAndTwoAreRefused() {
        LocationFolderShowActivity place = openParis();

        item(place, tower).findViewById(R.id.frmAlbum).performLongClick();
        item(place, arch).findViewById(R.id.frmAlbum).performClick();
        place.findViewById(R.id.ivMore).performClick();
        menu("Rename");
        // Rename refuses a selection of two with a toast.
        assertEquals("Select only one image", ShadowToast.getTextOfLatestToast());

        // Unselects arch, leaving tower alone.
        item(place, arch).findViewById(R.id.llSelected).performClick();
        place.findViewById(R.id.ivMore).performClick();
        menu("Rename");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtRename)).setText("eiffel");
        dialog.findViewById(R.id.txtDialogConfirm).performClick();

        // The new name keeps the old extension, .jpg.
        File eiffel = new File(tower.getParent(), "eiffel.jpg");
        assertEquals("Renamed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(eiffel.exists());
        assertFalse(tower.exists());
        try (Cursor row = row(eiffel)) {
            // The row is updated in place: new name, same city.
            assertEquals("eiffel.jpg", row.getString(row.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_NAME)));
            assertEquals("Paris", row.getString(row.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_CITY)));
        }
    }

    @Test
    public void selectionIsDescribedAndShared() {
        LocationFolderShowActivity place = openParis();

        item(place, tower).findViewById(R.id.frmAlbum).performLongClick();
        place.findViewById(R.id.ivMore).performClick();
        menu("Info");
        Dialog info = ShadowDialog.getLatestDialog();
        // With one selection, Info shows its name, path and modified time.
        assertEquals("tower.jpg", text(info, R.id.tvName));
        assertEquals(tower.getPath(), text(info, R.id.tvPath));
        // The time is written as dd/MM/yyyy with a 12-hour clock and AM or PM, in the default
        // zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").format(new Date(MAY + 20 * DAY)), text(info, R.id.tvModified));

        item(place, louvre).findViewById(R.id.frmAlbum).performClick();
        place.findViewById(R.id.ivMore).performClick();
        menu("Info");
        info = ShadowDialog.getLatestDialog();
        // With two selected, Info shows only a count.
        assertEquals("Total item selected", text(info, R.id.lblName));
        assertEquals("2", text(info, R.id.tvName));

        place.findViewById(R.id.ivMore).performClick();
        menu("Share");
        // Share sends both selected files in one ACTION_SEND_MULTIPLE intent.
        Intent share = shadowOf(place).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertEquals("mahi.photo.gallerystudio.provider", files.get(0).getAuthority());
        // tower, selected first, is listed first.
        assertTrue(files.get(0).getPath().endsWith("tower.jpg"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void selectedItemIsHiddenInTheVaultAndCanBeRestored() throws Exception {
        // The picture's bytes are kept to check that the restore gives back the same content.
        byte[] picture = Files.readAllBytes(tower.toPath());
        File walk = Phone.videoAt("DCIM/Camera/walk.mp4", 48.858, 2.294);
        LocationFolderShowActivity place = openParis();

        item(place, walk).findViewById(R.id.frmAlbum).performLongClick();
        // The video is hidden first, then tower, each from its own long press.
        place.findViewById(R.id.ivPrivate).performClick();
        item(place, tower).findViewById(R.id.frmAlbum).performLongClick();
        place.findViewById(R.id.ivPrivate).performClick();

        assertEquals("Moved successfully", ShadowToast.getTextOfLatestToast());
        // Hiding removes the file from its folder and its location row.
        assertFalse(tower.exists());
        assertEquals(null, cityOf(tower));
        ArrayList<ModelMediaLock> vault = new DataBaseHelper(context).getPrivateData();
        assertEquals(2, vault.size());
        // The vault's order is not assumed: the video's index is found, and the picture is the
        // other of 0 and 1.
        int video = vault.get(0).getMediaPath().equals(walk.getPath()) ? 0 : 1;
        assertEquals(tower.getPath(), vault.get(1 - video).getMediaPath());
        // The hidden picture keeps a positive media id.
        assertTrue(vault.get(1 - video).getMediaId() > 0);

        // A PIN of 1234 and the dOneTime flag are stored so LockDataActivity can be opened by
        // typing that PIN.
        SharedPref.setSharedPrefData(context, SharedPref.dPinLock, "1234");
        SharedPref.setSharedPrefData(context, SharedPref.dOneTime, "1");
        LockDataActivity lock = Robolectric.setupActivity(LockDataActivity.class);
        SetLockLockActivityTest.type(lock, "1234");
        idle();
        GridView grid = lock.findViewById(R.id.gvPrivate);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the video opens LockShowImageActivity, which shows it in its video view.
        grid.performItemClick(grid.getChildAt(video), video, video);
        LockShowImageActivity shown = Robolectric.buildActivity(LockShowImageActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.vvPrivate).getVisibility());
        grid.setItemChecked(1 - video, true);
        // menu_public on the checked picture brings it back.
        lock.dActionMode.getMenu().performIdentifierAction(R.id.menu_public, 0);
        idle();
        // The picture returns to its old path with the same bytes, and only the video stays in the
        // vault.
        assertArrayEquals(picture, Files.readAllBytes(tower.toPath()));
        assertEquals(walk.getPath(), new DataBaseHelper(context).getPrivateData().get(0).getMediaPath());
    }

    @Test
    public void selectedPlacesAreDeletedWithAllTheirFiles() throws Exception {
        // A third city with two files in different folders.
        Phone.Geocoding.place(43.700, 7.270, null, "Nice", "Provence-Alpes-Cote d'Azur", "France");
        File promenade = Phone.pictureAt("DCIM/Camera/promenade.jpg", 0xff00ff, 43.700, 7.270);
        File beach = Phone.pictureAt("Pictures/Nice/beach.jpg", 0x00ff80, 43.700, 7.270);
        LocationWiseActivity places = openPlaces();
        TextView count = places.findViewById(R.id.tvCount);

        city(places, "Lyon").findViewById(R.id.frmAlbum).performLongClick();
        assertEquals(View.VISIBLE, places.findViewById(R.id.llOptions).getVisibility());
        // Three cities are listed, so the count reads n/3.
        assertEquals("1/3", count.getText().toString());
        city(places, "Nice").findViewById(R.id.frmAlbum).performClick();
        assertEquals("2/3", count.getText().toString());
        places.findViewById(R.id.ivDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Deleting a place deletes every file under it, whatever its folder, along with their
        // location rows.
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(bridge.exists());
        assertFalse(promenade.exists());
        assertFalse(beach.exists());
        assertEquals(null, cityOf(bridge));
        assertEquals(null, cityOf(promenade));
        // Only Paris remains.
        assertEquals("Paris 3", cities(places));
        // each file's own folder is noted as changed
        String changed = PreferenceManager.getDefaultSharedPreferences(context).getString("icdir", "");
        // The stored string is the assertion message, shown when a folder is missing from it.
        assertTrue(changed, changed.contains("\"folder\":\"Lyon\"") && changed.contains("\"folder\":\"Camera\"") && changed.contains("\"folder\":\"Nice\""));
        // The options bar hides after the delete.
        assertEquals(View.GONE, places.findViewById(R.id.llOptions).getVisibility());
    }

    @Test
    public void theOnePlaceLeftSelectedAfterAnUnselectIsTheOneDeleted() throws Exception {
        // Lyon now has two files in different folders.
        File quay = Phone.pictureAt("Pictures/Rhone/quay.jpg", 0x8080ff, 45.760, 4.827);
        LocationWiseActivity places = openPlaces();
        TextView count = places.findViewById(R.id.tvCount);

        city(places, "Lyon").findViewById(R.id.frmAlbum).performLongClick();
        city(places, "Paris").findViewById(R.id.frmAlbum).performClick();
        city(places, "Paris").findViewById(R.id.llSelected).performClick();
        // After Paris is unselected, Lyon is the one place selected of two.
        assertEquals("1/2", count.getText().toString());
        places.findViewById(R.id.ivDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(bridge.exists());
        assertFalse(quay.exists());
        // Paris is untouched.
        assertTrue(tower.exists());
        assertEquals("Paris 3", cities(places));
        String changed = PreferenceManager.getDefaultSharedPreferences(context).getString("icdir", "");
        // Both of Lyon's folders are recorded as changed.
        assertTrue(changed, changed.contains("\"folder\":\"Lyon\"") && changed.contains("\"folder\":\"Rhone\""));
    }
}
