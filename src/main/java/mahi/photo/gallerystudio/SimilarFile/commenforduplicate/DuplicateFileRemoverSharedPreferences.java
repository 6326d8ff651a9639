/*
 * Keeps the app's settings, one-time flags, counters and lists of locked media items in a single
 * private SharedPreferences file, through static getter and setter pairs that each reopen the file
 * by name. Every setter writes with commit(), so the value is on disk before the call returns, and
 * the next getter reads it back. The locked-item lists are stored as JSON text that Gson turns
 * back into typed lists. properScheduleStartScanningFunction reads the stored alarm start time and
 * compares it with a time passed in, to decide whether a scan falls on the schedule.
 */
package mahi.photo.gallerystudio.SimilarFile.commenforduplicate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

/**
 * Has no instance state: every member is static and takes a Context only to reach the shared
 * preferences file.
 */
public class DuplicateFileRemoverSharedPreferences {

    /**
     * Each constant below is the key that one getter and setter pair uses. Renaming a key string
     * leaves any value saved under the old name unread, so the getter falls back to its default.
     */
    public static String INSTALLATION_DATE_AND_TIME ="installationDateAndTimeGallery";
    public static String INSTALLATION_SECOND ="installationSecondGallery";
    public static String INSTALLATION_MINUTES ="installationMinutesGallery";
    public static String INSTALLATION_HOUR ="installationHourGallery";
    private static String OVERLAY_SCREEN_COUNT ="OVERLAY_SCREEN_COUNTGallery";
    public static String RATE_US ="rateUsGallery";
    public static String SORT_BY ="sortByGallery";
    public static String LAST_SORT_BY ="lastSortByGallery";
    public static String FIRST_TIME_LOCK_PHOTOS ="firstTimeLockPhotosGallery";
    public static String FIRST_TIME_LOCK_VIDEOS ="firstTimeLockVideosGallery";
    public static String FIRST_TIME_LOCK_AUDIOS ="firstTimeLockAudiosGallery";
    public static String FIRST_TIME_LOCK_DOCUMENTS ="firstTimeLockDocumentsGallery";
    public static String FIRST_TIME_LOCK_OTHERS ="firstTimeLockOthersGallery";
    public static String ONE_TIME_SETTING_INSTALLATION ="oneTimeSettingInstallationGallery";
    public static String FILES_CLEANED ="filesCleanedGallery";
    public static String LOCKED_VIDEOS ="lockedVideosGallery";
    public static String LOCKED_IMAGES ="lockedImagesGallery";
    public static String LOCKED_AUDIOS ="lockedAudiosGallery";
    public static String LOCKED_DOCUMENTS ="lockedDocumentsGallery";
    public static String LOCKED_OTHERS ="lockedOthersGallery";
    public static String MANDATORY_FIRST_RATE_US_POP_UP ="mandatoryFirstTimeRateUsPopUpGallery";

    /**
     * Name of the preferences file. Every accessor goes through getDuplicateFileRemoverPref with
     * this name, so all keys share one file.
     */
    public static String DUPLICATE_FILE_REMOVER_PREF ="duplicateFileRemoverPrefGallery";


