/*
 * Holds one video entry as a serializable value: its path string, duration text, file size,
 * date-time value, list position, check-box state and group tag. Each field has a plain getter and
 * setter with no checks or derived values, so each field keeps whatever the caller last set. Until
 * set, the numbers are 0, the strings are null and the check box is false.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;

/**
 * All fields are primitives or String, so Java's default serialization covers every one of them.
 */
public class VideoItem implements Serializable {
    private long dateAndTime;
    private int position;
    private long sizeOfTheFile;
    private String video;
    private boolean videoCheckBox;
    private String videoDuration;
    private int videoItemGrpTag;

    public long getDateAndTime() {
        return this.dateAndTime;
    }

    public int getPosition() {
        return this.position;
    }

    public long getSizeOfTheFile() {
        return this.sizeOfTheFile;
    }

    public String getVideo() {
        return this.video;
    }

    public String getVideoDuration() {
        return this.videoDuration;
    }

    public int getVideoItemGrpTag() {
        return this.videoItemGrpTag;
    }

    public boolean isVideoCheckBox() {
        return this.videoCheckBox;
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

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCheckBox(boolean videoCheckBox) {
        this.videoCheckBox = videoCheckBox;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoItemGrpTag(int videoItemGrpTag) {
        this.videoItemGrpTag = videoItemGrpTag;
    }
}
