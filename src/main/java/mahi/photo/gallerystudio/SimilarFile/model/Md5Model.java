package mahi.photo.gallerystudio.SimilarFile.model;

/**
 * One scanned file: its MD5, path and extension, as stored in the scan table.
 */
public class Md5Model {
    private String extension;
    private String filePath;
    private String md5Value;

    public String getExtension() {
        return this.extension;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getMd5Value() {
        return this.md5Value;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMd5Value(String md5Value) {
        this.md5Value = md5Value;
    }
}
