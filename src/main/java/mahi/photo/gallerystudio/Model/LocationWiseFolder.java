/*
 * Location album that adds setters for the inherited city and images fields. It also holds a
 * public checked flag, a cover and a count. The count is stored on its own and is not derived from
 * the size of images.
 */
package mahi.photo.gallerystudio.Model;

import java.util.ArrayList;

public class LocationWiseFolder extends ModelLocationsAlbums {

    public boolean isChecked;
    String cover;
    int count;

    public void setCity(String city) {
        this.city = city;
    }

    public void setImages(ArrayList<ModelLocationImages> images) {
        this.images = images;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
