/*
 * Plain holder pairing an integer id with a name, both set by the constructor and replaceable
 * through the setters.
 */
package mahi.photo.gallerystudio.Model;

public class ModelControl {
    int dId;
    String dName;

    public ModelControl(int drId, String drName) {
        this.dId = drId;
        this.dName = drName;
    }

    public int getId() {
        return this.dId;
    }

    public void setId(int id) {
        this.dId = id;
    }

    public String getName() {
        return this.dName;
    }

    public void setName(String name) {
        this.dName = name;
    }
}
