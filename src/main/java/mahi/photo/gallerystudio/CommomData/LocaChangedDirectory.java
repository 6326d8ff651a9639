/*
 * Holds a folder, its id and an existed flag, set through setters; nothing here reads them back.
 */
package mahi.photo.gallerystudio.CommomData;

public class LocaChangedDirectory {

    String folder;
    String folderId;
    boolean existed;

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }
}
