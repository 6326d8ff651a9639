/*
 * Stores MD5 hashes of scanned files in two SQLite tables and turns query results over them into
 * groups of duplicate files, sorted by media category. Callers insert rows with addMd5ValueOfFiles
 * or its notification counterpart, then call getDuplicateFiles with a query and the file's
 * extension. The extension picks photos, videos, audios or documents, and the matching
 * individualGroup reader turns the query's rows into items. Each result of two or more rows raises
 * static running totals of duplicates and reclaimable bytes and publishes them to
 * DuplicateFoundAndSize; for the main table the group is also appended to a GlobalVarsAndFunctions
 * list. The notification path runs the same readers only for their counters.
 */
package mahi.photo.gallerystudio.SimilarFile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.SimilarFile.Common.GlobalData;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.DuplicateFoundAndSize;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.Md5Model;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

/**
 * Each helper instance owns its own group-tag counters. The duplicate counts and byte sums are
 * static, so every DBHandler in the process shares them.
 */
public class DBHandler extends SQLiteOpenHelper {
    /**
     * Running duplicate counts per category. The ForNotification counts are raised only when a
     * reader is given the notification table name. Methods in this class only add to these fields,
     * so the totals carry over from one scan to the next unless something outside the class resets
     * them.
     */
    public static int totalNumberOfDuplicatesAudios;
    public static int totalNumberOfDuplicatesAudiosForNotification;
    public static int totalNumberOfDuplicatesDocuments;
    public static int totalNumberOfDuplicatesDocumentsForNotification;
    public static int totalNumberOfDuplicatesOthers;
    public static int totalNumberOfDuplicatesOthersForNotification;
    public static int totalNumberOfDuplicatesPhotos;
    public static int totalNumberOfDuplicatesPhotosForNotification;
    public static int totalNumberOfDuplicatesVideos;
    public static int totalNumberOfDuplicatesVideosForNotification;
    /**
     * Byte sums of every file after the first in each group. Reads of the main table and of the
     * notification table both add into these same fields, but only a main-table read formats the
     * sum and publishes it.
     */
    public static long memoryRegainingSpaceAudios;
    public static long memoryRegainingSpaceDocuments;
    public static long memoryRegainingSpaceOthers;
    public static long memoryRegainingSpacePhotos;
    public static long memoryRegainingSpaceVideos;
    /**
     * Per-instance group counters. Each reader raises its own counter before it fills a group of
     * two or more rows, so the items and the group object built in getDuplicatesFromTable share
     * the same number. A new DBHandler starts again at 0, so its first group gets tag 1.
     */
    public int groupTagMediaAudios = 0;
    public int groupTagMediaDocuments = 0;
    public int groupTagMediaOthers = 0;
    public int groupTagMediaPhotos = 0;
    public int groupTagMediaVideos = 0;

    /**
     * Opens or creates the named database at schema version 1. Raising that number makes onUpgrade
     * drop both tables and rebuild them empty.
     */
    public DBHandler(Context context) {
        super(context, "duplicateFilesDbGallery", null, 1);
    }

    /**
     * Records the lowercased extension of a group that holds duplicates. It goes into the first
     * category collection whose known-extension list contains it, checked in the order photos,
     * videos, audios, documents. The early returns keep an extension from being recorded under two
     * categories.
     */
    private void groupTheExtensions(String filePath, String extension) {
        if (GlobalVarsAndFunctions.getListOfPhotosExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniquePhotosExtension.add(extension.toLowerCase());
            return;
        }
        if (GlobalVarsAndFunctions.getListOfVideosExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniqueVideosExtension.add(extension.toLowerCase());
            return;
        }
        if (GlobalVarsAndFunctions.getListOfAudiosExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniqueAudiosExtension.add(extension.toLowerCase());
            return;
        }
        if (GlobalVarsAndFunctions.getListOfDocumentsExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniqueDocumentsExtension.add(extension.toLowerCase());
        } else {
            // An extension that none of the four lists contains is recorded in the
            // others-after-duplicates collection instead, so it is still tracked.
            GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates.add(extension.toLowerCase());
        }
    }

