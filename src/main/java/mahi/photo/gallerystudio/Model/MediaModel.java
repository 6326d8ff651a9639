/*
 * Data holder for one media item: its numeric id, type, capture time as milliseconds and as text,
 * bucket id, parent folder and file path, plus a selection flag. Elsewhere the bucket id string is
 * parsed with Integer.parseInt when matching folders for the new tag, so it must hold a decimal
 * integer there.
 */
package mahi.photo.gallerystudio.Model;

public class MediaModel {

    private int pMediaId;
    private String pMediaParent;
    private String pMediaPath;
    private int pMediaType;
    private long pMediaTakenMilli;
    private String pMediaTakenTime;
    private String pMediaBucketId;
    /**
     * Selection state starts false and is set by neither constructor; only setSelected changes it.
     */
    private boolean isSelected = false;

    /**
     * Leaves every field at its default, for callers that fill the item through setters.
     */
    public MediaModel() {
    }

    /**
     * The argument order differs from the field order: type and both time values come before
     * bucket id, parent and path.
     */
    public MediaModel(int mediaId, int type, long millisec, String takenDate, String bucketId, String parent, String mediaPath) {
        this.pMediaId = mediaId;
        this.pMediaType = type;
        this.pMediaTakenMilli = millisec;
        this.pMediaTakenTime = takenDate;
        this.pMediaBucketId = bucketId;
        this.pMediaParent = parent;
        this.pMediaPath = mediaPath;
    }

    public int getMediaId() {
        return pMediaId;
    }

    public void setMediaId(int pMediaId) {
        this.pMediaId = pMediaId;
    }

    public int getMediaType() {
        return pMediaType;
    }

    public void setMediaType(int type) {
        this.pMediaType = type;
    }

    public long getMediaTakenMilli() {
        return pMediaTakenMilli;
    }

    public void setMediaTakenMilli(long takenMilli) {
        this.pMediaTakenMilli = takenMilli;
    }

    public String getMediaTakenTime() {
        return pMediaTakenTime;
    }

    public void setMediaTakenTime(String takenTime) {
        this.pMediaTakenTime = takenTime;
    }

    public String getMediaBucketId() {
        return pMediaBucketId;
    }

    public void setMediaBucketId(String id) {
        this.pMediaBucketId = id;
    }

    public String getMediaParent() {
        return pMediaParent;
    }

    public void setMediaParent(String pMediaParentFolderPath) {
        this.pMediaParent = pMediaParentFolderPath;
    }

    public String getMediaPath() {
        return pMediaPath;
    }

    public void setMediaPath(String pMediaPath) {
        this.pMediaPath = pMediaPath;
    }

    @Override
    public String toString() {
        // Includes only the id, parent and path, under the label "ModelMedia".
        return "ModelMedia{" +
                "pMediaId=" + pMediaId +
                ", pMediaParent='" + pMediaParent + '\'' +
                ", pMediaPath='" + pMediaPath + '\'' +
                '}';
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
