/*
 * Plain holder pairing an integer filter image id with a filter name, both taken from the
 * constructor and replaceable through the setters.
 */
package mahi.photo.gallerystudio.Model;

public class ModelFilter {
    int dImgFilterID;
    String dFilterName;

    public ModelFilter(int drImgFilterID, String drFilterName) {
        this.dImgFilterID = drImgFilterID;
        this.dFilterName = drFilterName;
    }

    public int getImgFilterID() {
        return dImgFilterID;
    }

    public void setImgFilterID(int dImgFilterID) {
        this.dImgFilterID = dImgFilterID;
    }

    public String getFilterName() {
        return dFilterName;
    }

    public void setFilterName(String dFilterName) {
        this.dFilterName = dFilterName;
    }
}
