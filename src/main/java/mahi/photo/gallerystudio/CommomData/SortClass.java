/*
 * Holds mutable app-wide sort defaults for albums and lists of photos and videos.
 */
package mahi.photo.gallerystudio.CommomData;

public class SortClass {
    public static String videoalbumSort = SharedPref.SIZE_DESC;
    public static String photoalbumSort = SharedPref.SIZE_DESC;
    public static String videolistSort = SharedPref.DATE_ASC;
    public static String photolistSort = SharedPref.DATE_ASC;
}
