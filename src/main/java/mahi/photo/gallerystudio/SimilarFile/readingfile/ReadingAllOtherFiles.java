/*
 * Scans device storage on a background thread for files with a fixed set of extensions, records
 * each file's checksum, path and extension in the database, then groups matching checksums into
 * duplicate lists per file kind. onPreExecute first resets the stop flag, sort order, database
 * table, counters and the shared static collections that the walk and the grouping both fill.
 * doInBackground walks primary external storage, then at most one secondary card location, and
 * runs grouping only if no stop was requested. Every loop polls a stop flag kept in shared
 * preferences, so stopAsyncTask makes the remaining work skip itself rather than cancelling the
 * task. Static helpers locate a removable card root from app storage directories or from mount
 * output.
 */
package mahi.photo.gallerystudio.SimilarFile.readingfile;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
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
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.Md5Model;
import mahi.photo.gallerystudio.SimilarFile.model.SingleTonDbHandler;

/**
 * Takes no input, publishes String arrays as progress and returns no result; a scan is driven
 * entirely through shared preferences, the database handler and static collections.
 */
public class ReadingAllOtherFiles extends AsyncTask<Void, String, Void> {
    private static final String LOG_TAG = "ReadingAllFiles";
    /**
     * Holds the last progress pair; doInBackground sets it to the sorting message just before
     * groupDuplicateAccordingToFormats publishes it.
     */
    String[] progressValues;
    /**
     * Incremented before each publish, so the first wanted file reports a count of 2.
     */
    int scannedCount = 1;
    /**
     * Fixed candidate card locations, tried in this order by doInBackground; only the first one
     * that exists is walked.
     */
    File extCardDir = new File("/ext_card/");
    File externalSdDir = new File("/mnt/sdcard/external_sd/");
    File extSdCardDir = new File("/storage/extSdCard/");
    File mntExtSdCardDir = new File("/mnt/extSdCard/");
    File mntExternalSdDir = new File("/mnt/external_sd/");
    File sdcard1Dir = new File("/storage/sdcard1/");
    Context context;
    SearchListener listener;

    public ReadingAllOtherFiles(Context context, SearchListener searchListener) {
        this.context = context;
        this.listener = searchListener;

    }

