/*
 * Pairs an extension String with a checked flag, both null or false until their setters run;
 * unlike the item classes, it is not Serializable.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

public class Extension {
    private String extension;
    private boolean checkbox;

    public String getExtension() {
        return extension;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

}