    /**
     * MODE_PRIVATE keeps the file to this app. Asking again with the same name gives the same
     * file, so callers need not hold on to the result.
     */
    public static SharedPreferences getDuplicateFileRemoverPref(Context context) {
        return context.getSharedPreferences(DUPLICATE_FILE_REMOVER_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 until setRateUsPopUpLimit has stored a value.
     */
    public static int getRateUsPopUpLimit(Context context) {
        return getDuplicateFileRemoverPref(context).getInt(RATE_US, 0);
    }

    /**
     * commit() writes synchronously on the calling thread, so a call made on the main thread waits
     * for the disk write.
     */
    public static void setRateUsPopUpLimit(Context context, int limit) {
        getDuplicateFileRemoverPref(context).edit().putInt(RATE_US, limit).commit();
    }

    /**
     * The count starts at 0 on a fresh install, and the getter and setter both use the private
     * OVERLAY_SCREEN_COUNT key.
     */
    public static int getOverlayScreenCount(Context context) { return getDuplicateFileRemoverPref(context).getInt(OVERLAY_SCREEN_COUNT , 0);}

    public static void setOverlayScreenCount(Context context, int count) {getDuplicateFileRemoverPref(context).edit().putInt(OVERLAY_SCREEN_COUNT , count).commit();}

    /**
     * Until setSortBy is called, this returns GlobalVarsAndFunctions.DATE_DOWN, and getLastSortBy
     * falls back to the same constant, so both agree on a fresh install.
     */
    public static String getSortBy(Context context) {return getDuplicateFileRemoverPref(context).getString(SORT_BY , GlobalVarsAndFunctions.DATE_DOWN);}
    public static void setSortBy(Context context, String sortBy) {getDuplicateFileRemoverPref(context).edit().putString(SORT_BY , sortBy).commit();}

    /**
     * Kept under its own key, so writing SORT_BY leaves this value as it was.
     */
    public static String getLastSortBy(Context context) {return getDuplicateFileRemoverPref(context).getString(LAST_SORT_BY , GlobalVarsAndFunctions.DATE_DOWN);}

    public static void setLastSortBy(Context context, String sortBy) {getDuplicateFileRemoverPref(context).edit().putString(LAST_SORT_BY , sortBy).commit();}


    /**
     * The five first-time lock flags default to true and stay true until their setter stores
     * false.
     */
    public static boolean getFirstTimeLockPhotos(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(FIRST_TIME_LOCK_PHOTOS , true);}

    public static void setFirstTimeLockPhotos(Context context, boolean first_time) {getDuplicateFileRemoverPref(context).edit().putBoolean(FIRST_TIME_LOCK_PHOTOS , first_time).commit();}


    public static boolean getFirstTimeLockVideos(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(FIRST_TIME_LOCK_VIDEOS , true);}

    public static void setFirstTimeLockVideos(Context context, boolean first_time) {getDuplicateFileRemoverPref(context).edit().putBoolean(FIRST_TIME_LOCK_VIDEOS , first_time).commit();}


    public static boolean getFirstTimeLockAudios(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(FIRST_TIME_LOCK_AUDIOS , true);}

    public static void setFirstTimeLockAudios(Context context, boolean first_time) {getDuplicateFileRemoverPref(context).edit().putBoolean(FIRST_TIME_LOCK_AUDIOS , first_time).commit();}


    public static boolean getFirstTimeLockDocuments(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(FIRST_TIME_LOCK_DOCUMENTS , true);}

    public static void setFirstTimeLockDocuments(Context context, boolean first_time) {getDuplicateFileRemoverPref(context).edit().putBoolean(FIRST_TIME_LOCK_DOCUMENTS , first_time).commit();}


    public static boolean getFirstTimeLockOthers(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(FIRST_TIME_LOCK_OTHERS , true);}

    public static void setFirstTimeLockOthers(Context context, boolean first_time) {getDuplicateFileRemoverPref(context).edit().putBoolean(FIRST_TIME_LOCK_OTHERS , first_time).commit();}



    /**
     * Defaults to false, the opposite of the first-time lock flags, so a fresh install reads it as
     * not yet done.
     */
    public static boolean getOneTimeSettingInstallationFlag(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(ONE_TIME_SETTING_INSTALLATION , false);}

    public static void setOneTimeSettingInstallationFlag(Context context, boolean didInstall) {getDuplicateFileRemoverPref(context).edit().putBoolean(ONE_TIME_SETTING_INSTALLATION , didInstall).commit();}


    /**
     * Stores a plain total that the setter replaces; nothing here adds to it, so a caller that
     * counts up must read, add and write it back.
     */
    public static int getFilesCleaned(Context context) {return getDuplicateFileRemoverPref(context).getInt(FILES_CLEANED , 0);}

    public static void setFilesCleaned(Context context, int filesCleaned) {getDuplicateFileRemoverPref(context).edit().putInt(FILES_CLEANED , filesCleaned).commit();}



    /**
     * Returns null rather than an empty list when nothing is stored. The default text is a JSON
     * object, not an array, so Gson throws a JsonSyntaxException, which is caught here. Callers
     * must check for null before using the list.
     */
    public static ArrayList<VideoItem> getLockedVideos(Context context) {

        try {
            Gson gson = new Gson();
            // If null was saved, toJson wrote the text null and fromJson gives null back, so null
            // can come from a stored value too, not only from the parse failure.
            return gson.fromJson(getDuplicateFileRemoverPref(context).getString(LOCKED_VIDEOS , "{\"empty\":\"Lock\"}"), new VideoItemTypeToken().getType());
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }

    }

    /**
     * Subclassing TypeToken keeps the generic argument ArrayList<VideoItem> at runtime, so Gson
     * builds VideoItem objects rather than untyped maps. Each media kind has its own token for the
     * same reason.
     */
    static class VideoItemTypeToken extends TypeToken<ArrayList<VideoItem>> {}

    /**
     * The whole list is serialized again and replaces the old JSON, so adding one item means
     * reading the list, changing it and writing all of it back.
     */
    public static void setLockedVideos(Context context, ArrayList<VideoItem> lockedVideos) { getDuplicateFileRemoverPref(context).edit().putString(LOCKED_VIDEOS , new Gson().toJson(lockedVideos)).commit();}


    /**
     * Works like getLockedVideos: a missing or malformed entry returns null, and a stored list
     * returns as ImageItem objects.
     */
    public static ArrayList<ImageItem> getLockedImages(Context context) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(getDuplicateFileRemoverPref(context).getString(LOCKED_IMAGES , "{\"empty\":\"Lock\"}"), new ImageItemTypeToken().getType());
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }

    }

