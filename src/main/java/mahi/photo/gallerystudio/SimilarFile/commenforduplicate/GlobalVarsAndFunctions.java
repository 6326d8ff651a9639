/*
 * Holds the duplicate finder's process-wide state in public static fields, together with the
 * helpers its screens share. For each kind, marking a file adds it to that kind's delete list and
 * adds its size through the matching add/sub pair, so each list and its byte total must always
 * change together. The grouped-duplicate lists, extension sets and filter maps are left for other
 * classes to fill. The file helpers compute MD5 checksums, build the query for one checksum's
 * rows, and read sizes, dates, resolutions and durations. They also format byte counts and delete
 * a file either directly or through the stored storage-access tree on the SD card.
 */
package mahi.photo.gallerystudio.SimilarFile.commenforduplicate;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

/**
 * Constants, shared scan state, marked lists and file helpers of the duplicate finder.
 */
public class GlobalVarsAndFunctions {

    /**
     * Keys for the sort orders, one pair by date and one pair by name; they are compared as
     * strings.
     */
    public static final String DATE_UP = "date_up";
    public static final String DATE_DOWN = "date_down";
    public static final String NAME_UP = "name_up";
    public static final String NAME_DOWN = "name_down";
    /**
     * Request code used to match the result of the document-tree request when it comes back.
     */
    public static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 42;

    /**
     * Dialog texts come in single/plural pairs; the caller picks one by how many files are marked.
     */
    public static final String DELETE_ALERT_TITLE = "Delete";
    public static final String DELETE_ALERT_MESSAGE_PHOTO_SINGLE = "Do you want to delete the selected photo?";
    public static final String DELETE_ALERT_MESSAGE_PHOTOS = "Do you want to delete the selected photos?";
    public static final String DELETE_ALERT_MESSAGE_VIDEO_SINGLE = "Do you want to delete the selected video?";
    public static final String DELETE_ALERT_MESSAGE_VIDEOS = "Do you want to delete the selected videos?";
    public static final String DELETE_ALERT_MESSAGE_AUDIO_SINGLE = "Do you want to delete the selected audio?";
    public static final String DELETE_ALERT_MESSAGE_AUDIOS = "Do you want to delete the selected audios?";
    public static final String DELETE_ALERT_MESSAGE_DOCUMENT_SINGLE = "Do you want to delete the selected document?";
    public static final String DELETE_ALERT_MESSAGE_DOCUMENTS = "Do you want to delete the selected documents?";
    public static final String DELETE_ALERT_MESSAGE_OTHER_SINGLE = "Do you want to delete the selected file?";
    public static final String DELETE_ALERT_MESSAGE_OTHERS = "Do you want to delete the selected files?";
    public static final String DELETE_DIALOG_MESSAGE_PHOTO_SINGLE = "Deleting photo...";
    public static final String DELETE_DIALOG_MESSAGE_PHOTOS = "Deleting photos...";
    public static final String DELETE_DIALOG_MESSAGE_VIDEO_SINGLE = "Deleting video...";
    public static final String DELETE_DIALOG_MESSAGE_VIDEOS = "Deleting videos...";
    public static final String DELETE_DIALOG_MESSAGE_AUDIO_SINGLE = "Deleting audio...";
    public static final String DELETE_DIALOG_MESSAGE_AUDIOS = "Deleting audios...";
    public static final String DELETE_DIALOG_MESSAGE_DOCUMENT_SINGLE = "Deleting document...";
    public static final String DELETE_DIALOG_MESSAGE_DOCUMENTS = "Deleting documents...";
    public static final String DELETE_DIALOG_MESSAGE_OTHER_SINGLE = "Deleting file...";
    public static final String DELETE_DIALOG_MESSAGE_OTHERS = "Deleting files...";
    /**
     * Prefixes that have a count or a formatted size appended after them.
     */
    public static final String PHOTOS_CLEANED = "Photos cleaned: ";
    public static final String PHOTOS_CLEANED_SINGLE = "Photo cleaned: ";
    public static final String VIDEOS_CLEANED = "Videos cleaned: ";
    public static final String VIDEOS_CLEANED_SINGLE = "Video cleaned: ";
    public static final String AUDIOS_CLEANED = "Audios cleaned: ";
    public static final String AUDIOS_CLEANED_SINGLE = "Audio cleaned: ";
    public static final String DOCUMENTS_CLEANED = "Documents cleaned: ";
    public static final String DOCUMENTS_CLEANED_SINGLE = "Document cleaned: ";
    public static final String OTHERS_CLEANED = "Files cleaned: ";
    public static final String OTHERS_CLEANED_SINGLE = "File cleaned: ";
    public static final String SPACE_REGAINED = "Space regained: ";
    public static final String DUPLICATE_FOUND = "Duplicates found: ";
    public static final String LOCK_ALERT_MESSAGE_DOCUMENT = "The document is locked and left out of later scans.";
    public static final String LOCK_ALERT_MESSAGE_DOCUMENTS = "The documents are locked and left out of later scans.";
    public static final String LOCK_ALERT_MESSAGE_OTHER = "The file is locked and left out of later scans.";
    public static final String LOCK_ALERT_MESSAGE_OTHERS = "The files are locked and left out of later scans.";

