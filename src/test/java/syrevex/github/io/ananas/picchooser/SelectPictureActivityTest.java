/*
 * Checks that a pick of images resolves to this picker and is answered with the tapped picture.
 * The pictures are grouped by folder, so `DCIM/Trips` and `Pictures/Trips` stay separate buckets
 * despite the shared name. The same grid shows the buckets first and then the pictures of the
 * tapped bucket. The returned content URI is read back through the content resolver to confirm it
 * names the chosen file.
 */
package syrevex.github.io.ananas.picchooser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import mahi.photo.gallerystudio.App;
import mahi.photo.gallerystudio.Phone;
import syrevex.github.io.ananas.R;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivityTest {

    /**
     * The grid is 4000 pixels tall so that every item gets a child view. `getChildAt(position)`
     * matches the adapter position only while the first visible item is position 0.
     */
    private static void tap(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    @Test
    public void theAppAnswersAPickOfPicturesWithTheOneTapped() throws Exception {
        Phone.setUp();
        Phone.picture("DCIM/Camera/a.jpg", 0xff0000);
        File chosen = Phone.picture("Pictures/Trips/c.jpg", 0x0000ff);
        Phone.picture("DCIM/Trips/d.jpg", 0x00ff00);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The type is taken from the content resolver, so the activity is resolved through the
        // intent filter's MIME type as well as the action.
        pick.setDataAndType(pick.getData(), RuntimeEnvironment.getApplication().getContentResolver().getType(pick.getData()));
        assertEquals(SelectPictureActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pick, 0).activityInfo.name);

        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        App.idle();
        GridView buckets = picker.findViewById(R.id.grid);
        // Camera and the two Trips folders, each by itself
        assertEquals(3, buckets.getAdapter().getCount());
        // The test does not fix the order of the two Trips buckets. The one at position 1 is
        // tapped if its path equals the chosen file's absolute path; otherwise the one at position
        // 2 is tapped.
        tap(buckets, ((BucketItem) buckets.getAdapter().getItem(1)).path.equals(chosen.getAbsolutePath()) ? 1 : 2);
        // The same grid id is looked up again; it now lists the tapped bucket's pictures, one in
        // this case.
        GridView pictures = picker.findViewById(R.id.grid);
        assertEquals(1, pictures.getAdapter().getCount());
        tap(pictures, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result's data URI is queried for its DATA column, which must hold the chosen file's
        // path.
        try (Cursor row = picker.getContentResolver().query(shadowOf(picker).getResultIntent().getData(),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            assertEquals(chosen.getAbsolutePath(), row.getString(0));
        }
    }
}
