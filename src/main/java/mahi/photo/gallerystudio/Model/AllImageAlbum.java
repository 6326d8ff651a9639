/*
 * Read-only holder for an id, a last-modified time, a bucket, a bucket path and a file path. It
 * has no setters, so only code in the same package can fill the fields.
 */
package mahi.photo.gallerystudio.Model;

public class AllImageAlbum {

    int id;
    long last_modified;
    String bucket;
    String pathOfBucket;
    String path;

    public int getId() {
        return id;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPathOfBucket() {
        return pathOfBucket;
    }

    public String getPath() {
        return path;
    }
}
