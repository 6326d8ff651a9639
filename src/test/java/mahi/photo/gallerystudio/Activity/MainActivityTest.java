package mahi.photo.gallerystudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import mahi.photo.gallerystudio.App;
import mahi.photo.gallerystudio.Phone;
import mahi.photo.gallerystudio.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Phone.picture("DCIM/Camera/a.jpg", 0xff0000);
        Phone.picture("DCIM/Camera/b.jpg", 0x00ff00);
        Phone.picture("Pictures/Trips/c.jpg", 0x0000ff);
        Phone.file("Movies/Clips/v.mp4", new byte[]{1});
    }

    private MainActivity start() {
        context.getSharedPreferences("first_timeggg", Context.MODE_PRIVATE).edit().putBoolean("firstTimeggg", false).commit();
        Activity home = App.launch();
        assertTrue(home instanceof MainActivity);
        return (MainActivity) home;
    }

    @Test
    public void startShowsPhotoFoldersWithCounts() {
        MainActivity main = start();
        RecyclerView photos = main.findViewById(R.id.recyclerViewPhotos);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 2000);
        assertEquals(2, photos.getAdapter().getItemCount());
        TextView name = photos.getChildAt(0).findViewById(R.id.folderName);
        System.out.println(name.getText());
    }
}
