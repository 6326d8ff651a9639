/*
 * One picture folder of the picker: its name, the path of the picture shown for it, its bucket id
 * and its number of pictures (the first row counts as one; BucketsFragment adds the others). The
 * third argument is given as "" by its one caller and not kept.
 */
package syrevex.github.io.ananas.picchooser;

public class BucketItem {

    public final String name;
    public final String path;
    public final int id;
    public int images = 1;

    public BucketItem(String name, String path, String unused, int id) {
        this.name = name;
        this.path = path;
        this.id = id;
    }
}