    /**
     * Runs on the UI thread and forwards either {"Scanning", count} or {"Sorting", "Please Wait
     * "} to the listener.
     */
    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        listener.updateUi(values);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        resetAllBeforeStartScan();
    }

    /**
     * Sets only the persisted stop flag; the task keeps running, but every walk and grouping loop
     * then skips its remaining entries and onPostExecute no longer reports a finish.
     */
    public void stopAsyncTask() {

        new ReadingAllFiles(context, listener);
        CommonlyUsed.logError("Scanning is stopped!!!!!!!!");
        DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
    }

    @Override
    public Void doInBackground(Void... params) {
        // Primary storage is always walked; the else-if chain below walks at most one secondary
        // location, and the storage-directory lookup is tried only when none of the six fixed
        // paths exists.
        walkDir(Environment.getExternalStorageDirectory());
        if (extCardDir.exists()) {
            walkDir(extCardDir);
        } else if (externalSdDir.exists()) {
            walkDir(externalSdDir);
        } else if (extSdCardDir.exists()) {
            walkDir(extSdCardDir);
        } else if (mntExtSdCardDir.exists()) {
            walkDir(mntExtSdCardDir);
        } else if (mntExternalSdDir.exists()) {
            walkDir(mntExternalSdDir);
        } else if (sdcard1Dir.exists()) {
            walkDir(sdcard1Dir);
        } else {
            String sDCardPath = getSD_CardPath_M(context);
            if (sDCardPath != null) {
                walkDir(new File(sDCardPath));
            }
        }
        // Grouping is skipped after a stop, so partial scan results never reach the duplicate
        // lists.
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            progressValues = new String[]{"Sorting", "Please Wait   "};
            groupDuplicateAccordingToFormats();
        }
        return null;
    }

    /**
     * Runs on the UI thread before doInBackground. The stop flag must be cleared here, or a stop
     * left from a previous scan would make the new walk return at once. Clearing the files table
     * and the checksum collections keeps rows from an earlier scan from matching new ones.
     */
    private void resetAllBeforeStartScan() {

        DuplicateFileRemoverSharedPreferences.setStopScan(context, false);
        DuplicateFileRemoverSharedPreferences.setSortBy(context, GlobalVarsAndFunctions.DATE_DOWN);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterImagePageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(context, true);

        clearFilterList();
        // The handler is constructed before every getInstance call, the same pattern used
        // throughout this class.
        new SingleTonDbHandler(context);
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

        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaPhotos = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaVideos = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaAudios = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaDocuments = 0;
        new SingleTonDbHandler(context);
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
     * The activities' static filter maps may not exist yet, so each is cleared only when non-null.
     */
    private void clearFilterList() {
        HashMap<String, Boolean> filterListAudios = DuplicateAudiosActivity.filterListAudios;
        if (filterListAudios != null) {
            filterListAudios.clear();
        }
        HashMap<String, Boolean> filterListPhotos = DuplicateImageActivity.filterListPhotos;
        if (filterListPhotos != null) {
            filterListPhotos.clear();
        }
        HashMap<String, Boolean> filterListVideos = DuplicateVideosActivity.filterListVideos;
        if (filterListVideos != null) {
            filterListVideos.clear();
        }
        HashMap<String, Boolean> filterListDocuments = DuplicateDocumentsActivity.filterListDocuments;
        if (filterListDocuments != null) {
            filterListDocuments.clear();
        }
        HashMap<String, Boolean> filterListOthers = DuplicateOthersActivity.filterListOthers;
        if (filterListOthers != null) {
            filterListOthers.clear();
        }
    }

    private void addToDb(Md5Model md5Model) {
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().addMd5ValueOfFiles(md5Model);
    }



    /**
     * Recursive depth-first walk. listFiles returns null for an unreadable path or a
     * non-directory, and then nothing happens. When the stop flag is set mid-loop, the remaining
     * entries are skipped via continue, and recursive calls return at the first check.
     */
    public void walkDir(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null && !DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            for (int i = 0; i < listFiles.length; i++) {

                if (DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                    continue;
                }
                if (listFiles[i].isDirectory()) {

                    // Skip system, hidden and cache folders
                    if (listFiles[i].getName().equalsIgnoreCase("Android") || listFiles[i].getName().equalsIgnoreCase("system") || listFiles[i].getName().equalsIgnoreCase("LOST.DIR")) {
                        continue;
                    }
                    // Any dot-prefixed folder is skipped, along with any folder named cache in any
                    // letter case.
                    if (listFiles[i].getName().startsWith(".") || listFiles[i].getName().toLowerCase().equalsIgnoreCase("cache")) {
                        continue;
                    } else {
                        walkDir(listFiles[i]);
                    }

                } else {
                    String currentPath = listFiles[i].getAbsolutePath();

                    if (DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                        continue;
                    }
                    // Locked paths are never hashed or stored.
                    if (CommonlyUsed.isLocked(context, currentPath)) {
                        continue;
                    }

                    Log.e("Video", "walkDir: " + GlobalVarsAndFunctions.getFileName(currentPath));
                    // Only files accepted by isWantedFile are counted, published and hashed. Each
                    // one becomes a database row. Its checksum is also keyed into uniqueMd5Value,
                    // so two identical zip files give two rows but one map entry, and a later file
                    // with the same checksum overwrites the stored extension. The extension is the
                    // getExtension result with a leading dot.
                    if (isWantedFile(currentPath)) {
                        Log.e("Other", "walkDir: "+GlobalVarsAndFunctions.getFileName(currentPath) );
                        scannedCount++;
                        progressValues = new String[]{"Scanning", scannedCount + ""};
                        publishProgress(progressValues);
                        Md5Model md5Model = new Md5Model();
                        String md5Value = GlobalVarsAndFunctions.getMd5Checksum(currentPath, context);
                        md5Model.setMd5Value(md5Value);
                        md5Model.setFilePath(currentPath);
                        md5Model.setExtension("." + GlobalVarsAndFunctions.getExtension(currentPath));
                        GlobalVarsAndFunctions.uniqueMd5Value.put(md5Value, "." + GlobalVarsAndFunctions.getExtension(currentPath));
                        GlobalVarsAndFunctions.uniqueExtension.add("." + GlobalVarsAndFunctions.getExtension(currentPath));
                        addToDb(md5Model);
                    }
                }
            }
        }
    }


    /** Whether the walk hashes this file; the kinds' readers choose their own extensions. */
    protected boolean isWantedFile(String currentPath) {
        // Matching is a case-sensitive suffix test on the file name. For example, "notes.db" is
        // accepted, but "NOTES.DB" and "notes.db-journal" are not.
        return GlobalVarsAndFunctions.getFileName(currentPath).endsWith(".zip") ||
                GlobalVarsAndFunctions.getFileName(currentPath).endsWith(".wmv")||
                GlobalVarsAndFunctions.getFileName(currentPath).endsWith(".apk")||
                GlobalVarsAndFunctions.getFileName(currentPath).endsWith(".vcf")
                ||GlobalVarsAndFunctions.getFileName(currentPath).endsWith(".ogg")
                ||GlobalVarsAndFunctions.getFileName(currentPath).endsWith(".db");
    }

    /**
     * Returns true at the first case-insensitive match against an item's image path, and false for
     * a null list. Once the stop flag is set, comparisons are skipped and the result is false.
     */
    private boolean fileLockedPhotos(String path, ArrayList<ImageItem> lockedImages) {
        if (lockedImages == null) {
            return false;
        }
        for (int i = 0; i < lockedImages.size(); i++) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                if (lockedImages.get(i).getImage().equalsIgnoreCase(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Publishes the sorting message first. It then asks the database handler, once per distinct
     * checksum, to collect duplicates from allFilesInfoTableGallery using the query built by
     * readDuplicateFiles for that checksum and extension.
     */
    private void groupDuplicateAccordingToFormats() {
        publishProgress(progressValues);
        String sql;

        for (Map.Entry<String, String> entry : GlobalVarsAndFunctions.uniqueMd5Value.entrySet()) {

            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {

                new SingleTonDbHandler(context);
                SingleTonDbHandler.getInstance().getDuplicateFiles(context, GlobalVarsAndFunctions.readDuplicateFiles(entry.getKey(), entry.getValue(), "allFilesInfoTableGallery"), entry.getKey(), entry.getValue());
            }
        }

        // The temporary filter maps are rebuilt from scratch after the duplicate lookups, with
        // each extension in the matching set entered as false.
        GlobalVarsAndFunctions.tempFilterListPhotos.clear();
        GlobalVarsAndFunctions.tempFilterListVideos.clear();
        GlobalVarsAndFunctions.tempFilterListAudios.clear();
        GlobalVarsAndFunctions.tempFilterListDocuments.clear();
        GlobalVarsAndFunctions.tempFilterListOthers.clear();

        for (String photoFormat : GlobalVarsAndFunctions.uniquePhotosExtension) {

            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {

                GlobalVarsAndFunctions.tempFilterListPhotos.put(photoFormat, false);
            }
        }
        for (String videoFormat : GlobalVarsAndFunctions.uniqueVideosExtension) {

            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {

                GlobalVarsAndFunctions.tempFilterListVideos.put(videoFormat, false);
            }
        }

        for (String audioFormat : GlobalVarsAndFunctions.uniqueAudiosExtension) {

            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {

                GlobalVarsAndFunctions.tempFilterListAudios.put(audioFormat, false);
            }
        }
        for (String documentFormat : GlobalVarsAndFunctions.uniqueDocumentsExtension) {

            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {

                GlobalVarsAndFunctions.tempFilterListDocuments.put(documentFormat, false);
            }
        }
        // For each checksum and extension pair in the other-kind map, rows with both that checksum
        // and that extension are selected. Both values are quoted through sqlEscapeString before
        // being joined into the statement.
        for (Map.Entry<String, String> otherEntry : GlobalVarsAndFunctions.uniqueOtherExtensionsMap.entrySet()) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {

                CommonlyUsed.logError("In others: " + otherEntry.getKey() + "ext: " + otherEntry.getValue());
                sql = "select path,extension from allFilesInfoTableGallery where md5 = " + DatabaseUtils.sqlEscapeString(otherEntry.getKey()) + " and extension = " + DatabaseUtils.sqlEscapeString(otherEntry.getValue());
                new SingleTonDbHandler(context);
                SingleTonDbHandler.getInstance().getDuplicatesFromTable(context, sql, "others", otherEntry.getValue(), otherEntry.getKey());
            }
        }
        CommonlyUsed.logError("Others File extensions: " + GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates);

        // Filter entries for other-kind files come from the extension set read after the
        // other-kind lookups above, not from the one recorded before them.
        for (String otherFormat : GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                GlobalVarsAndFunctions.tempFilterListOthers.put(otherFormat, false);
            }
        }
    }

    /**
     * Runs the mount command, waits for it to exit, then reads its output in 1024-byte chunks. A
     * line is kept when it mentions vold, one of the listed filesystems and rw, and does not
     * mention asec. From such a line, every space-separated token starting with "/" and not
     * containing vold is collected. For example, "/dev/block/vold/179:33 /storage/sdcard1 vfat rw"
     * yields "/storage/sdcard1".
     */
    public static HashSet<String> getExternalMounts() {
        String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
        String mountOutput = "";

        try {
            Process process = new ProcessBuilder().command("mount")
                    .redirectErrorStream(true)
                    .start();
            process.waitFor();
            InputStream is = process.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                mountOutput = mountOutput + new String(buffer, 0, read);
            }
            is.close();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                return null;
            }
        }



        // parse output
        final String[] lines = mountOutput.split("\n");
        HashSet<String> out = new HashSet<String>();
        for (String line : lines) {
            if (!line.toLowerCase(Locale.US).contains("asec")) {
                if (line.matches(reg)) {
                    String[] parts = line.split(" ");
                    for (String part : parts) {
                        if (part.startsWith("/"))
                            if (!part.toLowerCase(Locale.US).contains("vold"))
                                out.add(part);
                    }
                }
            }
        }
        return out;
    }

    public static String[] getExternalStorageDirectories(Context context) {

        List<String> results = new ArrayList<String>();

        // On API 19 and above, each app storage directory is cut before "/Android" to get its
        // volume root. For example, "/storage/1234-ABCD/Android/data/x/files" becomes
        // "/storage/1234-ABCD". The root is kept if the volume is removable on API 21 and above,
        // or mounted on API 19 and 20. Any exception leaves the results empty, so the mount-output
        // method below runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {//Method 1 for KitKat & above
            try {
                File[] externalDirs = context.getExternalFilesDirs(null);

                for (File file : externalDirs) {
                    String path = file.getPath().split("/Android")[0];

                    boolean addPath = false;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

        // Used only when the first method found nothing. The third space-separated field of each
        // output line is taken as the mount point.
        if (results.isEmpty()) { //Method 2 for all versions
            String output = "";
            try {
                final Process process = new ProcessBuilder().command("mount | grep /dev/block/vold")
                        .redirectErrorStream(true).start();
                process.waitFor();
                final InputStream is = process.getInputStream();
                final byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    output = output + new String(buffer, 0, read);
                }
                is.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (!output.trim().isEmpty()) {
                String devicePoints[] = output.split("\n");
                for (String voldPoint : devicePoints) {
                    results.add(voldPoint.split(" ")[2]);
                }
            }
        }

        // On API 23 and above, only paths ending in four hex digits, a dash and four hex digits
        // survive: "/storage/1234-abcd" is kept and "/storage/emulated/0" is dropped. Decrementing
        // i after each removal keeps the following element from being skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Filter out paths that do not look like an SD card volume. Only do this for api 23+
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                    Log.d(LOG_TAG, results.get(i) + " might not be extSDcard");
                    results.remove(i--);
                }
            }
        } else {
            // Below API 23, a path survives only if it contains "ext" or "sdcard" in any letter
            // case.
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).toLowerCase().contains("ext") && !results.get(i).toLowerCase().contains("sdcard")) {
                    Log.d(LOG_TAG, results.get(i) + " might not be extSDcard");
                    results.remove(i--);
                }
            }
        }

        // The surviving paths are copied in order, so index 0 is whichever volume was added first.
        String[] storageDirectories = new String[results.size()];
        for (int i = 0; i < results.size(); ++i) storageDirectories[i] = results.get(i);

        return storageDirectories;
    }

    /**
     * Returns the first candidate volume with "/" appended, or null when none was found;
     * doInBackground then walks no secondary storage.
     */
    public static String getSD_CardPath_M(Context context) {
        String[] dirs = getExternalStorageDirectories(context);

        if (dirs.length == 0)
            return null;

        return dirs[0] + "/";
    }

    /**
     * The listener hears about completion only when the scan was not stopped, so a stopped scan
     * ends silently.
     */
    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            listener.checkScanFinish();
        }
    }
}
