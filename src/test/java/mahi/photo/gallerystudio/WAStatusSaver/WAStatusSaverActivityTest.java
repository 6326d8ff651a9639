/*
 * Tests the status saver screen on a phone with files under `WhatsApp/Media/.Statuses`. The first
 * test lists a picture and a video, leaving out the `.nomedia` file. The list is ordered so that
 * the newer file, the video, comes first. A long click copies a status into the gallery folder and
 * shows its check mark. The second test answers the screen's permission request with refusals and
 * checks that the app's user data is not cleared.
 */
package mahi.photo.gallerystudio.WAStatusSaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.WAStatusSaver.recycler.ImageViewHolder;
import mahi.photo.gallerystudio.WAStatusSaver.recycler.VideoViewHolder;

@RunWith(RobolectricTestRunner.class)
public class WAStatusSaverActivityTest {

    /**
     * Needed before each holder lookup, since holders exist only after a layout binds them.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsTheStatusesAndSavesOneIntoTheGalleryFolder() throws Exception {
        Phone.setUp();
        File picture = Phone.picture("WhatsApp/Media/.Statuses/a.jpg", 0x43A047);
        // The video is copied from the stub server's preview clip, so it is a real MP4 file.
        File video = Phone.file("WhatsApp/Media/.Statuses/b.mp4", Files.readAllBytes(new File("stubs/templateserver/media/preview.mp4").toPath()));
        // One second newer than the picture, which is why position 0 must hold the video's holder.
        video.setLastModified(picture.lastModified() + 1000);
        // The `.nomedia` file sits in the same folder; the count of 2 shows it is not listed.
        Phone.file("WhatsApp/Media/.Statuses/.nomedia", new byte[0]);
        AdsConfig.loadAdmobInterstitialAds(Robolectric.setupActivity(Activity.class));

        WAStatusSaverActivity screen = Robolectric.setupActivity(WAStatusSaverActivity.class);
        // Runs any work the screen posted to the main thread before the list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Status Saver", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbarMainActivity)).getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.rv_wa_status);
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(VideoViewHolder.class, list.findViewHolderForAdapterPosition(0).getClass());
        ImageViewHolder older = (ImageViewHolder) list.findViewHolderForAdapterPosition(1);
        // The check mark is hidden before anything is saved.
        assertEquals(View.GONE, older.imageViewCheck.getVisibility());

        // The long click copies the picture to `Pictures/GalleryMJ` under its own name, with
        // identical bytes.
        older.itemView.performLongClick();
        File saved = new File(Phone.storage(), "Pictures/GalleryMJ/a.jpg");
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(saved.toPath()));
        // Laid out again so the holders rebind with the saved state. Only the picture's check mark
        // turns visible; the video's stays hidden.
        layOut(list);
        assertEquals(View.VISIBLE, ((ImageViewHolder) list.findViewHolderForAdapterPosition(1)).imageViewCheck.getVisibility());
        assertEquals(View.GONE, ((VideoViewHolder) list.findViewHolderForAdapterPosition(0)).imageViewCheck.getVisibility());
    }

    @Test
    public void refusingTheStoragePermissionKeepsTheAppsData() {
        Phone.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WAStatusSaverActivity screen = Robolectric.setupActivity(WAStatusSaverActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The screen's own request is answered with refusals. The two results match the two
        // permissions denied above, assuming the screen asked for both.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The shadow ActivityManager records whether clearing the app's user data was asked for;
        // it must not have been.
        assertFalse(shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }
}
