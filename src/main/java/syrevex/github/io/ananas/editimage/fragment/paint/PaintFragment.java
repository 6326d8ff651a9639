/*
 * Holds only a TAG constant set to this class's fully qualified name.
 */
package syrevex.github.io.ananas.editimage.fragment.paint;

public class PaintFragment {

    public static final String TAG = PaintFragment.class.getName();
}
