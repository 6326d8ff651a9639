/*
 * Checks how GlobalFun groups the pictures and videos on a fake storage into folders, and orders
 * those folders by the saved sort preferences. setUp lays three Camera pictures and one
 * Screenshots picture, each with its own modification time, plus two one-byte videos in Movies.
 * folders() saves a sort type and order, clears the static folder list and fetches it again.
 * names() flattens a result into "NameCount" tokens, so a whole ordering is compared as one
 * string.
 */
package mahi.photo.gallerystudio.CommomData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.ModelImageFolder;
import mahi.photo.gallerystudio.Model.ModelVideoFolder;
import mahi.photo.gallerystudio.Phone;

@RunWith(RobolectricTestRunner.class)
public class GlobalFunTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File older, oldest, newer, shot;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // The pictures are laid out of time order (1000 s, 3000 s, 2000 s), so neither a cover nor
        // a sort can follow the order of creation.
        oldest = taken(Phone.picture("DCIM/Camera/a.jpg", 0xff0000), 1000);
        newer = taken(Phone.picture("DCIM/Camera/b.jpg", 0x00ff00), 3000);
        older = taken(Phone.picture("DCIM/Camera/c.jpg", 0x0000ff), 2000);
        // At 4000 s this is the newest picture of all, which puts Screenshots first when sorting
        // by date descending.
        shot = taken(Phone.picture("Pictures/Screenshots/s.jpg", 0xffffff), 4000);
        Phone.file("Movies/v.mp4", new byte[]{1});
        Phone.file("Movies/w.mp4", new byte[]{2});
    }

    private static File taken(File file, long seconds) {
        // setLastModified takes milliseconds, hence the factor of 1000.
        file.setLastModified(seconds * 1000);
        return file;
    }

    private ArrayList<ModelImageFolder> folders(String type, String order) {
        SharedPref.setPrefSortType(context, "PrefSortType", type);
        SharedPref.setPrefSortOrder(context, "PrefSortOrder", order);
        // The folder list is static and shared by every call, so it is emptied before each fetch.
        GlobalFun.ImagesFolderArrayList.clear();
        GlobalFun.fetchPhotoFolderDG(context);
        return GlobalFun.ImagesFolderArrayList;
    }

    private static String names(ArrayList<? extends ModelImageFolder> folders) {
        StringBuilder names = new StringBuilder();
        for (ModelImageFolder folder : folders) {
            // A folder named Camera holding 3 pictures gives the token "Camera3".
            names.append(folder.getFolderName()).append(folder.getnumberOfPics()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void picturesAndVideosAreGroupedIntoFoldersWithCountsAndCovers() {
        ArrayList<ModelImageFolder> pictures = folders("Date", "Descending");
        assertEquals("Screenshots1 Camera3", names(pictures));
        ModelImageFolder camera = pictures.get(1);
        // Sorted by date descending, the cover of Camera is its newest picture, the one at 3000 s.
        assertEquals(newer.getAbsolutePath(), camera.getFirstPic());
        assertEquals(newer.getParent() + "/", camera.getFolderPath());
        // The folder id is the hash code of the lower-cased folder path, kept as a string.
        assertEquals(String.valueOf(newer.getParent().toLowerCase().hashCode()), camera.getFolderId());

        ArrayList<ModelVideoFolder> videos = GlobalFun.getVideoFolderList(context);
        assertEquals("Movies2", names(videos));
        // The two videos form one folder, and its cover is one of the files in Movies.
        assertTrue(videos.get(0).getFirstPic().startsWith(new File(Phone.storage(), "Movies").getAbsolutePath()));
    }

    @Test
    public void foldersFollowTheSavedSortTypeAndOrder() {
        ArrayList<ModelImageFolder> byDate = folders("Date", "Ascending");
        assertEquals("Camera3 Screenshots1", names(byDate));
        // Sorted by date ascending, the cover becomes Camera's oldest picture, the one at 1000 s.
        assertEquals(oldest.getAbsolutePath(), byDate.get(0).getFirstPic());
        assertEquals("Camera3 Screenshots1", names(folders("Name", "Ascending")));
        assertEquals("Screenshots1 Camera3", names(folders("Name", "Descending")));
        // In ascending size order the one-picture folder comes before the three-picture one;
        // descending order reverses them.
        assertEquals("Screenshots1 Camera3", names(folders("Size", "Ascending")));
        assertEquals("Camera3 Screenshots1", names(folders("Size", "Descending")));
    }
}
