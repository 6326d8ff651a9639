/*
 * Robolectric tests of the vault screen, LockDataActivity. They cover PIN entry with wrong tries,
 * the security-question fallback, opening a hidden picture, and deleting or restoring hidden
 * pictures chosen in action mode. setUp resets the fake phone, runs AsyncTasks inline, drops the
 * hide database, and stores PIN 1234 with the first security question and the answer Rex.
 * hideTwoPictures hides two pictures as the gallery does and records each original's bytes and its
 * random-named copy. The delete and restore tests later check those records against the files, the
 * hide-table rows, the empty view and the toasts.
 */
package mahi.photo.gallerystudio.Activity;

import static mahi.photo.gallerystudio.Activity.SetLockLockActivityTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import mahi.photo.gallerystudio.CommomData.DBHelperLocation;
import mahi.photo.gallerystudio.CommomData.DBLocationImage;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.DataPinBinder;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.RandomStringGenerator;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Fragment.AlbumImageFragment;
import mahi.photo.gallerystudio.Fragment.MomentTimeFragment;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelContentItem;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;

@RunWith(RobolectricTestRunner.class)
public class LockDataActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private DataBaseHelper dataBaseHelper;
    /** Original path and bytes of each hidden picture, newest first (the Vault grid's order). */
    private final Map<File, byte[]> hidden = new LinkedHashMap<>();
    /**
     * Maps each original to the random-named copy it was hidden as.
     */
    private final Map<File, File> hiddenCopies = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Runs AsyncTask work on the calling thread, so background steps finish within the call.
        // Results posted to the main looper still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        dataBaseHelper = new DataBaseHelper(context);
        // GlobalFun computes the database's path once per test run, so earlier tests' rows stay there
        context.deleteDatabase(dataBaseHelper.getDatabaseName());
        // The PIN that every test types, directly or through unlocked().
        SharedPref.setSharedPrefData(context, SharedPref.dPinLock, "1234");
        SharedPref.setSharedPrefData(context, SharedPref.dSecurityQue, DataPinBinder.fetchQue().get(0));
        SharedPref.setSharedPrefData(context, SharedPref.dSecurityAns, "Rex");
        SharedPref.setSharedPrefData(context, SharedPref.dOneTime, "1");
    }

    @After
    public void tearDown() {
        dataBaseHelper.close();
    }

    /**
     * Hides a red and a blue picture as the gallery does: a copy under a random name beside each, the
     * original deleted, a hidenew row; the red one as an album hides it, the blue one as Places does.
     */
    private void hideTwoPictures() throws Exception {
        // Timestamps are in milliseconds, so blue is the newer picture. That sets the grid order
        // the later tap at position 1 relies on to reach red.
        Phone.picture("DCIM/Camera/red.jpg", 0xff0000).setLastModified(1000_000);
        Phone.picture("DCIM/Camera/blue.jpg", 0x0000ff).setLastModified(2000_000);
        GlobalFun.fetchAll_Data(context);
        for (int i = GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.size() - 1; i >= 0; i--) {
            MediaModel media = GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.get(i);
            File original = new File(media.getMediaPath());
            // A 30-character random name in the same folder as the original.
            File copy = new File(original.getParent(), new RandomStringGenerator(30).nextString());
            assertTrue(GlobalFun.copyFileToOther(original.getPath(), copy.getPath()));
            hidden.put(original, Files.readAllBytes(original.toPath()));
            hiddenCopies.put(original, copy);
            // The original must be gone, as after a real hide; the restore test later expects it
            // back with the same bytes.
            assertTrue(original.delete());
            if (original.getName().equals("red.jpg")) {
                // Red goes through addToPrivate with its MediaModel. Blue goes through
                // addToPrivatePlace with a ModelContentItem built from the same fields, so both
                // hiding paths write rows.
                dataBaseHelper.addToPrivate(media, copy.getPath());
            } else {
                ModelContentItem item = new ModelContentItem();
                item.setId(media.getMediaId());
                item.setAl_imagepath(media.getMediaPath());
                item.setMediaBucketId(media.getMediaBucketId());
                item.setMediaParent(media.getMediaParent());
                dataBaseHelper.addToPrivatePlace(item, copy.getPath());
            }
        }
    }

    private long hiddenRows() {
        // Counts the rows of TABLE_HIDE; both the delete and restore tests expect 0 afterwards.
        return DatabaseUtils.queryNumEntries(dataBaseHelper.getReadableDatabase(), DataBaseHelper.TABLE_HIDE);
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so UI updates from finished work take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LockDataActivity unlocked() {
        LockDataActivity activity = Robolectric.setupActivity(LockDataActivity.class);
        // type, taken from SetLockLockActivityTest, enters the digits on the activity's PIN pad.
        type(activity, "1234");
        idle();
        return activity;
    }

    private static void longPress(GridView grid, int position) {
        View child = grid.getChildAt(position);
        // The centre of the child, in the grid's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the clock past the tap timeout plus the long-press timeout plus 100 ms, so the
        // long-press callback fires before ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void tap(GridView grid, int position) {
        // The id passed equals the position. In action mode this toggles the item's selection, as
        // the checked-count assertions show.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void rightPinShowsTheHiddenFilesAndTheThirdWrongOneOffersForgotPassword() throws Exception {
        hideTwoPictures();
        LockDataActivity activity = Robolectric.setupActivity(LockDataActivity.class);
        View forgot = activity.findViewById(R.id.tvForgotpass);
        // Before unlocking, only the PIN pad is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlPin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlPrivate).getVisibility());

        // frames only as the clock moves, so the shake can be seen halfway
        ShadowChoreographer.setPaused(true);
        type(activity, "1111");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View dot = ((ViewGroup) activity.findViewById(R.id.pinEntry)).getChildAt(0);
        // 50 ms into the error animation, the first dot must be more than 1 px from its resting
        // place.
        assertNotEquals(0f, dot.getTranslationX(), 1f);
        type(activity, "4321");
        // After two wrong PINs the forgot link is still hidden; the third wrong PIN shows it.
        assertEquals(View.GONE, forgot.getVisibility());
        type(activity, "0000");
        assertEquals(View.VISIBLE, forgot.getVisibility());

        // The right PIN still unlocks after three wrong ones.
        type(activity, "1234");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rlPin).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlPrivate).getVisibility());
        // Both hidden pictures are listed, so the no-media view stays hidden.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gvPrivate)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rlNoMedia).getVisibility());
    }

    @Test
    public void forgottenPinIsShownForTheRightAnswerOnly() {
        LockDataActivity activity = Robolectric.setupActivity(LockDataActivity.class);
        // Three wrong PINs are needed so that the forgot link is visible to click.
        type(activity, "1111");
        type(activity, "2222");
        type(activity, "3333");
        activity.findViewById(R.id.tvForgotpass).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutForgotPass).getVisibility());
        // The question shown is the one saved in setUp.
        assertEquals(DataPinBinder.fetchQue().get(0), ((TextView) activity.findViewById(R.id.edtQue)).getText().toString());
        EditText answer = activity.findViewById(R.id.edtPass);
        TextView password = activity.findViewById(R.id.txtPass);

        answer.setText("Max");
        activity.findViewById(R.id.llDone).performClick();
        assertEquals("Enter the right answer", ShadowToast.getTextOfLatestToast());
        // A wrong answer only gives a toast; the password field stays empty.
        assertEquals("", password.getText().toString());

        answer.setText("Rex");
        activity.findViewById(R.id.llDone).performClick();
        // The answer saved in setUp reveals the saved PIN.
        assertEquals("Your password is :- 1234", password.getText().toString());
    }

    @Test
    public void tappedHiddenFileIsShown() throws Exception {
        hideTwoPictures();
        LockDataActivity activity = unlocked();
        // Position 1 is red.jpg, as the viewer's title assertion below confirms.
        tap(activity.findViewById(R.id.gvPrivate), 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockShowImageActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is given to the viewer so that it receives the same extras.
        LockShowImageActivity viewer = Robolectric.buildActivity(LockShowImageActivity.class, intent).setup().get();
        assertEquals("red.jpg", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        ImageView image = viewer.findViewById(R.id.ivPrivate);
        // The image loads asynchronously, so this polls up to 100 times 20 ms and idles the looper
        // each time so the result can be delivered.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void selectedHiddenFilesAreDeletedWithTheirRows() throws Exception {
        hideTwoPictures();
        LockDataActivity activity = unlocked();
        GridView grid = activity.findViewById(R.id.gvPrivate);
        // The long press starts action mode with item 0 selected; the tap then adds item 1.
        longPress(grid, 0);
        assertNotNull(activity.dActionMode);
        tap(grid, 1);
        assertEquals(2, grid.getCheckedItemCount());

        // menu_delete asks for confirmation in a dialog whose text carries the number of files.
        activity.dActionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete 2 files?", ((TextView) dialog.findViewById(R.id.txtWarning)).getText().toString());
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
        // the files go in the background; the list the grid reads changes on the UI thread
        assertEquals(2, grid.getAdapter().getCount());
        idle();

        // Both hidden copies and both originals must be gone, along with their rows.
        for (File copy : hiddenCopies.values()) {
            assertFalse(copy.exists());
        }
        for (File original : hidden.keySet()) {
            assertFalse(original.exists());
        }
        assertEquals(0, hiddenRows());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoMedia).getVisibility());
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedHiddenFilesGoBackToTheirPaths() throws Exception {
        hideTwoPictures();
        // both taken in Rome: the red one kept its place row when hidden, Places marked the blue one's hidden
        context.deleteDatabase(GlobalFun.DATABASE_PATH + DBHelperLocation.DB_NAME);
        DBLocationImage places = new DBLocationImage(context).open();
        int id = 0;
        for (File original : hidden.keySet()) {
            // Red's row is typed "img" and blue's "hidden_img", the state each hiding path leaves.
            places.insert(++id, original.getName(), original.getPath(), "1", "Camera", "1", original.getParent(), "", "Rome", "Lazio", "Italy",
                    "1", original.getName().equals("red.jpg") ? "img" : "hidden_img");
        }
        // The flags are cleared here so the last assertion shows that the restore set them.
        AlbumImageFragment.flagUpdate = MomentTimeFragment.MflagUpdate = false;
        LockDataActivity activity = unlocked();
        GridView grid = activity.findViewById(R.id.gvPrivate);
        longPress(grid, 0);
        // menu_select selects every item, as the checked count of 2 shows.
        activity.dActionMode.getMenu().performIdentifierAction(R.id.menu_select, 0);
        assertEquals(2, grid.getCheckedItemCount());

        activity.dActionMode.getMenu().performIdentifierAction(R.id.menu_public, 0);
        // The grid still holds both items until idle lets the UI-thread update run.
        assertEquals(2, grid.getAdapter().getCount());
        idle();

        for (Map.Entry<File, byte[]> entry : hidden.entrySet()) {
            // Each original is back at its path with its old bytes, and its hidden copy is gone.
            assertArrayEquals(entry.getValue(), Files.readAllBytes(entry.getKey().toPath()));
            assertFalse(hiddenCopies.get(entry.getKey()).exists());
        }
        assertEquals(0, hiddenRows());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoMedia).getVisibility());
        assertEquals("Remove from private", ShadowToast.getTextOfLatestToast());
        // Both Rome rows are counted after the restore, including blue's, which had been marked
        // hidden.
        assertEquals(2, places.getMediaOfCity("Rome").size());
        assertTrue(AlbumImageFragment.flagUpdate && MomentTimeFragment.MflagUpdate);
    }
}
