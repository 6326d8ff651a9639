/*
 * Carries one locked media entry as a mutable record: an int id and type, a taken time held both
 * as a long and as a string, a bucket id, a parent, and a current path alongside a new path. The
 * fields are package-private, so classes in this package can read and write them directly as well
 * as through the accessors, which only get or set with no checks or conversion.
 */
package mahi.photo.gallerystudio.Model;

public class ModelMediaLock {

    int dMediaId;
    int dMediaType;
    long dMediaTakenMilli;
    String dMediaTakenTime;
    String dMediaBucketId;
    String dMediaParent;
    String dMediaPath;
    String dMediaNewPath;

    /**
     * Leaves both ints and the long at 0 and every string null until the setters fill them in.
     */
    public ModelMediaLock() {
    }

    /**
     * Stores the eight arguments as given with no validation; six of them are adjacent Strings, so
     * a call that swaps, for example, the path and the new path still compiles.
     */
    public ModelMediaLock(int dMediaId, int dMediaType, long dMediaTakenMilli, String dMediaTakenTime, String dMediaBucketId, String dMediaParent, String dMediaPath, String dMediaNewPath) {
        this.dMediaId = dMediaId;
        this.dMediaType = dMediaType;
        this.dMediaTakenMilli = dMediaTakenMilli;
        this.dMediaTakenTime = dMediaTakenTime;
        this.dMediaBucketId = dMediaBucketId;
        this.dMediaParent = dMediaParent;
        this.dMediaPath = dMediaPath;
        this.dMediaNewPath = dMediaNewPath;
    }

    public int getMediaId() {
        return dMediaId;
    }

    public void setMediaId(int dMediaId) {
        this.dMediaId = dMediaId;
    }

    public int getMediaType() {
        return dMediaType;
    }

    public void setMediaType(int dMediaType) {
        this.dMediaType = dMediaType;
    }

    public long getMediaTakenMilli() {
        return dMediaTakenMilli;
    }

    public void setMediaTakenMilli(long dMediaTakenMilli) {
        this.dMediaTakenMilli = dMediaTakenMilli;
    }

    public String getMediaTakenTime() {
        return dMediaTakenTime;
    }

    public void setMediaTakenTime(String dMediaTakenTime) {
        this.dMediaTakenTime = dMediaTakenTime;
    }

    public String getMediaBucketId() {
        return dMediaBucketId;
    }

    public void setMediaBucketId(String dMediaBucketId) {
        this.dMediaBucketId = dMediaBucketId;
    }

    public String getMediaParent() {
        return dMediaParent;
    }

    public void setMediaParent(String dMediaParent) {
        this.dMediaParent = dMediaParent;
    }

    public String getMediaPath() {
        return dMediaPath;
    }

    public void setMediaPath(String dMediaPath) {
        this.dMediaPath = dMediaPath;
    }

    public String getMediaNewPath() {
        return dMediaNewPath;
    }

    public void setMediaNewPath(String dMediaNewPath) {
        this.dMediaNewPath = dMediaNewPath;
    }

    @Override
    public String toString() {
        // The printed label is CustomMediaPrivate rather than the class name, so log output for
        // this record appears under that label.
        return "CustomMediaPrivate{" +
                "dMediaId=" + dMediaId +
                ", dMediaType=" + dMediaType +
                ", dMediaTakenMilli=" + dMediaTakenMilli +
                ", dMediaTakenTime='" + dMediaTakenTime + '\'' +
                ", dMediaBucketId='" + dMediaBucketId + '\'' +
                ", dMediaParent='" + dMediaParent + '\'' +
                ", dMediaPath='" + dMediaPath + '\'' +
                ", dMediaNewPath='" + dMediaNewPath + '\'' +
                '}';
    }
}
