/*
 * Holds six string values for one video entry, all set by the constructor and then read or
 * replaced one at a time through getters and setters. No field is checked or converted, so nulls
 * and any text, including the page value, pass through unchanged.
 */
package mahi.photo.gallerystudio.VideoMaker.Model;

public class CateVideoModel {
    String Video_name;
    String blackImage;
    String Video_image;
    String video;
    String editVideo;
    String page;


    /**
     * Arguments are stored in the order given. Because all six are Strings, swapping two of them
     * at a call site still compiles, so callers must match this order exactly.
     */
    public CateVideoModel(String video_name, String blackImage, String video_image, String video, String editVideo, String page) {
        this.Video_name = video_name;
        this.blackImage = blackImage;
        this.Video_image = video_image;
        this.video = video;
        this.editVideo = editVideo;
        this.page = page;
    }

    public String getVideo_name() {
        return Video_name;
    }

    public void setVideo_name(String video_name) {
        this.Video_name = video_name;
    }

    public String getBlackImage() {
        return blackImage;
    }

    public void setBlackImage(String blackImage) {
        this.blackImage = blackImage;
    }

    public String getVideo_image() {
        return Video_image;
    }

    public void setVideo_image(String video_image) {
        this.Video_image = video_image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getEditVideo() {
        return editVideo;
    }

    public void setEditVideo(String editVideo) {
        this.editVideo = editVideo;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
