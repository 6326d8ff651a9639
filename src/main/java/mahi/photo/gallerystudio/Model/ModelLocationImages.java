/*
 * One image record with city, area, state and country, a checked flag, a date, folder name, id and
 * path, a file path, a title, a numeric id, a type and a taken time. ModelLocationsAlbums holds
 * lists of these records. Most fields have a getter and a setter; the comments below note where
 * only one exists.
 */
package mahi.photo.gallerystudio.Model;

public class ModelLocationImages {

    String city;
    String area;
    String state;
    String country;
    /**
     * Has a setter but no getter, so the flag can be read only from within the package.
     */
    boolean isChecked;
    String date;
    /**
     * Folder, like type below, can be written through a setter but has no getter.
     */
    String folder;
    String folderId;
    String folderPath;
    String path;
    String title;
    int id;
    String type;
    /**
     * Has a getter but no setter, so it stays 0 unless same-package code assigns it.
     */
    long takenMilli;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTakenMilli() {
        return takenMilli;
    }
}
