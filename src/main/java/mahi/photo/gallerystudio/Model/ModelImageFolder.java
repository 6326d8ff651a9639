/*
 * Folder record with an id, a name, a path, a first picture and a picture counter. The counter
 * starts at 0 and has no setter, so it grows only by one per addpics call. ModelVideoFolder reuses
 * all of this unchanged.
 */
package mahi.photo.gallerystudio.Model;

public class ModelImageFolder {

    String folderId;
    String folderName;
    String folderPath;
    String firstPic;
    int numberOfPics = 0;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public void addpics() {
        this.numberOfPics++;
    }

    public int getnumberOfPics() {
        return numberOfPics;
    }
}
