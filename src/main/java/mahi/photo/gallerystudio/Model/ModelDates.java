/*
 * Holds one date with four lists of strings: image paths, last-modified values, titles and sizes.
 * Nothing here keeps the lists the same length. Each setter stores the given list reference as it
 * is, so later changes to that list show through the getter. Every field is null until it is set.
 */
package mahi.photo.gallerystudio.Model;

import java.util.ArrayList;

public class ModelDates {

    String date;
    ArrayList<String> al_imagepath;
    ArrayList<String> last_modified;
    ArrayList<String> title;
    ArrayList<String> size;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }

    public void setAl_imagepath(ArrayList<String> al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public ArrayList<String> getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(ArrayList<String> last_modified) {
        this.last_modified = last_modified;
    }

    public ArrayList<String> getTitle() {
        return title;
    }

    public void setTitle(ArrayList<String> title) {
        this.title = title;
    }

    public ArrayList<String> getSize() {
        return size;
    }

    public void setSize(ArrayList<String> size) {
        this.size = size;
    }
}
