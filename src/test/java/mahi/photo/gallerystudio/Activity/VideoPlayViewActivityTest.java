/*
 * Opens the video player on a sample clip and checks that playback starts once the clip is
 * prepared. It checks that the edit bar hides while the clip plays and comes back on pause. It
 * then checks that the full-screen button passes the same clip to a landscape screen with no
 * action bar.
 */
package mahi.photo.gallerystudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayViewActivityTest {

    @Test
    public void playsTheVideoAndFullScreenFromItsButton() throws Exception {
        Phone.setUp();
        File clip = Phone.file("DCIM/Camera/clip.mp4", Files.readAllBytes(new File("stubs/templateserver/media/preview.mp4").toPath()));
        // The player reads the clip from the "medium" extra, and its video view must point at that
        // same path string.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayViewActivity.class).putExtra("medium", clip.getPath());
        VideoPlayViewActivity player = Robolectric.buildActivity(VideoPlayViewActivity.class, open).setup().get();
        VideoView video = player.findViewById(R.id.bvp);
        assertEquals(clip.getPath(), shadowOf(video).getVideoURIString());

        // Robolectric's video view does not prepare itself, so the test fires the player's
        // prepared listener by hand to start playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, player.llEdit.getVisibility());
        video.pause();
        assertEquals(View.VISIBLE, player.llEdit.getVisibility());

        player.imgFullscreen.performClick();
        Intent fullScreen = shadowOf(player).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), fullScreen.getComponent().getClassName());
        // The full-screen screen is built from the exact intent the player started, so it sees the
        // same extras.
        FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class, fullScreen).setup().get();
        assertEquals(clip.getPath(), shadowOf((VideoView) full.findViewById(R.id.bvp)).getVideoURIString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, full.getRequestedOrientation());
        assertFalse(full.getSupportActionBar().isShowing());
    }
}
