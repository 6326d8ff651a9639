/*
 * Process-wide static store of duplicate-scan results for each category (audios, documents,
 * others, photos, videos): a memory-regained String and several int duplicate totals for each.
 * Nothing is instance state, so every screen that reads these sees the same values, and they
 * persist until a later assignment replaces them. Fields are public, so the getters and setters
 * are one route to them and direct field access is another.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

public class DuplicateFoundAndSize {
    /**
     * Memory-regained values are kept as Strings, so any arithmetic on them means parsing by the
     * caller; they stay null until set.
     */
    public static String memoryRegainedAudios;
    public static int notificationTotalDuplicateAudios;
    public static String memoryRegainedDocuments;
    public static int notificationTotalDuplicateDocuments;
    public static String memoryRegainedOthers;
    public static int notificationTotalDuplicateOthers;
    public static String memoryRegainedPhotos;
    public static int notificationTotalDuplicatePhotos;
    public static String memoryRegainedVideos;
    public static int notificationTotalDuplicateVideos;
    /**
     * Duplicate totals are separate from the notification totals above and default to zero, so
     * reading them before any result is stored returns 0.
     */
    public static int totalDuplicateAudios;
    public static int totalDuplicateDocuments;
    public static int totalDuplicateOthers;
    public static int totalDuplicatePhotos;
    public static int totalDuplicateVideos;

    /**
     * Each getter returns the current static value as is, with no copy or default substituted.
     */
    public static String getMemoryRegainedAudios() {
        return memoryRegainedAudios;
    }

    public static int getTotalDuplicateAudios() {
        return totalDuplicateAudios;
    }

    public static String getMemoryRegainedDocuments() {
        return memoryRegainedDocuments;
    }

    public static int getTotalDuplicateDocuments() {
        return totalDuplicateDocuments;
    }

    public static String getMemoryRegainedOthers() {
        return memoryRegainedOthers;
    }

    public static int getTotalDuplicateOthers() {
        return totalDuplicateOthers;
    }

    public static String getMemoryRegainedPhotos() {
        return memoryRegainedPhotos;
    }

    public static int getTotalDuplicatePhotos() {
        return totalDuplicatePhotos;
    }

    public static String getMemoryRegainedVideos() {
        return memoryRegainedVideos;
    }

    public static int getTotalDuplicateVideos() {
        return totalDuplicateVideos;
    }

    public static int getNotificationTotalDuplicateAudios() {
        return notificationTotalDuplicateAudios;
    }

    public static int getNotificationTotalDuplicateDocuments() {
        return notificationTotalDuplicateDocuments;
    }

    public static int getNotificationTotalDuplicateOthers() {
        return notificationTotalDuplicateOthers;
    }

    public static int getNotificationTotalDuplicatePhotos() {
        return notificationTotalDuplicatePhotos;
    }

    public static int getNotificationTotalDuplicateVideos() {
        return notificationTotalDuplicateVideos;
    }

    public static void setMemoryRegainedAudios(String memoryRegainedAudios) {
        // The parameter has the field's name, so the class-name prefix is what makes this write
        // reach the static field instead of assigning the parameter to itself.
        DuplicateFoundAndSize.memoryRegainedAudios = memoryRegainedAudios;
    }

    /**
     * Each total setter overwrites rather than adds, so storing 3 and then 2 leaves 2, not 5.
     */
    public static void setTotalDuplicateAudios(int totalDuplicateAudios) {
        DuplicateFoundAndSize.totalDuplicateAudios = totalDuplicateAudios;
    }

    public static void setNotificationTotalDuplicateAudios(int notificationTotalDuplicateAudios) {
    }

    public static void setMemoryRegainedDocuments(String memoryRegainedDocuments) {
        DuplicateFoundAndSize.memoryRegainedDocuments = memoryRegainedDocuments;
    }

    public static void setTotalDuplicateDocuments(int totalDuplicateDocuments) {
        DuplicateFoundAndSize.totalDuplicateDocuments = totalDuplicateDocuments;
    }

    public static void setNotificationTotalDuplicateDocuments(int notificationTotalDuplicateDocuments) {
    }

    public static void setMemoryRegainedOthers(String memoryRegainedOthers) {
        DuplicateFoundAndSize.memoryRegainedOthers = memoryRegainedOthers;
    }

    public static void setTotalDuplicateOthers(int totalDuplicateOthers) {
        DuplicateFoundAndSize.totalDuplicateOthers = totalDuplicateOthers;
    }

    public static void setNotificationTotalDuplicateOthers(int notificationTotalDuplicateOthers) {
    }

    public static void setMemoryRegainedPhotos(String memoryRegainedPhotos) {
        DuplicateFoundAndSize.memoryRegainedPhotos = memoryRegainedPhotos;
    }

    /**
     * Photo and video setters follow the same overwrite pattern; a caller that wants a running
     * total must read, add and write back itself.
     */
    public static void setTotalDuplicatePhotos(int totalDuplicatePhotos) {
        DuplicateFoundAndSize.totalDuplicatePhotos = totalDuplicatePhotos;
    }

    public static void setNotificationTotalDuplicatePhotos(int notificationTotalDuplicatePhotos) {
    }

    public static void setMemoryRegainedVideos(String memoryRegainedVideos) {
        DuplicateFoundAndSize.memoryRegainedVideos = memoryRegainedVideos;
    }

    public static void setTotalDuplicateVideos(int totalDuplicateVideos) {
        DuplicateFoundAndSize.totalDuplicateVideos = totalDuplicateVideos;
    }

    public static void setNotificationTotalDuplicateVideos(int notificationTotalDuplicateVideos) {
    }
}
