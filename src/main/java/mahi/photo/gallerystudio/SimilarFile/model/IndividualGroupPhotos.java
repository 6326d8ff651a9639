/*
 * Holds one group of photo duplicates: a group extension String, the list of ImageItem members, a
 * group-level checked flag and an int group tag, all mutable and unvalidated.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.util.List;

public class IndividualGroupPhotos {
    private String groupExtension;
    private List<ImageItem> individualGrpOfDupes;
    private boolean checkBox;
    private int groupTag;

    public IndividualGroupPhotos() {
    }

    public String getGroupExtension() {
        return groupExtension;
    }

    public List<ImageItem> getIndividualGrpOfDupes() {
        return individualGrpOfDupes;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public int getGroupTag() {
        return groupTag;
    }

    public void setGroupExtension(String groupExtension) {
        this.groupExtension = groupExtension;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made by the caller or
     * through getIndividualGrpOfDupes are shared; it is null until this runs.
     */
    public void setIndividualGrpOfDupes(List<ImageItem> individualGrpOfDupes) {
        this.individualGrpOfDupes = individualGrpOfDupes;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public void setGroupTag(int groupTag) {
        this.groupTag = groupTag;
    }

}
