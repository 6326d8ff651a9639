/*
 * Mutable serializable record for one document entry: a String value, a checked flag, long size
 * and date-time, an int group tag and an int position, with no duration field, unlike AudioItem.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;

public class DocumentItem implements Serializable {
    private String document;
    /**
     * Per-item selection flag, false after the no-arg constructor; nothing in this class ties it
     * to a group-level flag.
     */
    private boolean documentCheckBox;
    /**
     * Size and date-time are longs that stay zero until set, and the setters accept any value
     * without checks.
     */
    private long sizeOfTheFile;
    private long dateAndTime;
    private int documentItemGrpTag;
    private int position;

    public DocumentItem() {
    }

    public String getDocument() {
        return document;
    }

    public boolean isDocumentCheckBox() {
        return documentCheckBox;
    }

    public long getSizeOfTheFile() {
        return sizeOfTheFile;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public int getDocumentItemGrpTag() {
        return documentItemGrpTag;
    }

    public int getPosition() {
        return position;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentCheckBox(boolean documentCheckBox) {
        this.documentCheckBox = documentCheckBox;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setDocumentItemGrpTag(int documentItemGrpTag) {
        this.documentItemGrpTag = documentItemGrpTag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
