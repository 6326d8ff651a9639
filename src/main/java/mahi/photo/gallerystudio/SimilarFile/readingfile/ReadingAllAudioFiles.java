/*
 * Scans device audio files, fingerprints each by MD5 and stores them so duplicates can be grouped,
 * running as an AsyncTask. onPreExecute first wipes the stop flag, preferences, static lists in
 * the activities and GlobalVarsAndFunctions, and the files table. doInBackground then walks
 * primary storage and one SD-card candidate, recording each file's checksum and extension. If no
 * stop was requested, groupDuplicateAccordingToFormats follows, and onPostExecute notifies the
 * listener. The stop flag lives in DuplicateFileRemoverSharedPreferences, and every loop checks it
 * so stopAsyncTask can end the scan early.
 */
package mahi.photo.gallerystudio.SimilarFile.readingfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateAudiosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateDocumentsActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateImageActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateOthersActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateVideosActivity;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;
import mahi.photo.gallerystudio.SimilarFile.model.DuplicateFoundAndSize;
import mahi.photo.gallerystudio.SimilarFile.model.Md5Model;
import mahi.photo.gallerystudio.SimilarFile.model.SingleTonDbHandler;

/**
 * Progress values are String arrays of two items, a status label and a count or message, which
 * onProgressUpdate passes straight to the listener.
 */
public class ReadingAllAudioFiles extends AsyncTask<Void, String, Void> {

    private final static String LOG_TAG = "ReadingAllFiles";
    Context context;
    /**
     * Holds the most recent progress pair; groupDuplicateAccordingToFormats publishes whatever
     * doInBackground put here last.
     */
    String[] progressValues;
    /**
     * Starts at 1 and is incremented before each publish, so the first scanned file is reported as
     * 2.
     */
    int scannedCount = 1;
    SearchListener searchListener;
    /**
     * Fixed SD-card roots that doInBackground tries in this order; only the first one that exists
     * gets walked.
     */
    File extCardDir = new File("/ext_card/");
    File externalSdDir = new File("/mnt/sdcard/external_sd/");
    File storageExtSdCardDir = new File("/storage/extSdCard/");
    File mntExtSdCardDir = new File("/mnt/extSdCard/");
    File mntExternalSdDir = new File("/mnt/external_sd/");
    File storageSdcard1Dir = new File("/storage/sdcard1/");

    public ReadingAllAudioFiles(Context context, SearchListener searchListener) {
        this.context = context;
        this.searchListener = searchListener;
    }

    /**
     * Builds a SingleTonDbHandler with the context before calling getInstance(), the same pairing
     * used at every database call in this class.
     */
    private void addToDb(Md5Model model) {
        new SingleTonDbHandler(this.context);
        SingleTonDbHandler.getInstance().addMd5ValueOfFiles(model);
    }

    /**
     * Empties the static filter list of each of the five result activities, skipping any that is
     * still null.
     */
    private void clearFilterList() {
        if (DuplicateAudiosActivity.filterListAudios != null) {
            DuplicateAudiosActivity.filterListAudios.clear();
        }
        if (DuplicateImageActivity.filterListPhotos != null) {
            DuplicateImageActivity.filterListPhotos.clear();
        }
        if (DuplicateVideosActivity.filterListVideos != null) {
            DuplicateVideosActivity.filterListVideos.clear();
        }
        if (DuplicateDocumentsActivity.filterListDocuments != null) {
            DuplicateDocumentsActivity.filterListDocuments.clear();
        }
        if (DuplicateOthersActivity.filterListOthers != null) {
            DuplicateOthersActivity.filterListOthers.clear();
        }
    }

    /**
     * Runs the mount command and reads its output in 1024-byte chunks. It keeps lines that do not
     * mention asec and that match vold, a listed filesystem type and rw. From those lines it
     * collects every space-separated token that starts with "/" and does not contain vold. On an
     * exception it prints the stack trace and parses whatever was read.
     */
    public static HashSet<String> getExternalMounts() {
        InputStream inputStream;
        String reg;
        String mountOutput = "";
        try {
            Process start = new ProcessBuilder(new String[0]).command("mount").redirectErrorStream(true).start();
            start.waitFor();
            inputStream = start.getInputStream();
            byte[] buffer = new byte[1024];
            while (inputStream.read(buffer) != -1) {
                mountOutput = mountOutput + new String(buffer);
            }
            inputStream.close();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                return null;
            }
        }
        String[] lines = mountOutput.split("\n");
        HashSet<String> hashSet = new HashSet<>();
        for (String line : lines) {
            if (!line.toLowerCase(Locale.US).contains("asec")) {
                // Example: "/dev/block/vold/179:33 /storage/sdcard1 vfat rw" matches; its first
                // token is dropped for containing vold, and "/storage/sdcard1" is added.
                reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
                if (line.matches(reg)) {
                    String[] parts = line.split(" ");
                    for (String part : parts) {
                        if (part.startsWith("/") && !part.toLowerCase(Locale.US).contains("vold")) {
                            hashSet.add(part);
                        }
                    }
                }
            }
        }