    /**
     * Runs the caller's raw query on the readable database and reads column 0 of each row as a
     * file path, building one AudioItem per row when there are at least two rows. Example: three
     * rows of 100, 200 and 300 bytes, with starting totals of 0, give positions 1, 2 and 3, a
     * regained total of 500 bytes and 2 duplicates, because the first row is kept as the original.
     * A null query, or a result of zero or one row, returns an empty list.
     */
    private List<AudioItem> individualGroupAudios(Context context, String query, String tableName) {
        // The handle is opened before the null check on query, so the closing steps at the end of
        // the method run even when query is null.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<AudioItem> audioItems = new ArrayList<>();
        Cursor cursor = null;
        if (query != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
                // The helper calls below return the static value after adding to it. These locals
                // therefore end up holding the running totals across all groups read so far, not
                // only this group's share.
                long regainedSpace = memoryRegainingSpaceAudios;
                int totalDuplicates;
                // The table name only chooses which counter to use. The query alone decides which
                // table is read, so the caller must keep the two in step.
                if (tableName.equals("allFilesInfoTableGallery")) {
                    totalDuplicates = totalNumberOfDuplicatesAudios;
                } else {
                    totalDuplicates = totalNumberOfDuplicatesAudiosForNotification;
                }
                // A single matching row is just the file itself, not a duplicate. Such results are
                // skipped and do not use up a group tag.
                if (cursor != null && cursor.getCount() > 1) {
                    this.groupTagMediaAudios++;
                    if (cursor.moveToFirst()) {
                        int position = 0;
                        do {
                            CommonlyUsed.logError(" Audio's Path: " + cursor.getString(0));
                            // every row after the first one counts as a duplicate
                            if (position != 0) {
                                // memoryRegainingSpaceAudios adds this file's size to the static
                                // sum and returns the new total.
                                regainedSpace = memoryRegainingSpaceAudios(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTableGallery")) {
                                    totalDuplicates = totalNumberOfDuplicatesAudios();
                                } else {
                                    // The notification counter has no helper method, so it is
                                    // raised here and written back to the static field.
                                    totalDuplicates = totalNumberOfDuplicatesAudiosForNotification + 1;
                                    totalNumberOfDuplicatesAudiosForNotification = totalDuplicates;
                                }
                            }
                            // Incremented before it is used, so positions within a group start at
                            // 1 and the kept first file is position 1.
                            position++;
                            AudioItem audioItem = new AudioItem();
                            audioItem.setAudio(cursor.getString(0));
                            // Every item starts checked, the first one included.
                            audioItem.setAudioCheckBox(true);
                            audioItem.setPosition(position);
                            audioItem.setAudioItemGrpTag(this.groupTagMediaAudios);
                            audioItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                            // The duration is read through getVideoDuration with the Context. Only
                            // the audio and video readers take a Context.
                            audioItem.setAudioDuration(GlobalVarsAndFunctions.getVideoDuration(context, cursor.getString(0)));
                            audioItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            audioItems.add(audioItem);
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed as soon as its rows are read. The closing steps at the
                    // end of the method run again on this same cursor.
                    cursor.close();
                    if (tableName.equals("allFilesInfoTableGallery")) {
                        // Only the main table publishes the formatted byte total. The notification
                        // branch publishes the duplicate count alone.
                        DuplicateFoundAndSize.setMemoryRegainedAudios(GlobalVarsAndFunctions.getStringSizeLengthFile(regainedSpace));
                        DuplicateFoundAndSize.setTotalDuplicateAudios(totalDuplicates);
                        CommonlyUsed.logError("Audio's: Tag: " + this.groupTagMediaAudios + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedAudios() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicateAudios());
                    } else {
                        DuplicateFoundAndSize.setNotificationTotalDuplicateAudios(totalDuplicates);
                    }
                }
            } catch (Exception e) {
                // On any Exception the handle and cursor are closed and the items built so far are
                // returned, so a caller may get a partial group. The size check in
                // getDuplicatesFromTable then decides whether the group is kept.
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                // This second handler catches Errors and other Throwables that are not Exceptions,
                // and cleans up the same way.
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached on every path: after a normal read, after a null query and after a caught
        // failure.
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        // The returned list is never null; it is empty when nothing qualified.
        return audioItems;
    }

    /**
     * Follows the same flow as individualGroupAudios for document files. It takes no Context
     * because it reads no duration, so its items carry path, size and date only.
     */
    private List<DocumentItem> individualGroupDocuments(String query, String tableName) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<DocumentItem> documentItems = new ArrayList<>();
        Cursor cursor = null;
        if (query != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
                // Starting from the static totals keeps the published figures cumulative across
                // every document group read with this process's counters.
                long regainedSpace = memoryRegainingSpaceDocuments;
                int totalDuplicates;
                if (tableName.equals("allFilesInfoTableGallery")) {
                    totalDuplicates = totalNumberOfDuplicatesDocuments;
                    Log.e("individualGroupDocuments: ", "--->" + totalDuplicates);
                } else {
                    totalDuplicates = totalNumberOfDuplicatesDocumentsForNotification;
                }
                // Results of one row are skipped here too, so a lone document never gets a tag.
                if (cursor != null && cursor.getCount() > 1) {
                    this.groupTagMediaDocuments++;
                    if (cursor.moveToFirst()) {
                        int position = 0;
                        do {
                            CommonlyUsed.logError(" Document's Path: " + cursor.getString(0));
                            // every row after the first one counts as a duplicate
                            if (position != 0) {
                                // Adds this copy's size to the shared document sum and keeps the
                                // new cumulative value.
                                regainedSpace = memoryRegainingSpaceDocuments(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTableGallery")) {
                                    totalDuplicates = totalNumberOfDuplicatesDocuments();
                                } else {
                                    // The notification count is raised inline, because only the
                                    // main-table count has a helper method.
                                    totalDuplicates = totalNumberOfDuplicatesDocumentsForNotification + 1;
                                    totalNumberOfDuplicatesDocumentsForNotification = totalDuplicates;
                                }
                            }
                            // Positions start at 1, so the first document, which is not counted as
                            // a duplicate, is position 1.
                            position++;
                            DocumentItem documentItem = new DocumentItem();
                            documentItem.setDocument(cursor.getString(0));
                            documentItem.setDocumentCheckBox(true);
                            documentItem.setPosition(position);
                            documentItem.setDocumentItemGrpTag(this.groupTagMediaDocuments);
                            documentItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                            documentItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            documentItems.add(documentItem);
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed before publishing. The closing steps at the end of the
                    // method run on it again.
                    cursor.close();
                    if (tableName.equals("allFilesInfoTableGallery")) {
                        // For the main table the byte sum is turned into a display string before
                        // it is stored. For the notification table only the count is published.
                        DuplicateFoundAndSize.setMemoryRegainedDocuments(GlobalVarsAndFunctions.getStringSizeLengthFile(regainedSpace));
                        DuplicateFoundAndSize.setTotalDuplicateDocuments(totalDuplicates);
                        CommonlyUsed.logError("Documents's: Tag: " + this.groupTagMediaDocuments + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedDocuments() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicateDocuments());
                    } else {
                        DuplicateFoundAndSize.setNotificationTotalDuplicateDocuments(totalDuplicates);
                    }
                }
            } catch (Exception e) {
                // A failure while reading leaves whatever documents were already built in the
                // list, and that list is still returned below.
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Shared cleanup for the normal path, the null-query path and the failure paths.
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return documentItems;
    }

    /**
     * Runs the same row-to-item loop for files outside the four named categories.
     * getDuplicateFiles never passes "others", so this reader runs only when a caller hands
     * "others" straight to getDuplicatesFromTable or getNotificationDuplicatesFromTable.
     */
    private List<OtherItem> individualGroupOthers(String query, String tableName) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<OtherItem> otherItems = new ArrayList<>();
        Cursor cursor = null;
        if (query != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
                // The cumulative sum and count are seeded from the shared other-file totals, so
                // the published values keep growing across groups.
                long regainedSpace = memoryRegainingSpaceOthers;
                int totalDuplicates;
                if (tableName.equals("allFilesInfoTableGallery")) {
                    totalDuplicates = totalNumberOfDuplicatesOthers;
                } else {
                    totalDuplicates = totalNumberOfDuplicatesOthersForNotification;
                }
                // Needs at least two rows; otherwise the tag is not raised and an empty list is
                // returned.
                if (cursor != null && cursor.getCount() > 1) {
                    this.groupTagMediaOthers++;
                    if (cursor.moveToFirst()) {
                        int position = 0;
                        do {
                            CommonlyUsed.logError(" Other's Path: " + cursor.getString(0));
                            // every row after the first one counts as a duplicate
                            if (position != 0) {
                                // Every row after the first adds its file size to the shared
                                // others sum.
                                regainedSpace = memoryRegainingSpaceOthers(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTableGallery")) {
                                    totalDuplicates = totalNumberOfDuplicatesOthers();
                                } else {
                                    totalDuplicates = totalNumberOfDuplicatesOthersForNotification + 1;
                                    totalNumberOfDuplicatesOthersForNotification = totalDuplicates;
                                }
                            }
                            // Raised before it is stored, so the first row is position 1.
                            position++;
                            OtherItem otherItem = new OtherItem();
                            otherItem.setOther(cursor.getString(0));
                            otherItem.setOtherCheckBox(true);
                            otherItem.setPosition(position);
                            otherItem.setOtherItemGrpTag(this.groupTagMediaOthers);
                            otherItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                            otherItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            otherItems.add(otherItem);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if (tableName.equals("allFilesInfoTableGallery")) {
                        // Only main-table reads publish the formatted size and the total for the
                        // others category.
                        DuplicateFoundAndSize.setMemoryRegainedOthers(GlobalVarsAndFunctions.getStringSizeLengthFile(regainedSpace));
                        DuplicateFoundAndSize.setTotalDuplicateOthers(totalDuplicates);
                        CommonlyUsed.logError("Other's: Tag: " + this.groupTagMediaOthers + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedOthers() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicateOthers());
                    } else {
                        DuplicateFoundAndSize.setNotificationTotalDuplicateOthers(totalDuplicates);
                    }
                }
            } catch (Exception e) {
                // A caught failure returns whatever has been collected, possibly fewer than two
                // items.
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Runs after every path, including a null query.
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return otherItems;
    }

    /**
     * Same flow as the other readers, with image resolution added to each item. Its log line reads
     * column 1 as well as column 0, so a photo query must return at least two columns for the loop
     * to run.
     */
    private List<ImageItem> individualGroupPhotos(String query, String tableName) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        Cursor cursor = null;
        if (query != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
                long regainedSpace = memoryRegainingSpacePhotos;
                // Picks the main or notification count by table name, just as the if/else does in
                // the other readers.
                int totalDuplicates = tableName.equals("allFilesInfoTableGallery") ? totalNumberOfDuplicatesPhotos : totalNumberOfDuplicatesPhotosForNotification;
                // A result of zero or one row returns an empty list without raising
                // groupTagMediaPhotos.
                if (cursor != null && cursor.getCount() > 1) {
                    this.groupTagMediaPhotos++;
                    if (cursor.moveToFirst()) {
                        int position = 0;
                        do {
                            CommonlyUsed.logError(" photos Path: " + cursor.getString(0) + " Extension: " + cursor.getString(1));
                            Log.e("individualGroupPhotos: ", "" + cursor.toString());
                            // every row after the first one counts as a duplicate
                            if (position != 0) {
                                // Adds this copy's size to the shared photo sum; the helper
                                // returns the new cumulative value.
                                regainedSpace = memoryRegainingSpacePhotos(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTableGallery")) {
                                    totalDuplicates = totalNumberOfDuplicatesPhotos();
                                } else {
                                    // Raised inline and written back, because only the main-table
                                    // count has a helper.
                                    totalDuplicates = totalNumberOfDuplicatesPhotosForNotification + 1;
                                    totalNumberOfDuplicatesPhotosForNotification = totalDuplicates;
                                }
                            }
                            // Raised before it is stored, so the first photo in the group is
                            // position 1.
                            position++;
                            ImageItem imageItem = new ImageItem();
                            imageItem.setImage(cursor.getString(0));
                            imageItem.setImageCheckBox(true);
                            imageItem.setPosition(position);
                            imageItem.setImageItemGrpTag(this.groupTagMediaPhotos);
                            imageItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                            // Resolution is looked up from the file path for every row, so large
                            // groups pay one lookup per file.
                            imageItem.setImageResolution(GlobalVarsAndFunctions.getImageResolution(cursor.getString(0)));
                            imageItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            imageItems.add(imageItem);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Formatted once here; only the main-table branch uses the string.
                    String stringSizeLengthFile = GlobalVarsAndFunctions.getStringSizeLengthFile(regainedSpace);
                    if (tableName.equals("allFilesInfoTableGallery")) {
                        DuplicateFoundAndSize.setMemoryRegainedPhotos(stringSizeLengthFile);
                        DuplicateFoundAndSize.setTotalDuplicatePhotos(totalDuplicates);
                        CommonlyUsed.logError("Photo's: Tag: " + this.groupTagMediaPhotos + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedPhotos() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicatePhotos());
                        Log.e("individualGroupPhotos: ", "sizephoto" + totalDuplicates);
                    } else {
                        // The notification branch publishes only the count, even though the byte
                        // sum above also grew.
                        DuplicateFoundAndSize.setNotificationTotalDuplicatePhotos(totalDuplicates);
                    }
                }
            } catch (Exception e) {
                // After a caught failure the partial photo list is returned, and
                // getDuplicatesFromTable's size check decides whether to keep it.
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Runs after every path, including a null query and a caught failure.
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return imageItems;
    }

    /**
     * Same flow as individualGroupAudios for video files. It also uses the Context to read each
     * video's duration.
     */
    private List<VideoItem> individualGroupVideos(Context context, String query, String tableName) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        Cursor cursor = null;
        if (query != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
                // Seeding from the statics keeps the published video figures cumulative across
                // groups.
                long regainedSpace = memoryRegainingSpaceVideos;
                int totalDuplicates;
                if (tableName.equals("allFilesInfoTableGallery")) {
                    totalDuplicates = totalNumberOfDuplicatesVideos;
                } else {
                    totalDuplicates = totalNumberOfDuplicatesVideosForNotification;
                }
                // Groups of one row are skipped, so the tag counts only real duplicate groups.
                if (cursor != null && cursor.getCount() > 1) {
                    this.groupTagMediaVideos++;
                    if (cursor.moveToFirst()) {
                        int position = 0;
                        do {
                            CommonlyUsed.logError(" Video Path: " + cursor.getString(0));
                            // every row after the first one counts as a duplicate
                            if (position != 0) {
                                // Every video after the first adds its size to the shared
                                // reclaimable total.
                                regainedSpace = memoryRegainingSpaceVideos(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTableGallery")) {
                                    totalDuplicates = totalNumberOfDuplicatesVideos();
                                } else {
                                    // The notification count is raised inline and stored back into
                                    // its static field.
                                    totalDuplicates = totalNumberOfDuplicatesVideosForNotification + 1;
                                    totalNumberOfDuplicatesVideosForNotification = totalDuplicates;
                                }
                            }
                            // Raised before it is stored, so positions run 1, 2, 3 and so on.
                            position++;
                            VideoItem videoItem = new VideoItem();
                            videoItem.setVideo(cursor.getString(0));
                            videoItem.setVideoCheckBox(true);
                            videoItem.setPosition(position);
                            videoItem.setVideoItemGrpTag(this.groupTagMediaVideos);
                            videoItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                            // Duration is read per file through the Context passed down from
                            // getDuplicatesFromTable or getNotificationDuplicatesFromTable.
                            videoItem.setVideoDuration(GlobalVarsAndFunctions.getVideoDuration(context, cursor.getString(0)));
                            videoItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            videoItems.add(videoItem);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Publishes the formatted size and the count only for the main table.
                    if (tableName.equals("allFilesInfoTableGallery")) {
                        DuplicateFoundAndSize.setMemoryRegainedVideos(GlobalVarsAndFunctions.getStringSizeLengthFile(regainedSpace));
                        DuplicateFoundAndSize.setTotalDuplicateVideos(totalDuplicates);
                        CommonlyUsed.logError("Video's: Tag: " + this.groupTagMediaVideos + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedVideos() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicateVideos());
                    } else {
                        DuplicateFoundAndSize.setNotificationTotalDuplicateVideos(totalDuplicates);
                    }
                }
            } catch (Exception e) {
                // Cleans up on an Exception and returns any items already built.
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Runs after every path.
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return videoItems;
    }

    /**
     * Adds to the static sum and returns the new cumulative value, which the reader keeps as its
     * regainedSpace. Example: a sum of 500 with a size of 250 becomes 750, and 750 is returned.
     */
    private long memoryRegainingSpaceAudios(long size) {
        memoryRegainingSpaceAudios += size;
        return memoryRegainingSpaceAudios;
    }

    /**
     * Works like the audio version, adding document sizes into their own static sum.
     */
    private long memoryRegainingSpaceDocuments(long size) {
        memoryRegainingSpaceDocuments += size;
        return memoryRegainingSpaceDocuments;
    }

    /**
     * Works like the audio version, adding other-file sizes into their own static sum.
     */
    private long memoryRegainingSpaceOthers(long size) {
        memoryRegainingSpaceOthers += size;
        return memoryRegainingSpaceOthers;
    }

    /**
     * Works like the audio version, adding photo sizes into their own static sum.
     */
    private long memoryRegainingSpacePhotos(long size) {
        memoryRegainingSpacePhotos += size;
        return memoryRegainingSpacePhotos;
    }

    /**
     * Works like the audio version, adding video sizes into their own static sum.
     */
    private long memoryRegainingSpaceVideos(long size) {
        memoryRegainingSpaceVideos += size;
        return memoryRegainingSpaceVideos;
    }

    /**
     * Increments, then returns the new value: from 4 it returns 5, so the first duplicate ever
     * counted reports 1.
     */
    private int totalNumberOfDuplicatesAudios() {
        totalNumberOfDuplicatesAudios++;
        return totalNumberOfDuplicatesAudios;
    }

    /**
     * Same increment-and-return for the document count.
     */
    private int totalNumberOfDuplicatesDocuments() {
        totalNumberOfDuplicatesDocuments++;
        return totalNumberOfDuplicatesDocuments;
    }

    /**
     * Same increment-and-return for the others count.
     */
    private int totalNumberOfDuplicatesOthers() {
        totalNumberOfDuplicatesOthers++;
        return totalNumberOfDuplicatesOthers;
    }

    /**
     * Same increment-and-return for the photo count.
     */
    private int totalNumberOfDuplicatesPhotos() {
        totalNumberOfDuplicatesPhotos++;
        return totalNumberOfDuplicatesPhotos;
    }

    /**
     * Same increment-and-return for the video count.
     */
    private int totalNumberOfDuplicatesVideos() {
        totalNumberOfDuplicatesVideos++;
        return totalNumberOfDuplicatesVideos;
    }

    /**
     * Inserts one row into the main table, lowercasing the extension so rows can be queried by
     * lowercase extension whatever the case of the file's name. A null extension throws before the
     * insert. The database is closed after each row, so every call opens it again through
     * getWritableDatabase.
     */
    public void addMd5ValueOfFiles(Md5Model md5Model) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("md5", md5Model.getMd5Value());
        contentValues.put("path", md5Model.getFilePath());
        contentValues.put("extension", md5Model.getExtension().toLowerCase());
        // The table has no key or unique constraint, so inserting the same path twice stores two
        // rows. A duplicate query over matching md5 values would then count them as copies.
        writableDatabase.insert("allFilesInfoTableGallery", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Inserts the same kind of row into the notification table. Keeping it separate lets the
     * notification scan clear and count its rows without touching the main table.
     */
    public void addMd5ValueOfFilesForNotification(Md5Model md5Model) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("md5", md5Model.getMd5Value());
        contentValues.put("path", md5Model.getFilePath());
        contentValues.put("extension", md5Model.getExtension().toLowerCase());
        writableDatabase.insert("allFilesInfoTableNotificationGalleryGallery", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Deletes the main table's rows with a null where clause and keeps the value delete returns in
     * GlobalData.clearedFilesInfoRows. The finally block closes the database even if delete
     * throws.
     */
    public void clearAllFilesInfoTable() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            GlobalData.clearedFilesInfoRows = writableDatabase.delete("allFilesInfoTableGallery", null, null);
            Log.e("count", "clearAllFilesInfoTable: " + GlobalData.clearedFilesInfoRows);
        } finally {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Empties the notification table in the same way. Here the value delete returns is only
     * logged.
     */
    public void clearAllFilesInfoTableForNotification() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            CommonlyUsed.logError("Clear or not:1111 " + writableDatabase.delete("allFilesInfoTableNotificationGalleryGallery", null, null));
        } finally {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Maps a file's extension to a media category and a fixed extension string, then passes the
     * query on to getDuplicatesFromTable. The input is lowercased before matching. Extensions not
     * in the table are recorded in the others collections and are never queried.
     */
    public void getDuplicateFiles(Context context, String query, String filePath, String extension) {
        char typeIndex;
        String lowerCase = extension.toLowerCase();
        // Matching takes two steps: the switch on hashCode narrows to one case and equals confirms
        // it. A miss in either step leaves typeIndex at 65535, which only the default branch of
        // the second switch handles.
        switch (lowerCase.hashCode()) {
            case 1422702:
                if (lowerCase.equals(".3gp")) {
                    typeIndex = '\u001f';
                    break;
                }
                // 65535 is the no-match value and ends in the default branch below.
                typeIndex = 65535;
                break;
            case 1436279:
                if (lowerCase.equals(".BMP")) {
                    typeIndex = 7;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1444051:
                if (lowerCase.equals(".JPG")) {
                    typeIndex = 1;
                    break;
                }
                typeIndex = 65535;
                break;
            // Lowercase .nrw gets index 23, which the second switch forwards as .NRW.
            // getDuplicatesFromTable lowercases it again when it labels the group.
            case 1479749:
                if (lowerCase.equals(".nrw")) {
                    typeIndex = 23;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1449755:
                if (lowerCase.equals(".PNG")) {
                    typeIndex = 5;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1466709:
                if (lowerCase.equals(".aac")) {
                    typeIndex = '#';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1467270:
                if (lowerCase.equals(".asf")) {
                    typeIndex = 30;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1467366:
                if (lowerCase.equals(".avi")) {
                    typeIndex = '\"';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1468055:
                if (lowerCase.equals(".bmp")) {
                    typeIndex = 6;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1468858:
                if (lowerCase.equals(".chm")) {
                    typeIndex = '4';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1469109:
                if (lowerCase.equals(".cr2")) {
                    typeIndex = 18;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1469113:
                // .cpt gets index 13, which the second switch handles as '\r'.
                if (lowerCase.equals(".cpt")) {
                    typeIndex = 13;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1469178:
                if (lowerCase.equals(".crw")) {
                    typeIndex = 17;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1469208:
                if (lowerCase.equals(".csv")) {
                    typeIndex = '0';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1469999:
                if (lowerCase.equals(".dng")) {
                    typeIndex = 21;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1470026:
                if (lowerCase.equals(".doc")) {
                    typeIndex = '*';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1470278:
                if (lowerCase.equals(".dwg")) {
                    typeIndex = 14;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1472726:
                if (lowerCase.equals(".gif")) {
                    typeIndex = '\f';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1475827:
                if (lowerCase.equals(".jpg")) {
                    typeIndex = 0;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1476412:
                if (lowerCase.equals(".kdc")) {
                    typeIndex = 22;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1476844:
                if (lowerCase.equals(".m4a")) {
                    typeIndex = '&';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1476865:
                if (lowerCase.equals(".m4v")) {
                    typeIndex = ' ';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1478658:
                if (lowerCase.equals(".mp3")) {
                    typeIndex = '$';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1478659:
                if (lowerCase.equals(".mp4")) {
                    typeIndex = 26;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1478694:
                if (lowerCase.equals(".mov")) {
                    typeIndex = '!';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1480693:
                if (lowerCase.equals(".orf")) {
                    typeIndex = 24;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1481187:
                if (lowerCase.equals(".pcd")) {
                    typeIndex = 15;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1481220:
                if (lowerCase.equals(".pdf")) {
                    typeIndex = '(';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1481372:
                if (lowerCase.equals(".pic")) {
                    typeIndex = 11;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1481531:
                if (lowerCase.equals(".png")) {
                    typeIndex = 4;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1481606:
                if (lowerCase.equals(".ppt")) {
                    typeIndex = '.';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1481683:
                if (lowerCase.equals(".psd")) {
                    typeIndex = '\n';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1483066:
                if (lowerCase.equals(".raw")) {
                    typeIndex = 19;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1483638:
                if (lowerCase.equals(".rtf")) {
                    typeIndex = '3';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1484485:
                if (lowerCase.equals(".sr2")) {
                    typeIndex = 25;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1484537:
                if (lowerCase.equals(".srf")) {
                    typeIndex = 20;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1485219:
                if (lowerCase.equals(".tif")) {
                    typeIndex = '\t';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1485698:
                if (lowerCase.equals(".txt")) {
                    typeIndex = ')';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1487870:
                if (lowerCase.equals(".wav")) {
                    typeIndex = '\'';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1488221:
                if (lowerCase.equals(".wma")) {
                    typeIndex = '%';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1488242:
                if (lowerCase.equals(".wmv")) {
                    typeIndex = 27;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1488320:
                if (lowerCase.equals(".wpg")) {
                    typeIndex = 16;
                    break;
                }
                typeIndex = 65535;
                break;
            case 1489169:
                if (lowerCase.equals(".xls")) {
                    typeIndex = '-';
                    break;
                }
                typeIndex = 65535;
                break;
            case 1489170:
                if (lowerCase.equals(".xlt")) {
                    typeIndex = '1';
                    break;
                }
                typeIndex = 65535;
                break;
            case 44765590:
                if (lowerCase.equals(".JPEG")) {
                    typeIndex = 3;
                    break;
                }
                typeIndex = 65535;
                break;
            case 45565749:
                if (lowerCase.equals(".divx")) {
                    typeIndex = 29;
                    break;
                }
                typeIndex = 65535;
                break;
            case 45570926:
                if (lowerCase.equals(".docx")) {
                    typeIndex = '+';
                    break;
                }
                typeIndex = 65535;
                break;
            case 45750678:
                if (lowerCase.equals(".jpeg")) {
                    typeIndex = 2;
                    break;
                }
                typeIndex = 65535;
                break;
            case 45929906:
                if (lowerCase.equals(".pptx")) {
                    typeIndex = '/';
                    break;
                }
                typeIndex = 65535;
                break;
            case 46041891:
                if (lowerCase.equals(".tiff")) {
                    typeIndex = '\b';
                    break;
                }
                typeIndex = 65535;
                break;
            case 46164359:
                if (lowerCase.equals(".xlsx")) {
                    typeIndex = ',';
                    break;
                }
                typeIndex = 65535;
                break;
            case 46164390:
                if (lowerCase.equals(".xltx")) {
                    typeIndex = '2';
                    break;
                }
                typeIndex = 65535;
                break;
            case 46173639:
                if (lowerCase.equals(".xvid")) {
                    typeIndex = 28;
                    break;
                }
                typeIndex = 65535;
                break;
            default:
                typeIndex = 65535;
                break;
        }
        // Indices 0 to 25 are photo extensions, 26 to 34 video, 35 to 39 audio and 40 to 52
        // document. Each case hands its category and fixed extension string to
        // getDuplicatesFromTable.
        switch (typeIndex) {
            case 0:
                getDuplicatesFromTable(context, query, "photos", ".jpg", filePath);
                return;
            case 1:
                getDuplicatesFromTable(context, query, "photos", ".JPG", filePath);
                return;
            case 2:
                getDuplicatesFromTable(context, query, "photos", ".jpeg", filePath);
                return;
            case 3:
                getDuplicatesFromTable(context, query, "photos", ".JPEG", filePath);
                return;
            case 4:
                getDuplicatesFromTable(context, query, "photos", ".png", filePath);
                return;
            case 5:
                getDuplicatesFromTable(context, query, "photos", ".PNG", filePath);
                return;
            case 6:
                getDuplicatesFromTable(context, query, "photos", ".bmp", filePath);
                return;
            case 7:
                getDuplicatesFromTable(context, query, "photos", ".BMP", filePath);
                return;
            case '\b':
                getDuplicatesFromTable(context, query, "photos", ".tiff", filePath);
                return;
            case '\t':
                getDuplicatesFromTable(context, query, "photos", ".tif", filePath);
                return;
            case '\n':
                getDuplicatesFromTable(context, query, "photos", ".psd", filePath);
                return;
            case 11:
                getDuplicatesFromTable(context, query, "photos", ".pic", filePath);
                return;
            case '\f':
                getDuplicatesFromTable(context, query, "photos", ".gif", filePath);
                return;
            // '\r' is 13, the index given to .cpt above.
            case '\r':
                getDuplicatesFromTable(context, query, "photos", ".cpt", filePath);
                return;
            case 14:
                getDuplicatesFromTable(context, query, "photos", ".dwg", filePath);
                return;
            case 15:
                getDuplicatesFromTable(context, query, "photos", ".pcd", filePath);
                return;
            case 16:
                getDuplicatesFromTable(context, query, "photos", ".wpg", filePath);
                return;
            case 17:
                getDuplicatesFromTable(context, query, "photos", ".crw", filePath);
                return;
            case 18:
                getDuplicatesFromTable(context, query, "photos", ".cr2", filePath);
                return;
            case 19:
                getDuplicatesFromTable(context, query, "photos", ".raw", filePath);
                return;
            case 20:
                getDuplicatesFromTable(context, query, "photos", ".srf", filePath);
                return;
            case 21:
                getDuplicatesFromTable(context, query, "photos", ".dng", filePath);
                return;
            case 22:
                getDuplicatesFromTable(context, query, "photos", ".kdc", filePath);
                return;
            case 23:
                getDuplicatesFromTable(context, query, "photos", ".NRW", filePath);
                return;
            case 24:
                getDuplicatesFromTable(context, query, "photos", ".orf", filePath);
                return;
            case 25:
                getDuplicatesFromTable(context, query, "photos", ".sr2", filePath);
                return;
            case 26:
                // The first video index; from here to 34 the category passed is "videos".
                getDuplicatesFromTable(context, query, "videos", ".mp4", filePath);
                return;
            case 27:
                getDuplicatesFromTable(context, query, "videos", ".wmv", filePath);
                return;
            case 28:
                getDuplicatesFromTable(context, query, "videos", ".xvid", filePath);
                return;
            case 29:
                getDuplicatesFromTable(context, query, "videos", ".divx", filePath);
                return;
            case 30:
                getDuplicatesFromTable(context, query, "videos", ".asf", filePath);
                return;
            case 31:
                getDuplicatesFromTable(context, query, "videos", ".3gp", filePath);
                return;
            case ' ':
                getDuplicatesFromTable(context, query, "videos", ".m4v", filePath);
                return;
            case '!':
                getDuplicatesFromTable(context, query, "videos", ".mov", filePath);
                return;
            case '\"':
                getDuplicatesFromTable(context, query, "videos", ".avi", filePath);
                return;
            case '#':
                // The first audio index; from here to 39 the category passed is "audios".
                getDuplicatesFromTable(context, query, "audios", ".aac", filePath);
                return;
            case '$':
                getDuplicatesFromTable(context, query, "audios", ".mp3", filePath);
                return;
            case '%':
                getDuplicatesFromTable(context, query, "audios", ".wma", filePath);
                return;
            case '&':
                getDuplicatesFromTable(context, query, "audios", ".m4a", filePath);
                return;
            case '\'':
                getDuplicatesFromTable(context, query, "audios", ".wav", filePath);
                return;
            case '(':
                // The first document index; from here to 52 the category passed is "documents".
                getDuplicatesFromTable(context, query, "documents", ".pdf", filePath);
                return;
            case ')':
                getDuplicatesFromTable(context, query, "documents", ".txt", filePath);
                return;
            case '*':
                getDuplicatesFromTable(context, query, "documents", ".doc", filePath);
                return;
            case '+':
                getDuplicatesFromTable(context, query, "documents", ".docx", filePath);
                return;
            case ',':
                getDuplicatesFromTable(context, query, "documents", ".xlsx", filePath);
                return;
            case '-':
                getDuplicatesFromTable(context, query, "documents", ".xls", filePath);
                return;
            case '.':
                getDuplicatesFromTable(context, query, "documents", ".ppt", filePath);
                return;
            case '/':
                getDuplicatesFromTable(context, query, "documents", ".pptx", filePath);
                return;
            case '0':
                getDuplicatesFromTable(context, query, "documents", ".csv", filePath);
                return;
            case '1':
                getDuplicatesFromTable(context, query, "documents", ".xlt", filePath);
                return;
            case '2':
                getDuplicatesFromTable(context, query, "documents", ".xltx", filePath);
                return;
            case '3':
                getDuplicatesFromTable(context, query, "documents", ".rtf", filePath);
                return;
            case '4':
                getDuplicatesFromTable(context, query, "documents", ".chm", filePath);
                return;
            default:
                // Unmatched extensions are not queried. When getFileName of the lowercased
                // extension starts with a dot, the extension goes into the before-duplicates
                // collection and is stored against this file path in both the main and the
                // notification map. Otherwise nothing is recorded.
                if (GlobalVarsAndFunctions.getFileName(extension.toLowerCase()).startsWith(".")) {
                    GlobalVarsAndFunctions.uniqueOthersExtensionBeforeDuplicates.add(extension.toLowerCase());
                    GlobalVarsAndFunctions.uniqueOtherExtensionsMap.put(filePath, extension.toLowerCase());
                    GlobalVarsAndFunctions.notificationUniqueOtherExtensionsMap.put(filePath, extension.toLowerCase());
                    return;
                }
                return;
        }
    }

    /**
     * Sends a query to the reader for mediaType on the main table. When two or more items come
     * back, it wraps them in a group object that starts checked, labels it with the lowercased
     * extension and the tag the reader just set, records the extension through groupTheExtensions,
     * and appends it to the matching global list. An unknown mediaType does nothing.
     */
    public void getDuplicatesFromTable(Context context, String query, String mediaType, String extension, String filePath) {
        char mediaIndex = 65535;
        // Uses the same hash-then-equals match as getDuplicateFiles; any other string leaves
        // mediaIndex at 65535 and ends in the default case.
        switch (mediaType.hashCode()) {
            case -1406804131:
                if (mediaType.equals("audios")) {
                    mediaIndex = 2;
                    break;
                }
                break;
            case -1006804125:
                if (mediaType.equals("others")) {
                    mediaIndex = 4;
                    break;
                }
                break;
            case -989034367:
                if (mediaType.equals("photos")) {
                    mediaIndex = 0;
                    break;
                }
                break;
            case -816678056:
                if (mediaType.equals("videos")) {
                    mediaIndex = 1;
                    break;
                }
                break;
            case 943542968:
                if (mediaType.equals("documents")) {
                    mediaIndex = 3;
                    break;
                }
                break;
        }
        switch (mediaIndex) {
            case 0:
                List<ImageItem> photoItems = individualGroupPhotos(query, "allFilesInfoTableGallery");
                // The reader returns an empty list for results of one row, and may return a
                // partial list after a failure, so this size check decides whether a group is
                // stored.
                if (photoItems.size() > 1) {
                    // Called only for groups that are stored, so the unique-extension collections
                    // hold only extensions that have duplicates.
                    groupTheExtensions(filePath, extension);
                    IndividualGroupPhotos photosGroup = new IndividualGroupPhotos();
                    photosGroup.setCheckBox(true);
                    photosGroup.setGroupExtension(extension.toLowerCase());
                    // Read after the reader returns, so it equals the tag the reader put on every
                    // item in photoItems.
                    photosGroup.setGroupTag(this.groupTagMediaPhotos);
                    photosGroup.setIndividualGrpOfDupes(photoItems);
                    // The global list grows on every call; nothing in this class removes earlier
                    // groups.
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.add(photosGroup);
                    return;
                }
                return;
            case 1:
                // The video and audio branches pass the Context down for duration lookups.
                List<VideoItem> videoItems = individualGroupVideos(context, query, "allFilesInfoTableGallery");
                if (videoItems.size() > 1) {
                    groupTheExtensions(filePath, extension);
                    IndividualGroupVideos videosGroup = new IndividualGroupVideos();
                    videosGroup.setCheckBox(true);
                    videosGroup.setGroupExtension(extension.toLowerCase());
                    videosGroup.setGroupTag(this.groupTagMediaVideos);
                    videosGroup.setIndividualGrpOfDupes(videoItems);
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.add(videosGroup);
                    return;
                }
                return;
            case 2:
                List<AudioItem> audioItems = individualGroupAudios(context, query, "allFilesInfoTableGallery");
                if (audioItems.size() > 1) {
                    groupTheExtensions(filePath, extension);
                    IndividualGroupAudios audiosGroup = new IndividualGroupAudios();
                    audiosGroup.setCheckBox(true);
                    audiosGroup.setGroupExtension(extension.toLowerCase());
                    audiosGroup.setGroupTag(this.groupTagMediaAudios);
                    audiosGroup.setIndividualGrpOfDupes(audioItems);
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios.add(audiosGroup);
                    return;
                }
                return;
            case 3:
                List<DocumentItem> documentItems = individualGroupDocuments(query, "allFilesInfoTableGallery");
                if (documentItems.size() > 1) {
                    groupTheExtensions(filePath, extension);
                    IndividualGroupDocuments documentsGroup = new IndividualGroupDocuments();
                    documentsGroup.setCheckBox(true);
                    documentsGroup.setGroupExtension(extension.toLowerCase());
                    documentsGroup.setGroupTag(this.groupTagMediaDocuments);
                    documentsGroup.setIndividualGrpOfDupes(documentItems);
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument.add(documentsGroup);
                    return;
                }
                return;
            // This branch is the only way into individualGroupOthers for the main table.
            // getDuplicateFiles never sends "others", so it runs only when a caller passes that
            // media type directly.
            case 4:
                List<OtherItem> otherItems = individualGroupOthers(query, "allFilesInfoTableGallery");
                if (otherItems.size() > 1) {
                    groupTheExtensions(filePath, extension);
                    IndividualGroupOthers othersGroup = new IndividualGroupOthers();
                    othersGroup.setCheckBox(true);
                    othersGroup.setGroupExtension(extension.toLowerCase());
                    othersGroup.setGroupTag(this.groupTagMediaOthers);
                    othersGroup.setIndividualGrpOfDupes(otherItems);
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers.add(othersGroup);
                    return;
                }
                return;
            // An unrecognised media type returns without reading the database.
            default:
                return;
        }
    }

    /**
     * Notification counterpart. It runs the same reader with the notification table name, which
     * updates the ForNotification counts and the notification totals in DuplicateFoundAndSize. The
     * returned items are thrown away, and no group objects, global lists or extension collections
     * are touched. The readers still raise the instance group tags and the shared byte sums.
     */
    public void getNotificationDuplicatesFromTable(Context context, String query, String mediaType, String extension, String filePath) {
        char mediaIndex = 65535;
        switch (mediaType.hashCode()) {
            case -1406804131:
                if (mediaType.equals("audios")) {
                    mediaIndex = 2;
                    break;
                }
                break;
            case -1006804125:
                if (mediaType.equals("others")) {
                    mediaIndex = 4;
                    break;
                }
                break;
            case -989034367:
                if (mediaType.equals("photos")) {
                    mediaIndex = 0;
                    break;
                }
                break;
            case -816678056:
                if (mediaType.equals("videos")) {
                    mediaIndex = 1;
                    break;
                }
                break;
            case 943542968:
                if (mediaType.equals("documents")) {
                    mediaIndex = 3;
                    break;
                }
                break;
        }
        // Each case runs a reader only for its side effects on the counters.
        switch (mediaIndex) {
            case 0:
                // The query passed in must read the notification table; the name here only selects
                // the counters.
                individualGroupPhotos(query, "allFilesInfoTableNotificationGalleryGallery");
                return;
            case 1:
                individualGroupVideos(context, query, "allFilesInfoTableNotificationGalleryGallery");
                return;
            case 2:
                individualGroupAudios(context, query, "allFilesInfoTableNotificationGalleryGallery");
                return;
            case 3:
                individualGroupDocuments(query, "allFilesInfoTableNotificationGalleryGallery");
                return;
            case 4:
                individualGroupOthers(query, "allFilesInfoTableNotificationGalleryGallery");
                return;
            default:
                return;
        }
    }

    /**
     * Runs once, when the database file is first created. Both tables have the same columns, md5,
     * path and extension, all TEXT, with no keys or indexes.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        CommonlyUsed.logError("MD5 database Created");
        database.execSQL("CREATE TABLE allFilesInfoTableGallery( md5 TEXT, path TEXT, extension TEXT)");
        database.execSQL("CREATE TABLE allFilesInfoTableNotificationGalleryGallery( md5 TEXT, path TEXT, extension TEXT)");
    }

    /**
     * Drops both tables and recreates them, so any stored hashes are lost when the version changes
     * and both scans start from empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        CommonlyUsed.logError("MD5 database updated");
        database.execSQL("DROP TABLE IF EXISTS allFilesInfoTableGallery");
        database.execSQL("DROP TABLE IF EXISTS allFilesInfoTableNotificationGalleryGallery");
        // Reuses onCreate so the rebuilt schema matches a fresh install.
        onCreate(database);
    }
}
