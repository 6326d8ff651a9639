/*
 * Drives the gallery's main screen, and the screens it opens, through their views under
 * Robolectric, then checks the files on a fake storage, the databases and the static lists in
 * GlobalFun. setUp puts six pictures in Camera, Trips and Zoo and one video in Movies/Clips, with
 * Zoo's pictures dated three days back. Most tests call start to skip the first-run language
 * screen. They then lay lists out at a fixed size so their rows exist, tap rows and menu items,
 * and follow each started activity with App.next. Row positions are looked up in
 * GlobalFun.ImagesFolderArrayList and GlobalFun.arrayListMomentTime, static lists whose order the
 * sort dialog changes, so the folder tests sort by name before they pick a row.
 */
package mahi.photo.gallerystudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import mahi.photo.gallerystudio.App;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.Fragment.MomentTimeFragment;
import mahi.photo.gallerystudio.Fragment.TabHomeFrag;
import mahi.photo.gallerystudio.Model.ModelImageFolder;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.SimilarHomeActivity;
import mahi.photo.gallerystudio.VideoMaker.VMHomeFragment;
import mahi.photo.gallerystudio.WAStatusSaver.WAStatusSaverActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One day in milliseconds, 86,400,000; the long last factor keeps the product in long
     * arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private File zoo1, zoo2, zoo3, camera1, camera2, trips;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Both location permissions are granted on the shadowed application before any screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // One timestamp serves all three Zoo pictures, so they share one modification time.
        long now = System.currentTimeMillis();
        camera1 = Phone.picture("DCIM/Camera/a.jpg", 0xff0000);
        camera2 = Phone.picture("DCIM/Camera/b.jpg", 0x00ff00);
        trips = Phone.picture("Pictures/Trips/c.jpg", 0x0000ff);
        zoo1 = Phone.picture("Pictures/Zoo/d.jpg", 0xffff00);
        zoo2 = Phone.picture("Pictures/Zoo/e.jpg", 0x00ffff);
        zoo3 = Phone.picture("Pictures/Zoo/f.jpg", 0xff00ff);
        // Zoo's pictures end up 3 × 86,400,000 = 259,200,000 ms older than the rest, which puts
        // them on a second day in Moments and before the first start, so Zoo is never marked new.
        for (File old : new File[]{zoo1, zoo2, zoo3}) old.setLastModified(now - 3 * DAY);
        // A one-byte file is enough to give the video list its only folder, Clips.
        Phone.file("Movies/Clips/v.mp4", new byte[]{1});
    }

    private MainActivity start() {
        // With the first-run flag already false, App.launch opens MainActivity itself; without it
        // the launch lands on LanguageSelectActivity, as firstRunAsksTheLanguageAndAppliesIt
        // shows, and the cast fails.
        context.getSharedPreferences("first_timeggg", Context.MODE_PRIVATE).edit().putBoolean("firstTimeggg", false).commit();
        return (MainActivity) App.launch();
    }

    /**
     * Gives the names in the current order of GlobalFun.ImagesFolderArrayList, so after a sort it
     * shows the sorted order; a folder the store gave no name appears as null.
     */
    private static List<String> folderNames() {
        List<String> names = new ArrayList<>();
        for (ModelImageFolder folder : GlobalFun.ImagesFolderArrayList) names.add(folder.getFolderName());
        return names;
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out; the exact 1080 by 4000
     * size is tall enough for every row of these small lists to be created at once.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The child index is the position minus the first visible position, so the clicked position
     * must lie among the laid-out cells or getChildAt gives null.
     */
    private static void clickItem(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, grid.getItemIdAtPosition(position));
    }

    /**
     * Looks for viewId in each row in layout order and keeps only the hits, so rows lacking that
     * view are skipped: with rows A (without it), B and C (with it), index 1 gives C's view. An
     * index past the hits throws IndexOutOfBoundsException.
     */
    private static View child(RecyclerView list, int viewId, int index) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            if (view != null) found.add(view);
        }
        return found.get(index);
    }

    /**
     * Only a resumed MomentTimeFragment counts, so a paused or stopped one is passed over, and
     * finding none fails the test with an AssertionError.
     */
    private static MomentTimeFragment moments(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MomentTimeFragment && fragment.isResumed()) return (MomentTimeFragment) fragment;
        }
        throw new AssertionError("no Moments tab");
    }

    @Test
    public void startOpensHomeOnPhotosWithFoldersMomentsAndVideos() throws Exception {
        // the first start is at three in the afternoon by the phone's clock; Trips' picture is of a minute before
        TimeZone zone = SplashActivity.simpleDateFormat.getTimeZone();
        // Milliseconds since the epoch, turned into whole hours and taken modulo 24, give the
        // current UTC hour.
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // The offset sets the formatter's clock to 15:00: for UTC hour 20, (15 − 20 + 36) % 24 −
        // 12 = −5 hours, and 20 − 5 = 15; for UTC hour 2 it is −11 hours, and 2 − 11 = −9, which
        // is 15:00 on the day before. Adding 36 keeps the dividend positive, and the result stays
        // within −12 to +11 hours.
        SplashActivity.simpleDateFormat.setTimeZone(new SimpleTimeZone(((15 - utcHour + 36) % 24 - 12) * 3600000, "afternoon"));
        trips.setLastModified(System.currentTimeMillis() - 60 * 1000L);
        MainActivity main = start();
        // SplashActivity.simpleDateFormat is static, so its zone is put back right after the start
        // to keep the shifted clock out of the later steps and tests.
        SplashActivity.simpleDateFormat.setTimeZone(zone);
        // The pager opens on its second page, index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView photos = laidOut(main, R.id.recyclerViewPhotos);
        assertEquals(3, photos.getAdapter().getItemCount());
        assertTrue(folderNames().containsAll(List.of("Camera", "Trips", "Zoo")));
        int zoo = folderNames().indexOf("Zoo");
        // Each folder row has a folderCount view, so Zoo's index in the folder list is also its
        // row's index here.
        assertEquals("3", ((TextView) child(photos, R.id.folderCount, zoo)).getText().toString());

        // Moments: two days, today's five media (four pictures and the video) and the Zoo's three
        assertEquals(2, GlobalFun.momentSectionList.size());
        // The adapter holds one row per date section and one per medium: 2 sections plus the seven
        // media, six pictures and the video, give 9.
        assertEquals(2 + 7, ((RecyclerView) main.findViewById(R.id.recyclerViewMoment)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerViewVideo)).getAdapter().getItemCount());
        // The one video folder takes its name from the directory Movies/Clips.
        assertEquals("Clips", GlobalFun.VideosFolderArrayList.get(0).getFolderName());

        // App.idle lets the tab switch finish before the fragments are checked.
        main.findViewById(R.id.txt_monment).performClick();
        App.idle();
        // The Moments tab is the fragment tagged "1"; the home tab stays added but hidden, so
        // switching tabs hides and shows fragments rather than replacing them.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabHomeFrag) assertTrue(fragment.isHidden());
        }
        // pictures from before the first start are not new
        sort(main, R.id.rbName, R.id.rbAsc);
        // Sorting by name first makes folderNames match the row order used for the lookup.
        assertEquals(View.GONE, child(laidOut(main, R.id.recyclerViewPhotos), R.id.txtNew, folderNames().indexOf("Trips")).getVisibility());

        // a picture added after the first start marks its folder "New" at the next start, a second later
        Phone.picture("Pictures/Party/g.jpg", 0x808080).setLastModified(System.currentTimeMillis());
        Thread.sleep(1000);
        // The second start builds a new MainActivity, whose folder list now includes Party.
        main = start();
        sort(main, R.id.rbName, R.id.rbAsc);
        photos = laidOut(main, R.id.recyclerViewPhotos);
        // Party's picture is newer than the first start and Zoo's is three days older, so only
        // Party shows txtNew.
        assertEquals(View.VISIBLE, child(photos, R.id.txtNew, folderNames().indexOf("Party")).getVisibility());
        assertEquals(View.GONE, child(photos, R.id.txtNew, folderNames().indexOf("Zoo")).getVisibility());
    }

    /** The media store files a picture and a video at the top of the storage under no folder name. */
    @Test
    public void foldersAreListedWhenTheStoreGivesMediaNoFolderName() throws Exception {
        // Both files lie at the top of the storage rather than in a subfolder.
        String picture = Phone.picture("h.jpg", 0x808080).getAbsolutePath(), video = Phone.file("w.mp4", new byte[]{2}).getAbsolutePath();
        ContentValues noName = new ContentValues();
        noName.putNull(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
        context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null).close();
        // Clears BUCKET_DISPLAY_NAME for just the two rows whose DATA column matches the two
        // paths.
        context.getContentResolver().update(MediaStore.Files.getContentUri("external"), noName, MediaStore.MediaColumns.DATA + " IN (?, ?)", new String[]{picture, video});

        // No first-run flag is set here, so the launch opens the language screen first, and the
        // folders are already loaded at that point.
        Activity first = App.launch();
        // Four folders: Camera, Trips, Zoo and the one with a null name.
        assertEquals(4, GlobalFun.ImagesFolderArrayList.size());
        first.findViewById(R.id.llEnglish).performClick();
        MainActivity main = App.next(first, MainActivity.class);
        assertEquals(4, laidOut(main, R.id.recyclerViewPhotos).getAdapter().getItemCount());
        assertTrue(folderNames().containsAll(List.of("Camera", "Trips", "Zoo")));
        // Clips and the nameless top-level folder.
        assertEquals(2, GlobalFun.VideosFolderArrayList.size());
        // the copy dialog names that folder by its directory
        select(main, 0);
        // The Moments selection is made only to reach the copy dialog, whose grid follows the
        // order of GlobalFun.ImagesFolderArrayList, so indexOf(null) finds the nameless folder's
        // cell.
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_copy, 0);
        GridView folders = ShadowDialog.getLatestDialog().findViewById(R.id.lvFolder);
        clickItem(folders, folderNames().indexOf(null));
        // The nameless cell is labelled with the storage root's own directory name.
        assertEquals(Phone.storage().getName(), ((TextView) folders.getChildAt(folderNames().indexOf(null)).findViewById(R.id.txtFolderName)).getText().toString());
    }

    @Test
    public void firstRunAsksTheLanguageAndAppliesIt() {
        // On the first launch the flag is unset and the language screen comes first.
        Activity first = App.launch();
        assertTrue(first instanceof LanguageSelectActivity);
        first.findViewById(R.id.llGerman).performClick();
        MainActivity main = App.next(first, MainActivity.class);
        // Choosing German changes the locale of MainActivity's resources to "de".
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The choice also stores the first-run flag as false, so later launches skip the language
        // screen.
        assertFalse(context.getSharedPreferences("first_timeggg", Context.MODE_PRIVATE).getBoolean("firstTimeggg", true));
    }

    /**
     * Opens the sort dialog from the options menu, checks one radio button for the key and one for
     * the direction, confirms, and idles so the reordered list is in place before the caller reads
     * it.
     */
    private void sort(MainActivity main, int type, int order) {
        shadowOf(main).clickMenuItem(R.id.MENU_sorting);
        // The dialog's custom view is reached through its OK button's root view, which holds both
        // radio groups.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtOk).getRootView();
        ((RadioGroup) dialog.findViewById(R.id.rbGroupType)).check(type);
        ((RadioGroup) dialog.findViewById(R.id.rbGroupOrder)).check(order);
        dialog.findViewById(R.id.txtOk).performClick();
        App.idle();
    }

    @Test
    public void sortDialogReordersTheFolders() {
        MainActivity main = start();
        sort(main, R.id.rbName, R.id.rbDesc);
        // Name descending gives Zoo, Trips, Camera.
        assertEquals(List.of("Zoo", "Trips", "Camera"), folderNames());
        sort(main, R.id.rbSize, R.id.rbAsc);
        // Size ascending gives Trips, Camera, Zoo, the order of their 1, 2 and 3 pictures.
        assertEquals(List.of("Trips", "Camera", "Zoo"), folderNames());
        sort(main, R.id.rbName, R.id.rbAsc);
        // Sorting by name ascending again gives back the order the other tests rely on.
        assertEquals(List.of("Camera", "Trips", "Zoo"), folderNames());
    }

    @Test
    public void foldersOpenAndTheirMediaOpenInViewerAndPlayer() {
        MainActivity main = start();
        sort(main, R.id.rbName, R.id.rbAsc);
        // After the name sort Camera is row 0.
        child(laidOut(main, R.id.recyclerViewPhotos), R.id.folderPic, 0).performClick();
        AlbumFolderShowActivity camera = App.next(main, AlbumFolderShowActivity.class);
        assertEquals("Camera", camera.getTitle().toString());
        GridView grid = camera.findViewById(R.id.gridViewPhotos);
        // Camera holds a.jpg and b.jpg.
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second picture opens the viewer on page 1, with both Camera pictures in
        // ImageViewScreenActivity.arrayListData.
        clickItem(grid, 1);
        ImageViewScreenActivity viewer = App.next(camera, ImageViewScreenActivity.class);
        assertEquals(2, ImageViewScreenActivity.arrayListData.size());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());

        // The video list's single row is Clips.
        child(laidOut(main, R.id.recyclerViewVideo), R.id.folderPic, 0).performClick();
        VideosFolderShowActivity clips = App.next(main, VideosFolderShowActivity.class);
        clickItem(clips.findViewById(R.id.gridViewPhotos), 0);
        VideoPlayViewActivity player = App.next(clips, VideoPlayViewActivity.class);
        // The player gets the video's full path in the "medium" extra.
        assertTrue(player.getIntent().getStringExtra("medium").endsWith("Movies/Clips/v.mp4"));
    }

    /**
     * Sorts by name first so that Camera is row 0 before its cover is tapped.
     */
    private AlbumFolderShowActivity openCamera(MainActivity main) {
        sort(main, R.id.rbName, R.id.rbAsc);
        child(laidOut(main, R.id.recyclerViewPhotos), R.id.folderPic, 0).performClick();
        return App.next(main, AlbumFolderShowActivity.class);
    }

    @Test
    public void viewerMakesFavouritesAndStartsTheSlideshow() {
        MainActivity main = start();
        AlbumFolderShowActivity camera = openCamera(main);
        clickItem(camera.findViewById(R.id.gridViewPhotos), 0);
        ImageViewScreenActivity viewer = App.next(camera, ImageViewScreenActivity.class);
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        // Moves to Camera's second picture, which becomes the favourite.
        pages.setCurrentItem(1);
        TextView favourite = viewer.findViewById(R.id.tvFavourite);
        assertEquals("Favourite", favourite.getText().toString());
        // The label flips to "Unfavourite" at once.
        favourite.performClick();
        assertEquals("Unfavourite", favourite.getText().toString());
        // The path is kept to match it later in the favourites list and on disk.
        String favouritePath = ImageViewScreenActivity.arrayListData.get(1).getMediaPath();

        viewer.findViewById(R.id.tvSlideshow).performClick();
        // The slideshow is built from the intent the viewer started, and setup takes it through
        // create, start and resume.
        SlideShowImageActivity slideshow = Robolectric.buildActivity(SlideShowImageActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
        ViewPager slides = slideshow.findViewById(R.id.viewpager);
        assertEquals(2, slides.getAdapter().getCount());
        // The show opens on the viewer's current page, 1 of 2.
        assertEquals(1, slides.getCurrentItem());
        // back before its first tick stops the show, and the tick never comes; back again closes it
        slideshow.onBackPressed();
        App.idle();
        slideshow.onBackPressed();
        assertTrue(slideshow.isFinishing());
        // left to play from the first picture, the show moves on to the last and closes after it
        pages.setCurrentItem(0);
        viewer.findViewById(R.id.tvSlideshow).performClick();
        slideshow = Robolectric.buildActivity(SlideShowImageActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
        // After one idle the show is on slide 1, the last; the two further idles see it finish.
        App.idle();
        assertEquals(1, ((ViewPager) slideshow.findViewById(R.id.viewpager)).getCurrentItem());
        App.idle();
        App.idle();
        assertTrue(slideshow.isFinishing());

        main.findViewById(R.id.llFavourite).performClick();
        FavouritesActivity favourites = App.next(main, FavouritesActivity.class);
        GridView grid = favourites.findViewById(R.id.gridViewPhotos);
        // Only the one picture marked in the viewer is listed.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(favouritePath, GlobalFun.arrayListFav.get(0).getMediaPath());

        // Checking a grid item and calling menu_unfav on the action mode drives the unfavourite
        // path without touches.
        grid.setItemChecked(0, true);
        favourites.dActionMode.getMenu().performIdentifierAction(R.id.menu_unfav, 0);
        App.idle();
        assertTrue(GlobalFun.arrayListFav.isEmpty());
        // Unfavouriting leaves the file in place, and DataBaseHelper no longer reports its media
        // id as a favourite.
        assertTrue(new File(favouritePath).exists());
        assertFalse(new DataBaseHelper(context).getFavoriteData(ImageViewScreenActivity.arrayListData.get(1).getMediaId()));
    }

    /** Long-presses the first of the given Moments items and taps the others, as the user selects. */
    private static MomentTimeFragment select(MainActivity main, int... items) {
        MomentTimeFragment moments = moments(main);
        RecyclerView list = moments.recyclerViewMoment;
        // Laying the list out creates the rows so child can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Items are counted among rows holding ivSplash, so they are media indexes, not adapter
        // positions; the long press starts the action mode the later taps add to.
        child(list, R.id.ivSplash, items[0]).performLongClick();
        for (int i = 1; i < items.length; i++) child(list, R.id.ivSplash, items[i]).performClick();
        return moments;
    }

    /**
     * Returns the file of the item-th entry in GlobalFun.arrayListMomentTime; the tests pair
     * moment(n) with select(main, n) as the same item.
     */
    private static File moment(int item) {
        return new File(GlobalFun.arrayListMomentTime.get(item).getMediaPath());
    }

    @Test
    public void momentsShareAndDeleteTheSelection() {
        MainActivity main = start();
        select(main, 0);
        // The files are taken before anything changes the timeline.
        File first = moment(0), second = moment(1), third = moment(2);
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_selectall, 0);
        // Select all gives the action mode the title 7, every medium in the timeline.
        assertEquals("7", MomentTimeFragment.actionMode.getTitle().toString());
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_share, 0);
        App.idle();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(7, uris.size());
        // Each stream is a content URI under the app's provider authority, not a plain file path.
        assertEquals("mahi.photo.gallerystudio.provider", uris.get(0).getAuthority());

        // A fresh selection of media 0 and 3 follows the share.
        select(main, 0, 3);
        File fourth = moment(3);
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        // The delete runs only once the dialog's confirm view is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        App.idle();
        assertFalse(first.exists());
        assertFalse(fourth.exists());
        // Media 1 and 2 were not selected and stay.
        assertTrue(second.exists());
        assertTrue(third.exists());
    }

    @Test
    public void momentsShareSkipsAnItemGoneSinceItWasSelected() throws Exception {
        MainActivity main = start();
        int last = GlobalFun.arrayListMomentTime.size() - 1;
        select(main, 0, last);
        File first = moment(0);
        // another app deletes the last one, and the timeline reloads as its page comes into view
        assertTrue(moment(last).delete());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Idling lets the reload finish.
        App.idle();
        // The list is one shorter: its size now equals the old last index.
        assertEquals(last, GlobalFun.arrayListMomentTime.size());
        // the share gathers its files in the background, as on the phone, and is done within seconds
        ExecutorService background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_share, 0);
        // shutdown lets the queued share task finish and awaitTermination waits up to ten seconds
        // for it; App.idle afterwards runs the work the task handed back to the main thread.
        background.shutdown();
        assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
        App.idle();
        ArrayList<Uri> uris = shadowOf(main).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the file still on disk is shared.
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).getPath().endsWith(first.getName()));
    }

    /**
     * Copy and move both start from menu_copy; the folder grid follows folderNames, and the button
     * id passed in picks which of the two runs.
     */
    private void copyOrMoveTo(MainActivity main, String folder, int button) {
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_copy, 0);
        GridView folders = ShadowDialog.getLatestDialog().findViewById(R.id.lvFolder);
        clickItem(folders, folderNames().indexOf(folder));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        App.idle();
    }

    @Test
    public void momentsCopyMoveAndHideTheSelection() {
        MainActivity main = start();
        File trips = new File(Phone.storage(), "Pictures/Trips");
        select(main, 0, 1);
        File first = moment(0), second = moment(1);
        // The copy keeps the originals and adds same-named files to Trips.
        copyOrMoveTo(main, "Trips", R.id.tvCopy);
        assertTrue(first.exists());
        assertTrue(new File(trips, first.getName()).exists());
        assertTrue(new File(trips, second.getName()).exists());

        // Takes the last timeline item.
        int zoo = GlobalFun.arrayListMomentTime.size() - 1;
        File old = moment(zoo);
        select(main, zoo);
        // Moving removes the source and leaves the file in Trips.
        copyOrMoveTo(main, "Trips", R.id.tvMove);
        assertFalse(old.exists());
        assertTrue(new File(trips, old.getName()).exists());

        File hidden = moment(0);
        select(main, 0);
        // menu_private takes the file off its path and records it as the first of DataBaseHelper's
        // private entries.
        MomentTimeFragment.actionMode.getMenu().performIdentifierAction(R.id.menu_private, 0);
        App.idle();
        assertFalse(hidden.exists());
        assertEquals(hidden.getAbsolutePath(), new DataBaseHelper(context).getPrivateData().get(0).getMediaPath());
        // the timeline has a cell for each item left, under its date
        assertEquals(GlobalFun.momentSectionList.size() + GlobalFun.arrayListMomentTime.size(),
                moments(main).recyclerViewMoment.getAdapter().getItemCount());
    }

    @Test
    public void newAlbumIsMadeAndFilledByMovingPictures() {
        MainActivity main = start();
        // The new album item opens a dialog with a name field.
        shadowOf(main).clickMenuItem(R.id.MENU_newAlbum);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.txtNewAlbum);
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
        // An empty name is refused with an error on the field.
        assertEquals("Album name can not be empty!", name.getError().toString());
        name.setText("DCIM");
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
        // DCIM already exists on the storage, so that name is refused with a toast.
        assertEquals("Album Name Already Exist.", ShadowToast.getTextOfLatestToast());
        name.setText("Holiday");
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
        File holiday = new File(Phone.storage(), "Holiday");
        // Holiday is made at the storage's top level.
        assertTrue(holiday.isDirectory());

        // Confirming then opens AlbumActivity to fill the new album.
        AlbumActivity album = App.next(main, AlbumActivity.class);
        GridView grid = album.findViewById(R.id.gridViewPhotos);
        // It offers all six pictures.
        assertEquals(6, grid.getAdapter().getCount());
        File picture = new File(GlobalFun.arrayListPhotos.get(0).getMediaPath());
        grid.setItemChecked(0, true);
        // menu_done moves the checked picture into Holiday.
        album.dActionMode.getMenu().performIdentifierAction(R.id.menu_done, 0);
        App.idle();
        assertFalse(picture.exists());
        assertTrue(new File(holiday, picture.getName()).exists());
        // Resuming MainActivity brings Holiday into the folder list.
        App.resume(main);
        assertTrue(folderNames().contains("Holiday"));
    }

    /**
     * Taps the row and returns the intent it started, or null if it started none.
     */
    private static Intent started(Activity from, View row) {
        row.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void drawerAndBottomBarReachEveryPartAndBackAsksBeforeClosing() {
        MainActivity main = start();
        main.findViewById(R.id.llHomeDraw).performClick();
        App.idle();
        // Home shows the three folders again.
        assertEquals(3, laidOut(main, R.id.recyclerViewPhotos).getChildCount());
        main.findViewById(R.id.llLocationDraw).performClick();
        // Each drawer row opens its own activity, which App.next checks.
        App.next(main, LocationWiseActivity.class);
        main.findViewById(R.id.llVault).performClick();
        App.next(main, SetLockLockActivity.class);
        main.findViewById(R.id.llSimilarDraw).performClick();
        App.next(main, SimilarHomeActivity.class);
        main.findViewById(R.id.llFavouriteDraw).performClick();
        App.next(main, FavouritesActivity.class);
        main.findViewById(R.id.llPolicy).performClick();
        Policy_Activity policy = App.next(main, Policy_Activity.class);
        // The policy text names the app as GalleryMJ.
        assertTrue(((TextView) policy.findViewById(R.id.tvPolicy)).getText().toString().contains("GalleryMJ"));
        shadowOf(main).clickMenuItem(R.id.MENU_waStatus);
        App.next(main, WAStatusSaverActivity.class);
        main.findViewById(R.id.liner_last).performClick();
        App.idle();
        // The bottom bar's last item puts VMHomeFragment into flContent.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof VMHomeFragment);

        Intent share = started(main, main.findViewById(R.id.llShare));
        // Share opens a chooser around a text intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text ends with the store listing path for package mahi.photo.gallerystudio.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=mahi.photo.gallerystudio"));
        // Rate opens the market URI of the same package.
        assertEquals(Uri.parse("market://details?id=mahi.photo.gallerystudio"), started(main, main.findViewById(R.id.llRate)).getData());

        // Back shows an exit dialog instead of closing at once, and only its yes button finishes
        // the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.txtyes).performClick();
        assertTrue(main.isFinishing());
    }
}
