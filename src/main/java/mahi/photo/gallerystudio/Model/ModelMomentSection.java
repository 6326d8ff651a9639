/*
 * Pairs a timestamp string with an item count for one section; both values are required at
 * construction and can be changed later through the setters.
 */
package mahi.photo.gallerystudio.Model;

public class ModelMomentSection {

    String pIimestamp;
    int pItemCount;

    public ModelMomentSection(String pIimestamp, int pItemCount) {
        this.pIimestamp = pIimestamp;
        this.pItemCount = pItemCount;
    }

    public String getTimestamp() {
        return pIimestamp;
    }

    public void setTimestamp(String pIimestamp) {
        this.pIimestamp = pIimestamp;
    }

    public int getItemCount() {
        return pItemCount;
    }

    public void setItemCount(int pItemCount) {
        this.pItemCount = pItemCount;
    }

    @Override
    public String toString() {
        // Prints under the label Section, using the field name pIimestamp rather than the getter's
        // name.
        return "Section{" +
                "pIimestamp='" + pIimestamp + '\'' +
                ", pItemCount=" + pItemCount +
                '}';
    }
}
