/*
 * Mutable bean for one media list entry: id, bucket id, parent, image path, checked flag, size,
 * title, last-modified text and taken time. ModelHeader, AdItem and ModelContentItem extend it, so
 * they carry every field here.
 */
package mahi.photo.gallerystudio.Model;

public class ListItems {

    int id;
    String mediaBucketId;
    String mediaParent;
    String al_imagepath;
    /**
     * Defaults to false until setChecked is called.
     */
    boolean isChecked;
    /**
     * Size and last_modified are held as text, so any numeric comparison must parse them first.
     */
    String size;
    String title;
    String last_modified;
    /**
     * Has a setter but no getter in this class, so it can be read only from the same package or
     * from subclasses.
     */
    long takenMilli;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMediaBucketId() {
        return mediaBucketId;
    }

    public void setMediaBucketId(String mediaBucketId) {
        this.mediaBucketId = mediaBucketId;
    }

    public String getMediaParent() {
        return mediaParent;
    }

    public void setMediaParent(String mediaParent) {
        this.mediaParent = mediaParent;
    }

    public String getAl_imagepath() {
        return al_imagepath;
    }

    public void setAl_imagepath(String al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setTakenMilli(long takenMilli) {
        this.takenMilli = takenMilli;
    }
}