    public static HashMap<String, String> uniqueMd5Value = new HashMap<>();
    public static Set<String> uniqueExtension = new HashSet<>();
    public static Set<String> uniquePhotosExtension = new HashSet<>();
    public static Set<String> uniqueVideosExtension = new HashSet<>();
    public static Set<String> uniqueAudiosExtension = new HashSet<>();
    public static Set<String> uniqueDocumentsExtension = new HashSet<>();
    public static Set<String> uniqueOthersExtensionAfterDuplicates = new HashSet<>();
    public static Set<String> uniqueOthersExtensionBeforeDuplicates = new HashSet<>();
    public static HashMap<String, String> uniqueOtherExtensionsMap = new HashMap<>();
    public static HashMap<String, String> notificationUniqueOtherExtensionsMap = new HashMap<>();
    public static HashMap<String, Boolean> tempFilterListPhotos = new HashMap<>();
    public static HashMap<String, Boolean> tempFilterListVideos = new HashMap<>();
    public static HashMap<String, Boolean> tempFilterListAudios = new HashMap<>();
    public static HashMap<String, Boolean> tempFilterListDocuments = new HashMap<>();
    public static HashMap<String, Boolean> tempFilterListOthers = new HashMap<>();

    /**
     * One list of duplicate groups for each kind of file.
     */
    public static List<IndividualGroupPhotos> listOfGroupedDuplicatesPhotos = new ArrayList<>();
    public static List<IndividualGroupVideos> listOfGroupedDuplicatesVideos = new ArrayList<>();
    public static List<IndividualGroupAudios> listOfGroupedDuplicatesAudios = new ArrayList<>();
    public static List<IndividualGroupDocuments> listOfGroupedDuplicatesDocument = new ArrayList<>();
    public static List<IndividualGroupOthers> listOfGroupedDuplicatesOthers = new ArrayList<>();

    /**
     * Files marked for deletion, one list per kind; each list has a size total below that must be
     * kept in step with it.
     */
    public static ArrayList<ImageItem> file_to_be_deleted_images = new ArrayList<>();
    public static ArrayList<VideoItem> file_to_be_deleted_videos = new ArrayList<>();
    public static ArrayList<AudioItem> file_to_be_deleted_audios = new ArrayList<>();
    public static ArrayList<DocumentItem> file_to_be_deleted_documents = new ArrayList<>();
    public static ArrayList<OtherItem> file_to_be_deleted_others = new ArrayList<>();
    /**
     * Separate lists for the preview screens; nothing here ties them to the size totals.
     */
    public static ArrayList<ImageItem> file_to_be_deleted_images_preview = new ArrayList<>();
    public static ArrayList<VideoItem> file_to_be_deleted_videos_preview = new ArrayList<>();
    public static ArrayList<AudioItem> file_to_be_deleted_audios_preview = new ArrayList<>();
    public static ArrayList<DocumentItem> file_to_be_deleted_documents_preview = new ArrayList<>();
    public static ArrayList<OtherItem> file_to_be_deleted_others_preview = new ArrayList<>();
    /**
     * Running byte totals of the marked files. Only the add/sub methods change them, and nothing
     * bounds them, so a sub without its matching add can drive a total below zero.
     */
    public static long size_Of_File_images;
    public static long size_Of_File_videos;
    public static long size_Of_File_audios;
    public static long size_Of_File_documents;
    public static long size_Of_File_others;

    /**
     * resetOneTimePopUp clears only resetDeleteClickAction; the _temp counter keeps its value.
     */
    public static int resetDeleteClickAction;
    public static int resetDeleteClickAction_temp;

