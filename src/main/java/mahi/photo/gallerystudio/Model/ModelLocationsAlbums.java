/*
 * Abstract base that holds a city and a list of image records and exposes only getters.
 * LocationWiseFolder adds the setters, while AdLocation adds nothing.
 */
package mahi.photo.gallerystudio.Model;

import java.util.ArrayList;

public abstract class ModelLocationsAlbums {

    String city;
    ArrayList<ModelLocationImages> images;

    public String getCity() {
        return city;
    }

    public ArrayList<ModelLocationImages> getImages() {
        return images;
    }
}
