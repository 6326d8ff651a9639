/*
 * Drives the duplicate finder's screens end to end. Each test lays files with layKind, opens the
 * home screen, taps a kind and runs the scan. It then builds the result screen the scan starts and
 * checks marks, sizes, deletion, previews and locks through GlobalVarsAndFunctions' static lists
 * and through views found by id. AsyncTasks are not run as they are submitted: they are queued in
 * background, and runBackground runs them in order while idling the main looper between tasks, so
 * each scan step completes before the next assertion. setUp also drops the kept database handler
 * and starts the image loader afresh for this test's application.
 */
package mahi.photo.gallerystudio.SimilarFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.Activity.VideoPlayViewActivity;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateAudiosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateDocumentsActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateImageActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateOthersActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateVideosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.PreviewAudioActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.PreviewPhotosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.PreviewVideoActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScaninngDocumentActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScaninngOtherActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.SimilarHomeActivity;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.model.SingleTonDbHandler;

/**
 * The duplicate finder as the user drives it from its home screen, on files laid in external
 * storage: per kind two groups of equal files (2 and 3 copies, the first named the newest) and
 * files with no copy. The screen is tall enough to show every group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DuplicateFinderTest {

    /**
     * Tasks handed to AsyncTask's executor, in submission order; only runBackground runs them.
     */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() {
        Phone.setUp();
        // The handler is kept in a static field that outlives each test's application, so the one
        // from an earlier test is dropped.
        SingleTonDbHandler._instance = null;
        // one loader per process, as on the phone: it is set up for this test's application, so a
        // late bind from an earlier test's task never meets a loader without its configuration
        if (ImageLoader.getInstance().isInited()) {
            // Universal Image Loader ignores init on a loader that is already set up and keeps the
            // old configuration, so the loader is destroyed first.
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        // Every AsyncTask lands in background instead of running, which lets each test decide when
        // a scan moves on.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void tearDown() {
        // Puts the default executor back, so no other test queues into this test's list.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void homeShowsUsedAndFreeSpaceOfTheStorage() {
        // Registers 8 GB total, 3 GB free and 3 GB available, given as counts of ShadowStatFs
        // blocks, which fit an int at these sizes.
        long gb = 1024L * 1024 * 1024;
        ShadowStatFs.registerStats(Phone.storage(), (int) (8 * gb / ShadowStatFs.BLOCK_SIZE), (int) (3 * gb / ShadowStatFs.BLOCK_SIZE), (int) (3 * gb / ShadowStatFs.BLOCK_SIZE));

        SimilarHomeActivity home = Robolectric.buildActivity(SimilarHomeActivity.class).setup().get();

        // The home screen shows whole gigabytes: free 3 and total 8, and the used bar has maximum
        // 8 and progress 8 − 3 = 5.
        assertEquals("3", text(home, R.id.tv_free_space));
        assertEquals("8", text(home, R.id.tv_totla_space));
        ProgressBar used = home.findViewById(R.id.cmll_progrssbar);
        assertEquals(8, used.getMax());
        assertEquals(5, used.getProgress());
    }

    @Test
    public void eachKindIsScannedIntoGroupsWithAllCopiesButTheNewestMarked() throws Exception {
        // All five kinds are laid before any scan, so each scan must pick out only the files of
        // its own kind.
        layKind("jpg", "png");
        layKind("mp4", "avi");
        layKind("mp3", "wav");
        layKind("pdf", "txt");
        layKind("zip", "apk");
        int[] buttons = {R.id.iv_pic, R.id.iv_video, R.id.iv_audio, R.id.iv_doc, R.id.iv_allfile};
        Class<?>[] screens = {DuplicateImageActivity.class, DuplicateVideosActivity.class, DuplicateAudiosActivity.class, DuplicateDocumentsActivity.class, DuplicateOthersActivity.class};
        String[][] extensions = {{"jpg", "png"}, {"mp4", "avi"}, {"mp3", "wav"}, {"pdf", "txt"}, {"zip", "apk"}};

        for (int kind = 0; kind < buttons.length; kind++) {
            Activity result = scanFromHome(buttons[kind]);

            assertEquals(screens[kind], result.getClass());
            // "3" counts each group's copies beyond its newest: (2 − 1) + (3 − 1) = 3.
            assertEquals("Duplicates found: 3", text(result, R.id.dupes_found));
            List<String> marked = markedPaths(kind);
            assertEquals(3, marked.size());
            // For both extensions the newest copy and the unique file stay unmarked.
            for (String ext : extensions[kind]) {
                assertFalse(marked.contains(path("a/newest." + ext)));
                assertFalse(marked.contains(path("unique." + ext)));
            }
            assertTrue(marked.contains(path("b/older." + extensions[kind][0])));
            assertTrue(marked.contains(path("b/older." + extensions[kind][1])));
            assertTrue(marked.contains(path("c/oldest." + extensions[kind][1])));
            // Each kind shows two groups, the pair and the triple; the unique files form none.
            assertEquals(2, groupTitles(result).size());
        }
    }

    @Test
    public void stoppingAScanFromItsDialogGoesHomeWithoutResults() throws Exception {
        layKind("pdf", "txt");
        SimilarHomeActivity home = Robolectric.buildActivity(SimilarHomeActivity.class).setup().get();
        home.findViewById(R.id.iv_doc).performClick();
        // The scanning screen is built, but its scan task sits in background and has not run yet.
        Activity scanning = start(shadowOf(home).getNextStartedActivity());

        // Back on the scanning screen asks through a dialog; Yes sets the stop, and only then are
        // the queued tasks run.
        scanning.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        stop.findViewById(R.id.txtYes).performClick();
        runBackground();

        assertTrue(DuplicateFileRemoverSharedPreferences.isScannigStop(scanning));
        assertTrue(scanning.isFinishing());
        // The only screen started is home: the next call finds nothing, so no result screen was
        // opened.
        assertEquals(SimilarHomeActivity.class.getName(), shadowOf(scanning).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(scanning).getNextStartedActivity());
    }

    @Test
    public void filesAndGroupsAreMarkedAndUnmarkedAndTheMarkedSizeFollows() throws Exception {
        layKind("pdf", "txt");
        Activity result = scanFromHome(R.id.iv_doc);
        // The size of one copy in the pdf pair, used for the marked size below.
        long copy = new File(path("b/older.pdf")).length();
        // After the scan, the pair's older copy and the triple's two older copies are marked.
        assertEquals(3, GlobalVarsAndFunctions.file_to_be_deleted_documents.size());

        // one file of the group of three
        checkBoxOfFile(result, "older.txt").performClick();
        idle();
        // Unchecking one copy of the triple leaves two marks.
        assertEquals(2, GlobalVarsAndFunctions.file_to_be_deleted_documents.size());
        // the kept copy of the pair: both would go, so it is refused
        checkBoxOfFile(result, "newest.pdf").performClick();
        idle();
        // The pair's newest is refused because marking it would mark both files, so the count
        // stays two and the box stays clear.
        assertEquals(2, GlobalVarsAndFunctions.file_to_be_deleted_documents.size());
        assertFalse(checkBoxOfFile(result, "newest.pdf").isChecked());

        shadowOf(result).clickMenuItem(R.id.action_deselectall);
        idle();
        assertTrue(GlobalVarsAndFunctions.file_to_be_deleted_documents.isEmpty());
        // Deselect all empties the list and resets the size label to zero bytes.
        assertEquals("(Size : 0 B)", text(result, R.id.marked));

        // a whole group: all but its newest file
        groupCheckBox(result, "older.txt").performClick();
        idle();
        // A group's checkbox marks its two older copies and, on the second tap, clears them again.
        assertEquals(2, GlobalVarsAndFunctions.file_to_be_deleted_documents.size());
        groupCheckBox(result, "older.txt").performClick();
        idle();
        assertTrue(GlobalVarsAndFunctions.file_to_be_deleted_documents.isEmpty());

        shadowOf(result).clickMenuItem(R.id.action_selectall);
        idle();
        assertEquals(3, GlobalVarsAndFunctions.file_to_be_deleted_documents.size());
        // Select all marks one pdf copy and two txt copies, and the label shows their summed size
        // through the same formatter.
        assertEquals("(Size : " + GlobalVarsAndFunctions.getStringSizeLengthFile(copy + 2 * new File(path("b/older.txt")).length()) + ")", text(result, R.id.marked));

        // a picture's cell acts on the tapped file
        layKind("jpg", "png");
        // In the picture grid, older.png is marked after the scan; its tap unmarks it, so two
        // marks remain and newest.png is still among the unmarked.
        Activity pictures = scanFromHome(R.id.iv_pic);
        ((CheckBox) cell(pictures, R.id.individualcheckbox, photoPaths(), "b/older.png")).performClick();
        idle();
        List<String> marked = markedPaths(0);
        assertEquals(2, marked.size());
        assertFalse(marked.contains(path("b/older.png")));
        assertFalse(marked.contains(path("a/newest.png")));

        // a group's checkbox counts only its marked files, its first one too
        layKind("mp4", "avi");
        // All kinds are laid, so the loop below rescans each kind on storage that holds every
        // kind's files.
        layKind("mp3", "wav");
        layKind("zip", "apk");
        int[] buttons = {R.id.iv_pic, R.id.iv_video, R.id.iv_audio, R.id.iv_doc, R.id.iv_allfile};
        String[][] extensions = {{"jpg", "png"}, {"mp4", "avi"}, {"mp3", "wav"}, {"pdf", "txt"}, {"zip", "apk"}};
        // Trace per kind: older is unmarked and newest marked, so the triple holds two marks, as a
        // full group would, and the group tap clears them all; the label then shows only the
        // pair's copy. Marking newest alone gives one mark, so the group tap marks the group
        // again; that makes two copies of the triple plus the pair's, three marks in all.
        for (int kind = 0; kind < buttons.length; kind++) {
            Activity screen = scanFromHome(buttons[kind]);
            String three = extensions[kind][1];
            long pair = new File(path("b/older." + extensions[kind][0])).length();
            long one = new File(path("b/older." + three)).length();
            tap(fileBox(screen, kind, "b/older." + three));
            tap(fileBox(screen, kind, "a/newest." + three));
            tap(groupOf(fileBox(screen, kind, "a/newest." + three)));
            assertEquals(GlobalVarsAndFunctions.getStringSizeLengthFile(pair) + ")", markedSize(screen));
            tap(fileBox(screen, kind, "a/newest." + three));
            tap(groupOf(fileBox(screen, kind, "a/newest." + three)));
            assertEquals(GlobalVarsAndFunctions.getStringSizeLengthFile(pair + 2 * one) + ")", markedSize(screen));
            assertEquals(3, markedPaths(kind).size());
        }
    }

    @Test
    public void deletingTheMarkedCopiesKeepsOneOfEachGroupAndRescanScansAgain() throws Exception {
        layKind("zip", "apk");
        Activity result = scanFromHome(R.id.iv_allfile);
        // The space that deleting the marks should regain: one zip copy plus two apk copies.
        long regained = new File(path("b/older.zip")).length() + 2 * new File(path("b/older.apk")).length();

        result.findViewById(R.id.delete).performClick();
        // Confirming runs the deletion tasks before the done dialog is read.
        confirm();
        Dialog done = ShadowDialog.getLatestDialog();

        // The result screen stays open behind the done dialog.
        assertFalse(result.isFinishing());
        assertEquals("Space regained: " + GlobalVarsAndFunctions.getStringSizeLengthFile(regained), ((TextView) done.findViewById(R.id.cleaned_memory)).getText().toString());
        for (String ext : new String[]{"zip", "apk"}) {
            assertTrue(new File(path("a/newest." + ext)).exists());
            assertFalse(new File(path("b/older." + ext)).exists());
            assertTrue(new File(path("unique." + ext)).exists());
        }
        // The triple loses its oldest copy as well, so only newest.apk remains of it.
        assertFalse(new File(path("c/oldest.apk")).exists());

        // Rescan starts the scanning screen of the other-files kind; with the copies gone it finds
        // nothing and shows the no-duplicate view.
        done.findViewById(R.id.dialogButtonrescan).performClick();
        Intent rescan = shadowOf(result).getNextStartedActivity();
        assertEquals(ScaninngOtherActivity.class.getName(), rescan.getComponent().getClassName());
        Activity again = finishScan(start(rescan));
        assertEquals("Duplicates found: 0", text(again, R.id.dupes_found));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_no_duplicate).getVisibility());

        // deleted audios and videos count as cleaned like the other kinds
        layKind("mp3", "wav");
        layKind("mp4", "avi");
        int cleaned = 0;
        for (int button : new int[]{R.id.iv_audio, R.id.iv_video}) {
            Activity media = scanFromHome(button);
            media.findViewById(R.id.delete).performClick();
            confirm();
            // The cleaned counter adds up across the two screens: 3 after audios, 6 after videos.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonok).performClick();
            idle();
            cleaned += 3;
            assertEquals("" + cleaned, text(media, R.id.photos_cleaned));
        }
        assertFalse(new File(path("b/older.mp3")).exists());
        assertTrue(new File(path("a/newest.mp3")).exists());
    }

    @Test
    public void aFileOfAGroupIsPreviewedAndDeletedAlone() throws Exception {
        layKind("jpg", "png");
        layKind("mp4", "avi");
        layKind("mp3", "wav");

        // pictures: the tapped cell's preview; a refused delete leaves nothing queued for the next
        Activity pictures = scanFromHome(R.id.iv_pic);
        Activity olderPng = openPreview(pictures, cell(pictures, R.id.img_duplicate_image, photoPaths(), "b/older.png"), PreviewPhotosActivity.class);
        olderPng.findViewById(R.id.delete).performClick();
        // The delete is refused; after that, deleting from the next preview must remove only that
        // preview's file.
        answer(DialogInterface.BUTTON_NEGATIVE);
        Activity newestJpg = openPreview(pictures, cell(pictures, R.id.img_duplicate_image, photoPaths(), "a/newest.jpg"), PreviewPhotosActivity.class);
        // Deleting newest.jpg leaves only older.jpg of its pair.
        assertDeletedAlone(newestJpg, "a/newest.jpg", DuplicateImageActivity.class, 1);
        // The copy whose delete was refused is still on storage.
        assertTrue(new File(path("b/older.png")).exists());

        Activity videos = scanFromHome(R.id.iv_video);
        Activity olderMp4 = openPreview(videos, cell(videos, R.id.duplicate_video, videoPaths(), "b/older.mp4"), PreviewVideoActivity.class);
        // Play opens the video player with the previewed path in the "medium" extra.
        olderMp4.findViewById(R.id.playVideo).performClick();
        Intent play = shadowOf(olderMp4).getNextStartedActivity();
        assertEquals(VideoPlayViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path("b/older.mp4"), play.getStringExtra("medium"));
        assertDeletedAlone(olderMp4, "b/older.mp4", DuplicateVideosActivity.class, 1);

        Activity audios = scanFromHome(R.id.iv_audio);
        // Audio rows have no grid cell; the row to tap is the checkbox's parent.
        View row = (View) checkBoxOfFile(audios, "oldest.wav").getParent();
        Activity oldestWav = openPreview(audios, row, PreviewAudioActivity.class);
        // The back button finishes the preview; the delete below still runs on that same activity
        // object, leaving newest.wav and older.wav.
        oldestWav.findViewById(R.id.backpress_audio).performClick();
        assertTrue(oldestWav.isFinishing());
        assertDeletedAlone(oldestWav, "c/oldest.wav", DuplicateAudiosActivity.class, 2);
    }

    @Test
    public void lockedCopiesAreLeftOutOfLaterScans() throws Exception {
        layKind("pdf", "txt");
        Activity documents = scanFromHome(R.id.iv_doc);
        // Marks the triple's two older txt copies for the lock below.
        groupCheckBox(documents, "older.txt").performClick();
        idle();

        // Locks the marked copies, then rescans from the menu.
        documents.findViewById(R.id.lock).performClick();
        shadowOf(documents).clickMenuItem(R.id.action_rescan);
        Activity again = finishScan(start(shadowOf(documents).getNextStartedActivity()));

        assertEquals("Duplicates found: 2", text(again, R.id.dupes_found));
        assertEquals(1, groupTitles(again).size());
        assertTrue(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument.get(0).getGroupExtension().equals(".txt"));
        // a second lock adds to the first
        again.findViewById(R.id.lock).performClick();
        shadowOf(again).clickMenuItem(R.id.action_rescan);
        assertEquals("Duplicates found: 0", text(finishScan(start(shadowOf(again).getNextStartedActivity())), R.id.dupes_found));

        layKind("zip", "apk");
        layKind("jpg", "png");
        layKind("mp4", "avi");
        // For other files, pictures and videos, locking the marks of one scan leaves no duplicates
        // for the next scan of that kind.
        for (int button : new int[]{R.id.iv_allfile, R.id.iv_pic, R.id.iv_video}) {
            scanFromHome(button).findViewById(R.id.lock).performClick();
            assertEquals("Duplicates found: 0", text(scanFromHome(button), R.id.dupes_found));
        }
    }

    // Lays a group of 2 equal files of ext1, a group of 3 of ext2 and one unique file of each.
    private void layKind(String ext1, String ext2) throws Exception {
        // Variants 1 and 2 keep the two groups' contents apart; variants 3 and 4 give the unique
        // files contents matched by nothing.
        byte[] first = content(ext1, 1);
        byte[] second = content(ext2, 2);
        // The newest copy is stamped now, older a minute earlier and oldest two minutes earlier,
        // so the scan keeps the newest unmarked.
        long now = System.currentTimeMillis();
        lay("a/newest." + ext1, first, now);
        lay("b/older." + ext1, first, now - 60_000);
        lay("a/newest." + ext2, second, now);
        lay("b/older." + ext2, second, now - 60_000);
        lay("c/oldest." + ext2, second, now - 120_000);
        lay("unique." + ext1, content(ext1, 3), now);
        lay("unique." + ext2, content(ext2, 4), now);
    }

    private byte[] content(String ext, int variant) throws Exception {
        if (ext.equals("jpg") || ext.equals("png")) {
            // Pictures get real JPEG bytes in both extensions, in one colour per variant: for
            // example, variant 2 gives 0x406080.
            File picture = Phone.picture("tmp/p." + ext, 0x203040 * variant);
            byte[] bytes = Files.readAllBytes(picture.toPath());
            // The temporary picture and its folder are removed so no scan sees them; the assertion
            // fails if either delete fails.
            assertTrue(picture.delete() && picture.getParentFile().delete());
            return bytes;
        }
        // For example, "pdf file number 1" for the pdf pair.
        return (ext + " file number " + variant).getBytes();
    }

    private void lay(String relative, byte[] bytes, long modified) throws Exception {
        // setLastModified reports failure only by returning false, so its result is asserted.
        assertTrue(Phone.file(relative, bytes).setLastModified(modified));
    }

    private String path(String relative) {
        return new File(Phone.storage(), relative).getAbsolutePath();
    }

    private Activity scanFromHome(int button) throws Exception {
        SimilarHomeActivity home = Robolectric.buildActivity(SimilarHomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        // The click only records the started intent; the scanning screen is built from it here.
        return finishScan(start(shadowOf(home).getNextStartedActivity()));
    }

    private Activity finishScan(Activity scanning) throws Exception {
        // The first drain runs the scan, which starts the result screen; the second drain runs the
        // tasks the result screen queues during its setup.
        runBackground();
        Activity result = start(shadowOf(scanning).getNextStartedActivity());
        runBackground();
        return result;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // The class named in the intent is loaded, so that whichever screen was started gets built
        // with its own intent.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void runBackground() {
        idle();
        // A task may queue further tasks or post results to the main looper, so the list is
        // drained until empty, idling after each task.
        while (!background.isEmpty()) {
            background.remove(0).run();
            idle();
        }
    }

    private void idle() {
        // Moves the main looper 500 ms ahead in fake time, so messages delayed by up to that much
        // are handled too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The chosen answer may queue tasks, and they are run before the caller goes on.
        runBackground();
    }

    private Activity openPreview(Activity result, View tapped, Class<?> preview) throws Exception {
        tapped.performClick();
        Intent intent = shadowOf(result).getNextStartedActivity();
        assertEquals(preview.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /**
     * Deletes the previewed file, confirms it and accepts the done dialog, then checks the return
     * to the result screen. It counts the copies left in the three group folders, for example 1
     * after deleting newest.jpg from the pair.
     */
    private void assertDeletedAlone(Activity preview, String relative, Class<?> resultScreen, int copiesLeft) {
        preview.findViewById(R.id.delete).performClick();
        confirm();
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.dialogButtonAccept).performClick();

        assertEquals(resultScreen.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(path(relative)).exists());
        String ext = relative.substring(relative.lastIndexOf('.') + 1);
        int left = 0;
        for (String copy : new String[]{"a/newest.", "b/older.", "c/oldest."}) {
            if (new File(path(copy + ext)).exists()) {
                left++;
            }
        }
        assertEquals(copiesLeft, left);
    }

    // The cell showing this file, the grids' cells standing in the groups' order.
    private View cell(Activity result, int id, List<String> paths, String relative) {
        // The cells' order follows the paths flattened group by group, so a file's index in that
        // list picks its cell among the views with this id.
        return viewsWithId(result, id).get(paths.indexOf(path(relative)));
    }

    private static List<String> photoPaths() {
        List<String> paths = new ArrayList<>();
        GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.forEach(group -> group.getIndividualGrpOfDupes().forEach(item -> paths.add(item.getImage())));
        return paths;
    }

    private static List<String> videoPaths() {
        List<String> paths = new ArrayList<>();
        GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.forEach(group -> group.getIndividualGrpOfDupes().forEach(item -> paths.add(item.getVideo())));
        return paths;
    }

    private List<String> markedPaths(int kind) {
        List<String> paths = new ArrayList<>();
        switch (kind) {
            case 0: GlobalVarsAndFunctions.file_to_be_deleted_images.forEach(item -> paths.add(item.getImage())); break;
            case 1: GlobalVarsAndFunctions.file_to_be_deleted_videos.forEach(item -> paths.add(item.getVideo())); break;
            case 2: GlobalVarsAndFunctions.file_to_be_deleted_audios.forEach(item -> paths.add(item.getAudio())); break;
            case 3: GlobalVarsAndFunctions.file_to_be_deleted_documents.forEach(item -> paths.add(item.getDocument())); break;
            default: GlobalVarsAndFunctions.file_to_be_deleted_others.forEach(item -> paths.add(item.getOther())); break;
        }
        return paths;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<View> groupTitles(Activity activity) {
        return viewsWithId(activity, R.id.tv_grp_name);
    }

    // The checkbox of the group holding the file with this name.
    private static CheckBox groupCheckBox(Activity activity, String name) {
        return groupOf(checkBoxOfFile(activity, name));
    }

    // The checkbox of the group holding this view.
    private static CheckBox groupOf(View view) {
        // Climbs until an ancestor's subtree holds a group checkbox; the first such ancestor is
        // the container of this file's group.
        while (view.findViewById(R.id.cb_grp_checkbox) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.cb_grp_checkbox);
    }

    // The checkbox of this file of a kind (0 pictures, 1 videos, then audios, documents, others).
    private CheckBox fileBox(Activity result, int kind, String relative) {
        // Pictures and videos sit in grids and are found by position; the other kinds have rows
        // found by file name.
        if (kind < 2) {
            return (CheckBox) cell(result, kind == 0 ? R.id.individualcheckbox : R.id.checkbox_video, kind == 0 ? photoPaths() : videoPaths(), relative);
        }
        return checkBoxOfFile(result, new File(relative).getName());
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    // The marked size as shown, e.g. "12 B)".
    private static String markedSize(Activity activity) {
        return text(activity, R.id.marked).replace("(Size :", "").trim();
    }

    // The checkbox on the row of the file with this name (newest.pdf and newest.txt are told apart).
    private static CheckBox checkBoxOfFile(Activity activity, String name) {
        for (View nameView : viewsWithId(activity, R.id.tv_file_name)) {
            if (((TextView) nameView).getText().toString().equals(name)) {
                // The name view's grandparent is the row that holds the file's checkbox.
                return ((View) nameView.getParent().getParent()).findViewById(R.id.cb_file);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static List<View> viewsWithId(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        // The search starts at the decor view, so it covers the whole window in tree order.
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // Depth-first and in child order, so views come back in the order they are laid out.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
