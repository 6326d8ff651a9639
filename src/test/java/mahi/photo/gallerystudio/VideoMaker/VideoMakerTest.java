/*
 * Drives the video maker screens end to end against the stub template server. A new server is
 * started before each test and destroyed after it. The helpers chain into one path: `categories`
 * gives the category screen, `template` gives the intent from a tapped template, `preview` builds
 * the preview, and `editor` gives the editor's intent. Each wait goes through
 * `TemplateServer.await`, which runs the main looper while network, download and render work run
 * on their own threads. `hold` stops and resumes the server's process, keeping requests pending
 * for the race and cancel cases.
 */
package mahi.photo.gallerystudio.VideoMaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.moos.library.HorizontalProgressView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import mahi.photo.gallerystudio.Activity.VideoEditResultActivity;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;

@RunWith(RobolectricTestRunner.class)
public class VideoMakerTest {
    /**
     * A fresh process for each test; it stays alive until `stopServer` runs.
     */
    private TemplateServer server;

    @Before
    public void startServer() throws Exception {
        Phone.setUp();
        // Started after `Phone.setUp`; its constructor writes its own address into the app's
        // shared preferences under both template keys.
        server = new TemplateServer();
    }

    @After
    public void stopServer() {
        // Destroys the python process, so no server outlives its test.
        server.close();
    }

