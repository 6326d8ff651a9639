/*
 * ListItems subclass that adds a date and a location. Location has a getter but no setter, so only
 * same-package code can set it.
 */
package mahi.photo.gallerystudio.Model;

public class ModelHeader extends ListItems {

    String date;
    String location;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }
}
