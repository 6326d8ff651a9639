/*
 * Mutable serializable record for one entry of the other-files category: a String value, a checked
 * flag, long size and date-time, an int group tag and an int position, laid out like DocumentItem.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;

public class OtherItem implements Serializable {
    private String other;
    /**
     * Per-item selection flag, false by default and stored separately from the group flag in
     * IndividualGroupOthers.
     */
    private boolean otherCheckBox;
    private long sizeOfTheFile;
    private long dateAndTime;
    /**
     * Group tag and position are plain ints that default to zero, so an unset item reads as group
     * 0, position 0.
     */
    private int otherItemGrpTag;
    private int position;

    public OtherItem() {
    }

    public String getOther() {
        return other;
    }

    public boolean isOtherCheckBox() {
        return otherCheckBox;
    }

    public long getSizeOfTheFile() {
        return sizeOfTheFile;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public int getOtherItemGrpTag() {
        return otherItemGrpTag;
    }

    public int getPosition() {
        return position;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setOtherCheckBox(boolean otherCheckBox) {
        this.otherCheckBox = otherCheckBox;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setOtherItemGrpTag(int otherItemGrpTag) {
        this.otherItemGrpTag = otherItemGrpTag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