    /**
     * Entries carry a leading dot, are in lower case and are compared as exact strings. Because
     * getExtension returns the extension without its dot, callers add "." first: "Photo.JPG" gives
     * "jpg", then ".jpg", which matches.
     */
    private static final List<String> PHOTOS_EXTENSIONS = Arrays.asList(".jpg", ".jpeg", ".png", ".bmp", ".tiff", ".tif", ".psd", ".pic", ".gif", ".cpt", ".dwg", ".pcd", ".wpg", ".crw", ".cr2", ".raw", ".srf", ".dng", ".kdc", ".nrw", ".orf", ".sr2");
    private static final List<String> VIDEOS_EXTENSIONS = Arrays.asList(".mp4", ".wmv", ".xvid", ".divx", ".asf", ".3gp", ".m4v", ".mov", ".avi");
    private static final List<String> AUDIOS_EXTENSIONS = Arrays.asList(".aac", ".mp3", ".wma", ".m4a", ".wav");
    private static final List<String> DOCUMENTS_EXTENSIONS = Arrays.asList(".pdf", ".txt", ".doc", ".docx", ".xlsx", ".xls", ".ppt", ".pptx", ".csv", ".xlt", ".xltx", ".rtf", ".chm");

    /**
     * Every caller gets the same fixed-size list. Adding or removing throws
     * UnsupportedOperationException, and set would change the list for all callers.
     */
    public static List<String> getListOfPhotosExtensions() {
        return PHOTOS_EXTENSIONS;
    }

    public static List<String> getListOfVideosExtensions() {
        return VIDEOS_EXTENSIONS;
    }

    public static List<String> getListOfAudiosExtensions() {
        return AUDIOS_EXTENSIONS;
    }

    public static List<String> getListOfDocumentsExtensions() {
        return DOCUMENTS_EXTENSIONS;
    }

    /**
     * No bounds check; the value is simply added to the running total.
     */
    public static void addSizeImages(long size) {
        size_Of_File_images += size;
    }

    public static void subSizeImages(long size) {
        size_Of_File_images -= size;
    }

    public static void addSizeVideos(long size) {
        size_Of_File_videos += size;
    }

    public static void subSizeVideos(long size) {
        size_Of_File_videos -= size;
    }

    public static void addSizeAudios(long size) {
        size_Of_File_audios += size;
    }

    public static void subSizeAudios(long size) {
        size_Of_File_audios -= size;
    }

    public static void addSizeDocuments(long size) {
        size_Of_File_documents += size;
    }

    public static void subSizeDocuments(long size) {
        size_Of_File_documents -= size;
    }

    public static void addSizeOthers(long size) {
        size_Of_File_others += size;
    }

    public static void subSizeOthers(long size) {
        size_Of_File_others -= size;
    }

    public static void resetOneTimePopUp() {
        resetDeleteClickAction = 0;
    }

    /** The query that reads the rows of one md5 and extension; one row per path. */
    public static String readDuplicateFiles(String md5, String extension, String tableName) {
        // A null md5, such as the result of an unreadable file, gives a null query, and the caller
        // must check for it.
        if (md5 == null) {
            return null;
        }
        // sqlEscapeString wraps each value in single quotes and doubles any quote inside it. The
        // extension is lower-cased, so only rows whose stored extension is in lower case match.
        // DISTINCT returns each path/extension pair once.
        return "select distinct path,extension from " + tableName + " where md5 = " + DatabaseUtils.sqlEscapeString(md5)
                + " and extension = " + DatabaseUtils.sqlEscapeString(extension.toLowerCase(Locale.ROOT));
    }

