/*
 * Folder or album summary: bucket id, bucket name, a path, an item count and a media type, all set
 * together by the only constructor. The count is stored as given and is not computed here.
 */
package mahi.photo.gallerystudio.Model;

public class ModelMediaFolder {

    private String dMediaBucketId;
    private String dMediaBucketName;
    private String dMediaPath;
    private int dCount;
    private int dMediaType;

    /**
     * No no-argument constructor exists, so every instance starts with all five values supplied.
     */
    public ModelMediaFolder(String dMediaBucketId, String dMediaBucketName, String dMediaPath, int dCount, int dMediaType) {
        this.dMediaBucketId = dMediaBucketId;
        this.dMediaBucketName = dMediaBucketName;
        this.dMediaPath = dMediaPath;
        this.dCount = dCount;
        this.dMediaType = dMediaType;
    }

    public String getMediaBucketId() {
        return dMediaBucketId;
    }

    public void setMediaBucketId(String dMediaBucketId) {
        this.dMediaBucketId = dMediaBucketId;
    }

    public String getMediaBucketName() {
        return dMediaBucketName;
    }

    public void setMediaBucketName(String dMediaBucketName) {
        this.dMediaBucketName = dMediaBucketName;
    }

    public String getMediaPath() {
        return dMediaPath;
    }

    public void setMediaPath(String dMediaPath) {
        this.dMediaPath = dMediaPath;
    }

    public int getCount() {
        return dCount;
    }

    public void setCount(int dCount) {
        this.dCount = dCount;
    }

    public int getMediaType() {
        return dMediaType;
    }

    public void setMediaType(int mediaType) {
        this.dMediaType = mediaType;
    }

    /**
     * Joins all five fields with single spaces inside "Album{ ... }", e.g. a bucket "12" named
     * "Camera" with path "/p", count 3 and type 1 gives "Album{ 12 Camera /p 3 1 }".
     */
    @Override
    public String toString() {
        return "Album{ " + dMediaBucketId + " "
                + dMediaBucketName + " "
                + dMediaPath
                + " " + dCount + " " + dMediaType + " }";
    }
}
