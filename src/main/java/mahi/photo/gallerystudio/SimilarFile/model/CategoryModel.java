/*
 * Serializable category with an id, an active flag kept as a String, a name and a list of
 * SubCatModel entries; fields are public as well as reachable through getters and setters.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModel implements Serializable {
    public String id;
    public String is_active;
    /**
     * Starts as an empty list, and getSub_category returns this same object, so callers that add
     * to it change the model.
     */
    public  ArrayList<SubCatModel> sub_category = new ArrayList<>( );
    public String name;
    public String getId() {
        return this.id;
    }

    public String getIs_active() {
        return this.is_active;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<SubCatModel> getSub_category() {
        return this.sub_category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_category(ArrayList<SubCatModel> sub_category) {
        this.sub_category = sub_category;
    }

}