    /**
     * Lays the list out again on every call, because `findViewHolderForAdapterPosition` only finds
     * holders bound by a layout, and data that arrived since the last layout would otherwise be
     * missed. A position with no holder gives null, and `.itemView` then throws.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The id must name a `TextView` inside `item`; any other view type throws a
     * `ClassCastException`, and a missing id throws a null pointer error.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The home screen's start, then the category screen once the first category's templates are in. */
    private static CategoryVideo_Activity categories() throws Exception {
        VMHome_Activity home = Robolectric.setupActivity(VMHome_Activity.class);
        home.findViewById(R.id.start).performClick();
        // The intent the home screen started is taken from its shadow and used to build the next
        // screen, as the system would.
        CategoryVideo_Activity screen = Robolectric.buildActivity(CategoryVideo_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView templates = screen.findViewById(R.id.rv_category_video);
        // The templates arrive asynchronously, so the looper runs until the adapter exists and has
        // at least one item.
        TemplateServer.await("templates", () -> templates.getAdapter() != null && templates.getAdapter().getItemCount() > 0);
        return screen;
    }

    private static Intent template(CategoryVideo_Activity screen, int position) {
        // Returns null if the tap started nothing.
        item(screen.findViewById(R.id.rv_category_video), position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Job 4's steps: the template's create button, the download, the recipe; gives the editor's intent. */
    private static Intent editor(VideoViewPlayActivity preview) throws Exception {
        preview.findViewById(R.id.create_video).performClick();
        // `peek` leaves the intent queued, so the `get` on the next line still returns it.
        TemplateServer.await("editor", () -> shadowOf(preview).peekNextStartedActivity() != null);
        return shadowOf(preview).getNextStartedActivity();
    }

    private static VideoViewPlayActivity preview(Intent intent) {
        return Robolectric.buildActivity(VideoViewPlayActivity.class, intent).setup().get();
    }

    @Test
    public void browsesTheCategoriesAndTheTemplatesOfTheChosenOne() throws Exception {
        CategoryVideo_Activity screen = categories();
        RecyclerView categories = screen.findViewById(R.id.rv_category);
        RecyclerView templates = screen.findViewById(R.id.rv_category_video);
        assertEquals("Video Maker", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Hearts", text(item(templates, 0), R.id.tv_video_name));
        assertEquals(2, templates.getAdapter().getItemCount());

        item(categories, 1).performClick();
        // The wait checks for the name and not only the count, because the first category's items
        // are still showing until the new answer lands.
        TemplateServer.await("Party's templates", () -> templates.getAdapter().getItemCount() > 0 && "Balloons".equals(text(item(templates, 0), R.id.tv_video_name)));
        Intent open = template(screen, 0);
        assertEquals(VideoViewPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Party", open.getStringExtra("category"));
        assertEquals("Balloons", open.getStringExtra("name"));

        // two quick taps: the list holds the last chosen category's templates alone
        server.hold(true);
        // Both requests are made while the server is stopped, so neither can be answered before
        // the second tap.
        item(categories, 0).performClick();
        item(categories, 1).performClick();
        server.hold(false);
        // There is no event to wait for, so `await` runs the looper for two seconds of wall time,
        // letting any late answer land. A count of 2 with "Balloons" first then shows the second
        // category's list.
        long end = System.currentTimeMillis() + 2000;
        TemplateServer.await("two seconds", () -> System.currentTimeMillis() > end);
        assertEquals(2, templates.getAdapter().getItemCount());
        assertEquals("Balloons", text(item(templates, 0), R.id.tv_video_name));
    }

    @Test
    public void previewsATemplate() throws Exception {
        Intent open = template(categories(), 0);
        VideoViewPlayActivity preview = preview(open);
        android.widget.VideoView video = preview.findViewById(R.id.videostatus_view);
        assertEquals("Hearts", text(preview.getWindow().getDecorView(), R.id.txt_video_name));
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/getcat/New/preview.mp4"));

        // Robolectric's `VideoView` never prepares on its own, so the listener is called by hand.
        // Passing null works only as long as the listener ignores its `MediaPlayer` argument.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, preview.findViewById(R.id.giv_gif).getVisibility());
        // A tap on the play icon while the video is playing pauses it.
        preview.findViewById(R.id.img_PlayIcon).performClick();
        assertFalse(video.isPlaying());
    }

    @Test
    public void createVideoDownloadsTheClipFetchesTheRecipeAndOpensTheEditor() throws Exception {
        VideoViewPlayActivity preview = preview(template(categories(), 0));
        // a download cancelled in its dialog ends there
        server.hold(true);
        // The server is held, so the download dialog opens but no bytes arrive before the cancel.
        preview.findViewById(R.id.create_video).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.iv_dia_cancel).performClick();
        server.hold(false);
        // The two seconds after resuming give a download that was not really stopped time to
        // finish. It would show in a started activity or a toast, and the next two asserts check
        // for neither.
        long end = System.currentTimeMillis() + 2000;
        TemplateServer.await("two seconds", () -> System.currentTimeMillis() > end);
        assertFalse(cancelled.isShowing());
        assertNull(shadowOf(preview).peekNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.create_video).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        HorizontalProgressView progress = download.findViewById(R.id.progressView_horizontal);

        TemplateServer.await("editor", () -> shadowOf(preview).peekNextStartedActivity() != null);
        // The three-argument form with delta 0 compares the progress as a floating value that must
        // be exactly 100.
        assertEquals(100, progress.getProgress(), 0);
        assertFalse(download.isShowing());
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        // The clip is saved under the storage, named after the template, and must match the
        // server's `edit.mp4` byte for byte.
        File clip = new File(Phone.storage(), "GalleryMaker/Maker/Hearts.mp4");
        assertArrayEquals(Files.readAllBytes(new File(TemplateServer.MEDIA, "edit.mp4").toPath()), Files.readAllBytes(clip.toPath()));

        Intent editor = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(clip.getPath(), editor.getStringExtra("picturePath"));
        // The extras are strings, so "2" is compared as text, not as a number.
        assertEquals("2", editor.getStringExtra("total_image"));
        assertEquals("9,32", editor.getStringExtra("image_ratio"));
        assertEquals("2", editor.getStringExtra("duration"));
        // The command arrives as arguments joined by '&', with a `{video_url}` placeholder in
        // place of the input.
        assertTrue(editor.getStringExtra("ff_cmd").startsWith("-y&-i&{video_url}&"));
    }

    @Test
    public void replacesATemplatePictureWithAGalleryPictureCroppedToTheRatio() throws Exception {
        File picture = Phone.picture("DCIM/Camera/me.jpg", 0x336699);
        long id;
        // The new picture's `_ID` is found through its DATA path. A content URI is then built from
        // it, as a gallery pick would return.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{picture.getPath()}, null)) {
            assertTrue(cursor.moveToFirst());
            id = cursor.getLong(0);
        }
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, editor(preview(template(categories(), 0)))).setup().get();
        // Tapping the first slot of the picture list starts an ACTION_PICK for a result.
        item(editor.findViewById(R.id.num_img_list), 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));

        // After the pick, the editor starts a crop for a result, and the cropper is built for real
        // from that intent.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the cropper's layout is found by position, not by id. A change in
        // that library's layout order changes what gets tapped.
        layout.getChildAt(1).performClick();
        // The cropper's own result code and intent are handed back to the editor, as the system
        // would after it finishes.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Slot 0 now points to a local 4x16 file. Slot 1 still holds its server URL.
        BufferedImage cropped = ImageIO.read(new File(editor.imageUrls[0]));
        assertEquals(4, cropped.getWidth());
        assertEquals(16, cropped.getHeight());
        assertTrue(editor.imageUrls[1].endsWith("/getcat/New/slot_blue.png"));
    }

    @Test
    public void rendersTheMovieAndShowsItToTheUser() throws Exception {
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, editor(preview(template(categories(), 0)))).setup().get();
        editor.findViewById(R.id.save_video).performClick();
        TemplateServer.await("the result screen", () -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoEditResultActivity.class.getName(), result.getComponent().getClassName());
        File movie = new File(result.getStringExtra("medium"));
        assertEquals(new File(Phone.storage(), "GalleryVideo2020"), movie.getParentFile());
        byte[] bytes = Files.readAllBytes(movie.toPath());
        // Bytes 4 to 7 of an MP4 file hold the type of its first box, "ftyp"; checking them shows
        // the output is an MP4 file and not an empty file.
        assertEquals("ftyp", new String(bytes, 4, 4));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(movie.getPath()));
        assertTrue(editor.isFinishing());
        // The progress must be past halfway by the time the result screen starts.
        assertTrue(editor.progressTextCustom.getProgress() > 50);

