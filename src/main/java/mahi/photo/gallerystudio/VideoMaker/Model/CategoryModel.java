/*
 * Groups a category name, an image value and a total page value as plain strings. The constructor
 * fills all three, and the getters and setters expose them without checks.
 */
package mahi.photo.gallerystudio.VideoMaker.Model;

public class CategoryModel {
    String category;
    String iv_Category;
    /**
     * Kept as text, so any caller that needs a number must parse it first.
     */
    String totalPage;

    public CategoryModel(String category, String iv_Category, String totalPage) {
        this.category = category;
        this.iv_Category = iv_Category;
        this.totalPage = totalPage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIv_Category() {
        return iv_Category;
    }

    public void setIv_Category(String iv_Category) {
        this.iv_Category = iv_Category;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
