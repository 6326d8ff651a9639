/*
 * Exercises DataBaseHelper's favourite and private records under Robolectric, against two pictures
 * laid on a fresh fake storage. setUp lays the pictures and has GlobalFun fetch them into its
 * static media list. It takes the list's first two entries as the media under test, then deletes
 * the database so each test starts with no rows. The tests check three things: favourites are kept
 * once per media, listings leave out rows whose file is gone, and removal is keyed by media id.
 */
package mahi.photo.gallerystudio.CommomData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelMediaLock;
import mahi.photo.gallerystudio.Phone;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private DataBaseHelper dataBaseHelper;
    private MediaModel first, second;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Modification times are in milliseconds, here 2000 s for a.jpg and 1000 s for b.jpg, so
        // the two pictures never share a date.
        Phone.picture("DCIM/Camera/a.jpg", 0xff0000).setLastModified(2000_000);
        Phone.picture("DCIM/Camera/b.jpg", 0x00ff00).setLastModified(1000_000);
        // Fills the static GlobalFun.CUSTOM_MEDIA_ARRAY_LIST; it must hold at least two entries
        // for the reads below.
        GlobalFun.fetchAll_Data(context);
        first = GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.get(0);
        second = GlobalFun.CUSTOM_MEDIA_ARRAY_LIST.get(1);
        dataBaseHelper = new DataBaseHelper(context);
        // GlobalFun computes the database's path once per test run, so earlier tests' rows stay there
        context.deleteDatabase(dataBaseHelper.getDatabaseName());
    }

    @After
    public void tearDown() {
        // setUp deletes the database file next time, so the helper's connection is closed here
        // first.
        dataBaseHelper.close();
    }

    @Test
    public void favouritesAreKeptOncePerMediaAndDroppedWithTheirFiles() {
        dataBaseHelper.addToFavorite(first);
        // The second add of the same media must not make a second row: three adds give a count of
        // two.
        dataBaseHelper.addToFavorite(first);
        dataBaseHelper.addToFavorite(second);
        assertEquals(2, dataBaseHelper.getFavoriteFile().size());
        assertTrue(dataBaseHelper.getFavoriteData(first.getMediaId()));

        // Only the file on disk is removed; its favourite row stays, so the next listing must drop
        // it by checking the file.
        new File(second.getMediaPath()).delete();
        ArrayList<MediaModel> favourites = dataBaseHelper.getFavoriteFile();
        assertEquals(1, favourites.size());
        assertEquals(first.getMediaPath(), favourites.get(0).getMediaPath());
        // Listed favourites carry "Favorite" as their parent name, not the name of the folder they
        // lie in.
        assertEquals("Favorite", favourites.get(0).getMediaParent());
        assertFalse(dataBaseHelper.getFavoriteData(second.getMediaId()));

        dataBaseHelper.removeFromFavorite(first.getMediaId());
        assertFalse(dataBaseHelper.getFavoriteData(first.getMediaId()));
    }

    @Test
    public void privateFilesAreListedByTheirHiddenCopyAndRemovedByMediaId() {
        // The hidden copy sits beside the original under a random 30-character name.
        File hidden = new File(new File(first.getMediaPath()).getParent(), new RandomStringGenerator(30).nextString());
        assertTrue(GlobalFun.copyFileToOther(first.getMediaPath(), hidden.getAbsolutePath()));
        dataBaseHelper.addToPrivate(first, hidden.getAbsolutePath());
        // This new path is never written, so second's private row has no file and must not be
        // listed.
        dataBaseHelper.addToPrivate(second, new File(Phone.storage(), "gone").getAbsolutePath());

        ArrayList<ModelMediaLock> hiddenFiles = dataBaseHelper.getPrivateData();
        assertEquals(1, hiddenFiles.size());
        assertEquals(first.getMediaPath(), hiddenFiles.get(0).getMediaPath());
        assertEquals(hidden.getAbsolutePath(), hiddenFiles.get(0).getMediaNewPath());
        assertEquals(first.getMediaId(), hiddenFiles.get(0).getMediaId());

        dataBaseHelper.removeFromPrivate(first.getMediaId());
        // Once the last private row is removed, the listing is null rather than an empty list.
        assertNull(dataBaseHelper.getPrivateData());
    }
}
