/*
 * Carries nine string settings for one video job as a single object: image count and list, ratio,
 * resolution, duration, a colour-key value and three command strings. The constructor sets all
 * nine at once, and each field has a plain getter and setter with no parsing or validation. Values
 * that read like numbers, such as the image total and duration, therefore stay text until a caller
 * converts them.
 */
package mahi.photo.gallerystudio.VideoMaker.Model;

public class FFM_CMD {

    String total_image;
    String image_list;
    String image_ratio;
    String video_resolution;
    String ff_cmd;
    String duration;
    String colorkey_rand;
    String ff_cmd_video;
    String ff_cmd_user;

    /**
     * All nine parameters are Strings in this fixed order. A call that swaps two of them, for
     * example duration and video_resolution, still compiles and silently stores each under the
     * wrong field.
     */
    public FFM_CMD(String total_image, String image_list, String image_ratio, String video_resolution, String ff_cmd, String duration, String colorkey_rand, String ff_cmd_video, String ff_cmd_user) {
        this.total_image = total_image;
        this.image_list = image_list;
        this.image_ratio = image_ratio;
        this.video_resolution = video_resolution;
        this.ff_cmd = ff_cmd;
        this.duration = duration;
        this.colorkey_rand = colorkey_rand;
        this.ff_cmd_video = ff_cmd_video;
        this.ff_cmd_user = ff_cmd_user;
    }

    public String getTotal_image() {
        return total_image;
    }

    public void setTotal_image(String total_image) {
        this.total_image = total_image;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getImage_ratio() {
        return image_ratio;
    }

    public void setImage_ratio(String image_ratio) {
        this.image_ratio = image_ratio;
    }

    public String getVideo_resolution() {
        return video_resolution;
    }

    public void setVideo_resolution(String video_resolution) {
        this.video_resolution = video_resolution;
    }

    public String getFf_cmd() {
        return ff_cmd;
    }

    public void setFf_cmd(String ff_cmd) {
        this.ff_cmd = ff_cmd;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getColorkey_rand() {
        return colorkey_rand;
    }

    public void setColorkey_rand(String colorkey_rand) {
        this.colorkey_rand = colorkey_rand;
    }

    public String getFf_cmd_video() {
        return ff_cmd_video;
    }

    public void setFf_cmd_video(String ff_cmd_video) {
        this.ff_cmd_video = ff_cmd_video;
    }

    public String getFf_cmd_user() {
        return ff_cmd_user;
    }

    public void setFf_cmd_user(String ff_cmd_user) {
        this.ff_cmd_user = ff_cmd_user;
    }
}
