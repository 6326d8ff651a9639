/*
 * Plain serializable record of one picture file: its path, size, modification time, resolution,
 * mark state, list position and group tag. The getters and setters do no checks. Every field is a
 * primitive or a String, so the whole object serializes with it.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private long dateAndTime;
    private int position;
    private long sizeOfTheFile;
    private String image;
    /**
     * The file's mark state; the adapters read and write it through isImageCheckBox and
     * setImageCheckBox.
     */
    private boolean imageCheckBox;
    private String imageResolution;
    /**
     * Kept as it was set; nothing in this class checks it against any group.
     */
    private int imageItemGrpTag;

    public long getDateAndTime() {
        return this.dateAndTime;
    }

    public int getPosition() {
        return this.position;
    }

    public long getSizeOfTheFile() {
        return this.sizeOfTheFile;
    }

    public String getImage() {
        return this.image;
    }

    public String getImageResolution() {
        return this.imageResolution;
    }

    public int getImageItemGrpTag() {
        return this.imageItemGrpTag;
    }

    public boolean isImageCheckBox() {
        return this.imageCheckBox;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageCheckBox(boolean imageCheckBox) {
        this.imageCheckBox = imageCheckBox;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public void setImageItemGrpTag(int imageItemGrpTag) {
        this.imageItemGrpTag = imageItemGrpTag;
    }
}
