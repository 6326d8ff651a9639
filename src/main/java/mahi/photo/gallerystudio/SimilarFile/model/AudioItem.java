/*
 * Mutable serializable record for one audio entry: a String value, a checked flag, long size and
 * date-time, a String duration, an int group tag and an int position. Setters store values
 * unchecked, so null strings and negative numbers pass through.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;

public class AudioItem implements Serializable {
    private String audio;
    /**
     * Per-item selection flag, false after the no-arg constructor; nothing in this class links it
     * to the group-level flag in IndividualGroupAudios.
     */
    private boolean audioCheckBox;
    private long sizeOfTheFile;
    private long dateAndTime;
    /**
     * Duration is text rather than a number, so ordering or summing by it means parsing it first.
     */
    private String audioDuration;
    private int audioItemGrpTag;
    private int position;

    public AudioItem() {
    }

    public String getAudio() {
        return audio;
    }

    public boolean isAudioCheckBox() {
        return audioCheckBox;
    }

    public long getSizeOfTheFile() {
        return sizeOfTheFile;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public int getAudioItemGrpTag() {
        return audioItemGrpTag;
    }

    public int getPosition() {
        return position;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioCheckBox(boolean audioCheckBox) {
        this.audioCheckBox = audioCheckBox;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioItemGrpTag(int audioItemGrpTag) {
        this.audioItemGrpTag = audioItemGrpTag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
