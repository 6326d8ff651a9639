package mahi.photo.gallerystudio.SimilarFile.commenforduplicate;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllOtherFiles;

/**
 * Small helpers shared by the duplicate finder's screens: log, toast and the SD card's root.
 */
public class CommonlyUsed {

    private static final String TAG = "DuplicateFinder";

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void showToastMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Root of the removable SD card, ending in "/", or null when there is none. */
    public static String getSDCardPath(Context context) {
        return ReadingAllOtherFiles.getSD_CardPath_M(context);
    }

    /** The picked tree is proper when it is the SD card's root folder. */
    public static boolean isSelectedStorageAccessFrameWorkPathIsProper(Context context, String pickedDirName) {
        String sdCard = getSDCardPath(context);
        return sdCard != null && pickedDirName != null && pickedDirName.equals(new File(sdCard).getName());
    }

    /** Whether the user locked this path, in any kind, so that scans leave it out. */
    public static boolean isLocked(Context context, String path) {
        ArrayList<String> locked = new ArrayList<>();
        for (ImageItem item : orEmpty(DuplicateFileRemoverSharedPreferences.getLockedImages(context))) locked.add(item.getImage());
        for (VideoItem item : orEmpty(DuplicateFileRemoverSharedPreferences.getLockedVideos(context))) locked.add(item.getVideo());
        for (AudioItem item : orEmpty(DuplicateFileRemoverSharedPreferences.getLockedAudios(context))) locked.add(item.getAudio());
        for (DocumentItem item : orEmpty(DuplicateFileRemoverSharedPreferences.getLockedDocuments(context))) locked.add(item.getDocument());
        for (OtherItem item : orEmpty(DuplicateFileRemoverSharedPreferences.getLockedOthers(context))) locked.add(item.getOther());
        return locked.contains(path);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
