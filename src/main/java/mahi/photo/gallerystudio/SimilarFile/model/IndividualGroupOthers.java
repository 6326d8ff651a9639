/*
 * Holds one group of other-file duplicates: a group extension String, the list of OtherItem
 * members, a group-level checked flag and an int group tag, all mutable and unvalidated.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.util.List;

public class IndividualGroupOthers {
    private String groupExtension;
    private List<OtherItem> individualGrpOfDupes;
    private boolean checkBox;
    private int groupTag;

    public IndividualGroupOthers() {
    }

    public String getGroupExtension() {
        return groupExtension;
    }

    public List<OtherItem> getIndividualGrpOfDupes() {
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
    public void setIndividualGrpOfDupes(List<OtherItem> individualGrpOfDupes) {
        this.individualGrpOfDupes = individualGrpOfDupes;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public void setGroupTag(int groupTag) {
        this.groupTag = groupTag;
    }
}