        VideoEditResultActivity shown = Robolectric.buildActivity(VideoEditResultActivity.class, result).setup().get();
        assertEquals(movie.getPath(), shadowOf((android.widget.VideoView) shown.findViewById(R.id.bvp)).getVideoURIString());
    }

    @Test
    public void leavingDuringTheRenderStopsItAndOpensNothing() throws Exception {
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, editor(preview(template(categories(), 0)))).setup().get();
        // Held so that the render is still waiting on the template's pictures when the dialog is
        // cancelled.
        server.hold(true);
        editor.findViewById(R.id.save_video).performClick();
        // A deadline two seconds ahead, despite its name.
        long started = System.currentTimeMillis() + 2000;
        TemplateServer.await("ffmpeg to wait for the template's pictures", () -> System.currentTimeMillis() > started);
        editor.VE_dialog.cancel();
        // Runs the cancel handling; the latest dialog is then taken to be the confirmation it
        // opened, and its yes button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
        server.hold(false);
        // Three seconds after the server resumes give any leftover render work time to start the
        // result screen; nothing may be started.
        long end = System.currentTimeMillis() + 3000;
        TemplateServer.await("three seconds", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(editor).peekNextStartedActivity());
    }

    @Test
    public void aRenderThatFfmpegRefusesShowsTheFailureDialog() throws Exception {
        CategoryVideo_Activity screen = categories();
        item(screen.findViewById(R.id.rv_category), 1).performClick();
        RecyclerView templates = screen.findViewById(R.id.rv_category_video);
        // The second category's list must have two items with "Refused" second before the tap, or
        // the wrong template would be opened.
        TemplateServer.await("Party's templates", () -> templates.getAdapter().getItemCount() == 2 && "Refused".equals(text(item(templates, 1), R.id.tv_video_name)));
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, editor(preview(template(screen, 1)))).setup().get();
        editor.findViewById(R.id.save_video).performClick();
        TemplateServer.await("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failure.isShowing());
        // The message is compared character for character, so any change to the string resource
        // breaks this check.
        assertEquals("Fail to make video. Please Go back_btn and Try Again..", shadowOf(failure).getMessage().toString());
        assertNull(shadowOf(editor).peekNextStartedActivity());
    }
}