        return hashSet;
    }

    /**
     * Finds removable-volume roots, first from getExternalFilesDirs on KitKat and later, then from
     * mount output if that gave nothing. The results are then filtered by name. Any exception in
     * the first stage is swallowed, leaving whatever paths were already added.
     */
    public static String[] getExternalStorageDirectories(Context context) {
        List<String> results = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                File[] externalDirs = context.getExternalFilesDirs(null);

                for (File file : externalDirs) {
                    // Cuts the app-specific suffix to get the volume root, e.g.
                    // "/storage/1A2B-3C4D/Android/data/x/files" becomes "/storage/1A2B-3C4D".
                    String path = file.getPath().split("/Android")[0];

                    boolean addPath = false;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From Lollipop a path counts only if the volume is removable; on KitKat
                        // it counts if its state is mounted.
                        addPath = Environment.isExternalStorageRemovable(file);
                    } else {
                        addPath = Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file));
                    }

                    if (addPath) {
                        results.add(path);
                    }
                }
                Log.e("geirectories", "--asdfasdf----" + results);

            } catch (Exception e) {
            }
        }

        // Fallback: takes the third space-separated token of each output line as a mount path.
        if (results.isEmpty()) {
            String output = "";
            try {
                final Process process = new ProcessBuilder().command("mount | grep /dev/block/vold")
                        .redirectErrorStream(true).start();
                process.waitFor();
                final InputStream is = process.getInputStream();
                final byte[] buffer = new byte[1024];
                while (is.read(buffer) != -1) {
                    output = output + new String(buffer);
                }
                is.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (!output.trim().isEmpty()) {
                String devicePoints[] = output.split("\n");
                for (String voldPoint: devicePoints) {
                    results.add(voldPoint.split(" ")[2]);
                }
            }
        }

        // From Marshmallow only paths ending in two four-hex-digit groups joined by a hyphen are
        // kept, e.g. "/storage/1a2b-3c4d" stays and "/storage/emulated/0" is dropped. Earlier
        // versions keep paths containing "ext" or "sdcard".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                    Log.d(LOG_TAG, results.get(i) + " might not be extSDcard");
                    // Decrementing i after remove re-examines the element that shifted into this
                    // index, so none is skipped.
                    results.remove(i--);
                }
            }
        } else {
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).toLowerCase().contains("ext") && !results.get(i).toLowerCase().contains("sdcard")) {
                    Log.d(LOG_TAG, results.get(i) + " might not be extSDcard");
                    results.remove(i--);
                }
            }
        }

        // Copies the surviving paths in order; the array is empty when none survived.
        String[] storageDirectories = new String[results.size()];
        for (int i = 0; i < results.size(); ++i) storageDirectories[i] = results.get(i);

        return storageDirectories;
    }

    /**
     * Returns the first detected volume with a trailing slash, or null when none was found;
     * doInBackground checks for that null.
     */
    public static String getSD_CardPath_M(Context context) {
        String[] paths = getExternalStorageDirectories(context);
        if (paths.length == 0) {
            return null;
        }
        return paths[0] + "/";
    }

    /**
     * Publishes the "Sorting" progress. It then asks the database handler for the files sharing
     * each recorded checksum and extension in allFilesInfoTableGallery. Next it rebuilds the five
     * temporary filter maps, each extension mapped to false. The photo, video, audio and document
     * extension sets and uniqueOthersExtensionAfterDuplicates are read only after the lookups that
     * come before them. The stop flag is checked per item, so a stop midway leaves the maps partly
     * filled.
     */
    private void groupDuplicateAccordingToFormats() {
        publishProgress(this.progressValues);
        for (Map.Entry<String, String> entry : GlobalVarsAndFunctions.uniqueMd5Value.entrySet()) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                new SingleTonDbHandler(this.context);
                String query = GlobalVarsAndFunctions.readDuplicateFiles(entry.getKey(), entry.getValue(), "allFilesInfoTableGallery");
                SingleTonDbHandler.getInstance().getDuplicateFiles(this.context, query, entry.getKey(), entry.getValue());
            }
        }
        // Cleared before seeding so extensions from a previous scan do not linger in the filters.
        GlobalVarsAndFunctions.tempFilterListPhotos.clear();
        GlobalVarsAndFunctions.tempFilterListVideos.clear();
        GlobalVarsAndFunctions.tempFilterListAudios.clear();
        GlobalVarsAndFunctions.tempFilterListDocuments.clear();
        GlobalVarsAndFunctions.tempFilterListOthers.clear();
        for (String photoExt : GlobalVarsAndFunctions.uniquePhotosExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                GlobalVarsAndFunctions.tempFilterListPhotos.put(photoExt, false);
            }
        }
        for (String videoExt : GlobalVarsAndFunctions.uniqueVideosExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                GlobalVarsAndFunctions.tempFilterListVideos.put(videoExt, false);
            }
        }
        for (String audioExt : GlobalVarsAndFunctions.uniqueAudiosExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                GlobalVarsAndFunctions.tempFilterListAudios.put(audioExt, false);
            }
        }
        for (String docExt : GlobalVarsAndFunctions.uniqueDocumentsExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                GlobalVarsAndFunctions.tempFilterListDocuments.put(docExt, false);
            }
        }
        for (Map.Entry<String, String> otherEntry : GlobalVarsAndFunctions.uniqueOtherExtensionsMap.entrySet()) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                CommonlyUsed.logError("In others: " + otherEntry.getKey() + "ext: " + otherEntry.getValue());
                // sqlEscapeString quotes each value and escapes any quote inside it, so a checksum
                // or extension cannot break the SQL text.
                String query = "select path,extension from allFilesInfoTableGallery where md5 = " + DatabaseUtils.sqlEscapeString(otherEntry.getKey()) + " and extension = " + DatabaseUtils.sqlEscapeString(otherEntry.getValue());
                new SingleTonDbHandler(this.context);
                SingleTonDbHandler.getInstance().getDuplicatesFromTable(this.context, query, "others", otherEntry.getValue(), otherEntry.getKey());
            }
        }
        CommonlyUsed.logError("Others File extensions: " + GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates);
        for (String othersExt : GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
                GlobalVarsAndFunctions.tempFilterListOthers.put(othersExt, false);
            }
        }
    }

    /**
     * Resets every piece of shared scan state so the new results do not mix with an earlier scan.
     * The stop flag is cleared first; otherwise a stop left from the last run would end walkDir at
     * its first row.
     */
    private void resetAllBeforeStartScan() {
        DuplicateFileRemoverSharedPreferences.setStopScan(this.context, false);
        // Sorting goes back to DATE_DOWN, and each result page is marked as entered for the first
        // time after a rescan.
        DuplicateFileRemoverSharedPreferences.setSortBy(this.context, GlobalVarsAndFunctions.DATE_DOWN);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterImagePageFirstTimeAfterScan(this.context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(this.context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(this.context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(this.context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(this.context, true);
        clearFilterList();
        new SingleTonDbHandler(this.context);
        // Empties the files table that walkDir fills and the grouping queries read.
        SingleTonDbHandler.getInstance().clearAllFilesInfoTable();
        GlobalVarsAndFunctions.resetOneTimePopUp();
        DuplicateFoundAndSize.setMemoryRegainedPhotos("");
        DuplicateFoundAndSize.setMemoryRegainedVideos("");
        DuplicateFoundAndSize.setMemoryRegainedAudios("");
        DuplicateFoundAndSize.setMemoryRegainedDocuments("");
        DuplicateFoundAndSize.setMemoryRegainedOthers("");
        DuplicateFoundAndSize.setTotalDuplicatePhotos(0);
        DuplicateFoundAndSize.setTotalDuplicateVideos(0);
        DuplicateFoundAndSize.setTotalDuplicateAudios(0);
        DuplicateFoundAndSize.setTotalDuplicateDocuments(0);
        DuplicateFoundAndSize.setTotalDuplicateOthers(0);
        new SingleTonDbHandler(this.context);
        // Group tag counters restart at 0 for each media type.
        SingleTonDbHandler.getInstance().groupTagMediaPhotos = 0;
        new SingleTonDbHandler(this.context);
        SingleTonDbHandler.getInstance().groupTagMediaVideos = 0;
        new SingleTonDbHandler(this.context);
        SingleTonDbHandler.getInstance().groupTagMediaAudios = 0;
        new SingleTonDbHandler(this.context);
        SingleTonDbHandler.getInstance().groupTagMediaDocuments = 0;
        new SingleTonDbHandler(this.context);
        SingleTonDbHandler.getInstance().groupTagMediaOthers = 0;
        GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.clear();
        GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.clear();
        GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios.clear();
        GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument.clear();
        GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers.clear();
        GlobalVarsAndFunctions.uniqueMd5Value.clear();
        GlobalVarsAndFunctions.uniqueExtension.clear();
        GlobalVarsAndFunctions.uniqueOtherExtensionsMap.clear();
        GlobalVarsAndFunctions.notificationUniqueOtherExtensionsMap.clear();
        GlobalVarsAndFunctions.uniqueAudiosExtension.clear();
        GlobalVarsAndFunctions.uniqueDocumentsExtension.clear();
        GlobalVarsAndFunctions.uniquePhotosExtension.clear();
        GlobalVarsAndFunctions.uniqueVideosExtension.clear();
        GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates.clear();
        GlobalVarsAndFunctions.uniqueOthersExtensionBeforeDuplicates.clear();
    }

    /**
     * AsyncTask calls this on the UI thread after each publishProgress, so the listener can update
     * views directly.
     */
    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        this.searchListener.updateUi(values);
    }

    /**
     * Runs on the UI thread before doInBackground, so the whole reset, database clear included, is
     * done before any file is walked.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        resetAllBeforeStartScan();
    }

    public void stopAsyncTask() {
        new ReadingAllFiles(this.context, this.searchListener);
        // Only raises the shared stop flag; loops end at their next check, and onPostExecute still
        // runs but skips checkScanFinish.
        DuplicateFileRemoverSharedPreferences.setStopScan(this.context, true);
    }

    /**
     * The given folder serves only as a path-prefix filter; each call queries every MediaStore
     * audio DATA row. For each row it checks the stop flag, skips rows outside the folder and
     * locked paths, publishes the count, computes the MD5, and records checksum and extension both
     * in the static collections and as a database row.
     */
    public void walkDir(File file) {
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        String[] columns = {MediaStore.Audio.Media.DATA};

        Cursor cursor = resolver.query(audioUri, columns, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.getCount();

        while (cursor.moveToNext()) {

            if (DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)){
                break;
            }
            String absolutePath = cursor.getString(column_index);

            // Only the rows under the walked folder, so a second walk adds no row twice
            if (!absolutePath.startsWith(file.getAbsolutePath()) || CommonlyUsed.isLocked(context, absolutePath)) {
                continue;
            }

            Log.e("Mp3", "walkDir: " + GlobalVarsAndFunctions.getFileName(absolutePath));
            this.scannedCount++;
            this.progressValues = new String[]{"Scanning", scannedCount + ""};
            publishProgress(this.progressValues);
            Md5Model md5Model = new Md5Model();
            String checkSum = GlobalVarsAndFunctions.getMd5Checksum(absolutePath, this.context);
            md5Model.setMd5Value(checkSum);
            md5Model.setFilePath(absolutePath);
            md5Model.setExtension("." + GlobalVarsAndFunctions.getExtension(absolutePath));
            // Keyed by checksum, so identical contents keep one entry and the later extension
            // wins, e.g. equal ".mp3" and ".m4a" files leave ".m4a".
            GlobalVarsAndFunctions.uniqueMd5Value.put(checkSum, "." + GlobalVarsAndFunctions.getExtension(absolutePath));
            // A set, so each extension appears once however many files share it.
            GlobalVarsAndFunctions.uniqueExtension.add("." + GlobalVarsAndFunctions.getExtension(absolutePath));
            addToDb(md5Model);
        }
    }

    /**
     * Walks primary external storage first and then at most one SD-card root. That root is the
     * first existing fixed path, or else the first detected removable volume.
     */
    @Override
    public Void doInBackground(Void... vParam) {
        walkDir(Environment.getExternalStorageDirectory());
        if (extCardDir.exists()) {
            walkDir(extCardDir);
        } else if (externalSdDir.exists()) {
            walkDir(externalSdDir);
        } else if (storageExtSdCardDir.exists()) {
            walkDir(storageExtSdCardDir);
        } else if (mntExtSdCardDir.exists()) {
            walkDir(mntExtSdCardDir);
        } else if (mntExternalSdDir.exists()) {
            walkDir(mntExternalSdDir);
        } else if (storageSdcard1Dir.exists()) {
            walkDir(storageSdcard1Dir);
        } else {
            String path = getSD_CardPath_M(this.context);
            if (path != null) {
                walkDir(new File(path));
            }
        }
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
            // Set here so the first publishProgress inside groupDuplicateAccordingToFormats shows
            // the sorting message instead of the last scan count.
            this.progressValues = new String[]{"Sorting", "Please Wait   "};
            groupDuplicateAccordingToFormats();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void contents) {
        super.onPostExecute(contents);
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(this.context)) {
            this.searchListener.checkScanFinish();
        }
    }
}