    static class ImageItemTypeToken extends TypeToken<ArrayList<ImageItem>> {}

    public static void setLockedImages(Context context, ArrayList<ImageItem> lockedImages) { getDuplicateFileRemoverPref(context).edit().putString(LOCKED_IMAGES , new Gson().toJson(lockedImages)).commit();}



    /**
     * Works like getLockedVideos, but for AudioItem entries under LOCKED_AUDIOS.
     */
    public static ArrayList<AudioItem> getLockedAudios(Context context) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(getDuplicateFileRemoverPref(context).getString(LOCKED_AUDIOS , "{\"empty\":\"Lock\"}"), new AudioItemTypeToken().getType());
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }

    }

    static class AudioItemTypeToken extends TypeToken<ArrayList<AudioItem>> {}

    public static void setLockedAudios(Context context, ArrayList<AudioItem> lockedAudios) { getDuplicateFileRemoverPref(context).edit().putString(LOCKED_AUDIOS , new Gson().toJson(lockedAudios)).commit();}



    /**
     * Works like getLockedVideos, but for DocumentItem entries under LOCKED_DOCUMENTS.
     */
    public static ArrayList<DocumentItem> getLockedDocuments(Context context) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(getDuplicateFileRemoverPref(context).getString(LOCKED_DOCUMENTS , "{\"empty\":\"Lock\"}"), new DocumentItemTypeToken().getType());
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }

    }

    static class DocumentItemTypeToken extends TypeToken<ArrayList<DocumentItem>> {}

    public static void setLockedDocuments(Context context, ArrayList<DocumentItem> lockedDocuments) { getDuplicateFileRemoverPref(context).edit().putString(LOCKED_DOCUMENTS , new Gson().toJson(lockedDocuments)).commit();}



    /**
     * Works like getLockedVideos, but for OtherItem entries under LOCKED_OTHERS.
     */
    public static ArrayList<OtherItem> getLockedOthers(Context context) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(getDuplicateFileRemoverPref(context).getString(LOCKED_OTHERS , "{\"empty\":\"Lock\"}"), new OtherItemTypeToken().getType());
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }

    }

    static class OtherItemTypeToken extends TypeToken<ArrayList<OtherItem>> {}

    public static void setLockedOthers(Context context, ArrayList<OtherItem> lockedOthers) { getDuplicateFileRemoverPref(context).edit().putString(LOCKED_OTHERS , new Gson().toJson(lockedOthers)).commit();}



    /**
     * Defaults to false until setMandatoryRateUsPopUsFlag stores true.
     */
    public static boolean getMandatoryRateUsPopUsFlag(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(MANDATORY_FIRST_RATE_US_POP_UP , false);}

    public static void setMandatoryRateUsPopUsFlag(Context context, boolean isDone) {getDuplicateFileRemoverPref(context).edit().putBoolean(MANDATORY_FIRST_RATE_US_POP_UP , isDone).commit();}


    /**
     * Holds milliseconds since the epoch, matching what properScheduleStartScanningFunction treats
     * it as; 0 is returned while it has never been set.
     */
    private static String INITIATE_TIME_FOR_ALARM ="ALARM_INITIATE_TIME_IN_MILLISECONDGallery";
    public static long getInitiateTimeForAlarm(Context context) {return getDuplicateFileRemoverPref(context).getLong(INITIATE_TIME_FOR_ALARM , 0);}
    public static void setInitiateTimeForAlarm(Context context, long time) {getDuplicateFileRemoverPref(context).edit().putLong(INITIATE_TIME_FOR_ALARM , time).commit();}



    /**
     * Returns true only when at least one whole day has passed since the stored alarm start time
     * and the count of whole days is a multiple of 15. The time of day is not checked, so every
     * millisecond within a matching day returns true.
     */
    public static boolean properScheduleStartScanningFunction(Context context, long currentMilliSecond){
        boolean properSchedule=false;
        Date curdate =new Date(currentMilliSecond);
        Date olddate=new Date(DuplicateFileRemoverSharedPreferences.getInitiateTimeForAlarm(context));
        // If the alarm time was never set, olddate is the epoch (0), so the difference is the full
        // currentMilliSecond value and the day count is days since the epoch.
        long diffInMillies = curdate.getTime() - olddate.getTime();
        long second = (diffInMillies / 1000) % 60;
        long minute = (diffInMillies / (1000 * 60)) % 60;
        long hour = (diffInMillies / (1000 * 60 * 60)) % 24;
        // Integer division drops the part of a day, for example 31 days and 23 hours gives 31. A
        // negative difference smaller than a day also comes out as 0.
        long days = (diffInMillies / (1000 * 60 * 60*24));

        // Catches both a current time earlier than the stored one and a gap under 24 hours, so day
        // 0 never counts as a multiple of 15.
        if(days<=0){
            return properSchedule;
        }

        // Example: a 30-day gap gives 30 % 15 == 0, so true; a 16-day gap gives 1, so false; a
        // 45-day gap is true again.
        if((days % 15)==0){
            properSchedule = true;
        }else{
            properSchedule=false;
        }

        return properSchedule;
    }

    /**
     * The keys below are private, so these flags can only be read and written through the methods
     * of this class.
     */
    private static String ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER ="ENTER_VIDEO_PAGE_AFTER_APPLY_FILTERGallery";
    private static String ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER ="ENTER_IMAGE_PAGE_AFTER_APPLY_FILTERGallery";
    private static String ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER ="ENTER_AUDIO_PAGE_AFTER_APPLY_FILTERGallery";
    private static String ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER ="ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTERGallery";
    private static String ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER ="ENTER_OTHERS_PAGE_AFTER_APPLY_FILTERGallery";
    private static String IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME ="IMAGE_RESCAN_ENTER_PAGE_FIRST_TIMEGallery";
    private static String AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME ="AUDIO_RESCAN_ENTER_PAGE_FIRST_TIMEGallery";
    private static String DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME ="DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIMEGallery";
    private static String VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME ="VIDEO_RESCAN_ENTER_PAGE_FIRST_TIMEGallery";
    private static String OTHER_RESCAN_ENTER_PAGE_FIRST_TIME ="OTHER_RESCAN_ENTER_PAGE_FIRST_TIMEGallery";


    /**
     * Two separate stop flags are kept, one for scanning and one for the notification, and each is
     * set on its own.
     */
    private static String STOP_SCANNING ="STOP_SCANNINGGallery";
    private static String STOP_SCANNING_ForNotification ="STOP_SCANNING_ForNotificationGallery";

    private static String NAVIGATE_FROM_HOME ="NAVIGATE_FROM_HOMEGallery";



    /**
     * Defaults to false, while the notification variant below defaults to true, so on a fresh
     * install the two flags disagree.
     */
    public static boolean isScannigStop(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(STOP_SCANNING , false);}

    public static void setStopScan(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(STOP_SCANNING ,value).commit();}


    public static boolean isScannigStopForNotification(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(STOP_SCANNING_ForNotification , true);}

    public static void setStopScanForNotification(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(STOP_SCANNING_ForNotification ,value).commit();}


    /**
     * Defaults to true until setNavigateFromHome stores false.
     */
    public static boolean isNavigateFromHome(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(NAVIGATE_FROM_HOME , true);}

    public static void setNavigateFromHome(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(NAVIGATE_FROM_HOME ,value).commit();}


    /**
     * The five after-filter flags, one per media kind, each default to true and change only
     * through their own setter.
     */
    public static boolean isInitiateVideoPageAfterApplyFilter(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER , true);}

    public static void setInitiateVideoPageAfterApplyFilter(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER ,value).commit();}



    public static boolean isInitiateImagePageAfterApplyFilter(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER , true);}

    public static void setInitiateImagePageAfterApplyFilter(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER ,value).commit();}



    public static boolean isInitiateAudioPageAfterApplyFilter(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER , true);}

    public static void setInitiateAudioPageAfterApplyFilter(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER ,value).commit();}



    public static boolean isInitiateDocumentPageAfterApplyFilter(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER , true);}

    public static void setInitiateDocumentPageAfterApplyFilter(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER ,value).commit();}



    public static boolean isInitiateOtherPageAfterApplyFilter(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER , true);}

    public static void setInitiateOtherPageAfterApplyFilter(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER ,value).commit();}



    /**
     * The five rescan flags follow the same pattern: one per media kind, true by default. The
     * video getter is spelled "Vide" while its setter says "Video", so search for both names when
     * renaming.
     */
    public static boolean isInitiateRescanAndEnterVidePageFirstTimeAfterScan(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME , true);}

    public static void setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME ,value).commit();}



    public static boolean isInitiateRescanAndEnterImagePageFirstTimeAfterScan(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME , true);}

    public static void setInitiateRescanAndEnterImagePageFirstTimeAfterScan(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME ,value).commit();}



    public static boolean isInitiateRescanAndEnterAudioPageFirstTimeAfterScan(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME , true);}

    public static void setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME ,value).commit();}


    public static boolean isInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME , true);}

    public static void setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME ,value).commit();}


    public static boolean isInitiateRescanAndEnterOtherPageFirstTimeAfterScan(Context context) {return getDuplicateFileRemoverPref(context).getBoolean(OTHER_RESCAN_ENTER_PAGE_FIRST_TIME , true);}

    public static void setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(Context context, boolean value) {getDuplicateFileRemoverPref(context).edit().putBoolean(OTHER_RESCAN_ENTER_PAGE_FIRST_TIME ,value).commit();}


    /**
     * Despite its get prefix, this field is the key string, not a method.
     */
    private static String getStorageAccessFrameWorkURIPermissionKey ="STORAGE_ACCESS_FRAMEWORK_PERMISSION_PATHGallery";
    /**
     * Returns null until a value has been saved, so callers must handle null.
     */
    public static String getStorageAccessFrameWorkURIPermission(Context context) {

        return getDuplicateFileRemoverPref(context).getString(getStorageAccessFrameWorkURIPermissionKey,null);
    }

    /**
     * Stores the given string as is. Passing null stores null, and the getter then returns its
     * null default.
     */
    public static void setStorageAccessFrameWorkURIPermission(Context context, String value) {

        getDuplicateFileRemoverPref(context).edit().putString(getStorageAccessFrameWorkURIPermissionKey,value).commit();
    }




}