    /** Hex MD5 of the file's bytes, or null when it cannot be read. */
    public static String getMd5Checksum(String path, Context context) {
        // try-with-resources closes the stream on every path, including when reading fails.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read 8 KB at a time, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            // %02x gives each byte two lowercase hex digits; the byte -1 gives "ff" and the byte 5
            // gives "05". The 16-byte digest therefore becomes 32 characters.
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing file or a read error, is logged and turned into null.
            CommonlyUsed.logError("MD5 of " + path + ": " + e);
            return null;
        }
    }

    public static String getFileName(String path) {
        // When there is no '/', lastIndexOf returns -1 and the +1 makes it 0, so the whole string
        // is returned: "/a/b.txt" gives "b.txt" and "b.txt" stays "b.txt".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension without its dot, in lower case, so that ".JPG" and ".jpg" match; "" when none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        // Only the name is searched, so a dot in a folder name is ignored: "/x.y/file" gives "".
        // The last dot wins, so "a.tar.gz" gives "gz", while "file." gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static long getFileSize(String path) {
        // File.length returns 0 for a missing file, and lastModified below likewise returns 0.
        return new File(path).length();
    }

    public static long getDateAndTime(String path) {
        return new File(path).lastModified();
    }

    public static String getImageResolution(String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixels are allocated. If the file cannot be
            // decoded, outWidth and outHeight stay -1 and the result is "-1 x -1"; "NA" is
            // returned only when an exception is thrown.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            return bounds.outWidth + " x " + bounds.outHeight;
        } catch (Exception e) {
            return "NA";
        }
    }

    /** Duration as m:ss, or "NA" when the file has none. */
    public static String getVideoDuration(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                return "NA";
            }
            // Whole seconds; leftover milliseconds are dropped. Minutes are not split into hours:
            // 125300 ms gives "2:05" and 3725000 ms gives "62:05".
            long seconds = Long.parseLong(millis) / 1000;
            return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
        } catch (Exception e) {
            return "NA";
        } finally {
            // release runs in finally so the retriever is freed on every path; any error from
            // releasing it is ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getStringSizeLengthFile(long size) {
        // DecimalFormat uses the default locale, so the decimal mark may be a comma.
        DecimalFormat format = new DecimalFormat("0.00");
        float kb = 1024f;
        // Each unit is 1024 of the one before it. 1023 gives "1023 B", 1536 gives "1.50 KB", and
        // 1048576 gives "1.00 MB". Sizes are divided as float, so very large values lose
        // precision.
        if (size < kb) {
            return size + " B";
        } else if (size < kb * kb) {
            return format.format(size / kb) + " KB";
        } else if (size < kb * kb * kb) {
            return format.format(size / (kb * kb)) + " MB";
        }
        return format.format(size / (kb * kb * kb)) + " GB";
    }

    public static int checkNumberOfDigits(int number) {
        // Counts digits without the sign: -405 gives 3 and 0 gives 1. Math.abs(Integer.MIN_VALUE)
        // stays negative, so that one value gives 11.
        return String.valueOf(Math.abs(number)).length();
    }

    public static ImageLoader getImageLoadingInstance() {
        // A process-wide singleton; configureImageLoader must run before it can display anything.
        return ImageLoader.getInstance();
    }

    public static DisplayImageOptions getOptions() {
        // Images are cached in memory and rotated according to their EXIF data, and img_no_media
        // is shown for a failed load or an empty URI.
        return new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
                .showImageOnFail(R.drawable.img_no_media).showImageForEmptyUri(R.drawable.img_no_media).build();
    }

    public static void configureImageLoader(ImageLoader imageLoader, Activity activity) {
        // The check makes the first configuration stick across screens. The application context is
        // used so the loader does not hold on to the activity.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
        }
    }

    /**
     * Deletes the file; a file on the SD card that cannot be deleted directly goes through the
     * stored storage-access tree. The media store row of the path goes with it.
     */
    public static boolean deleteFile(Activity activity, Context context, String path) {
        // context is used when given and activity otherwise; if both are null, the first use of
        // ctx throws.
        Context ctx = context != null ? context : activity;
        File file = new File(path);
        boolean deleted = file.delete();
        // The SD card path is looked up only when the direct delete failed. Otherwise sdCard stays
        // null and the document-tree branch is skipped.
        String sdCard = deleted ? null : CommonlyUsed.getSDCardPath(ctx);
        String treeUri = DuplicateFileRemoverSharedPreferences.getStorageAccessFrameWorkURIPermission(ctx);
        if (sdCard != null && path.startsWith(sdCard) && treeUri != null) {
            DocumentFile document = DocumentFile.fromTreeUri(ctx, Uri.parse(treeUri));
            // The path relative to the card's root is walked one name at a time from the tree
            // root: for "DCIM/a.jpg", first "DCIM" and then "a.jpg". Empty parts from doubled
            // slashes are skipped. Once a name is not found, document stays null and the result is
            // false.
            for (String part : path.substring(sdCard.length()).split("/")) {
                if (document != null && !part.isEmpty()) {
                    document = document.findFile(part);
                }
            }
            // This replaces the earlier false result and is reached only when the direct delete
            // failed.
            deleted = document != null && document.delete();
        }
        try {
            // The media store row is removed whether or not the file was deleted. A failure here
            // is logged and does not change the result.
            ctx.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            CommonlyUsed.logError("Media store row of " + path + ": " + e);
        }
        return deleted;
    }
}
