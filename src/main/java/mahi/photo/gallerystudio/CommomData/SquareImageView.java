/*
 * Image view whose measured height is forced to follow its width.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * After normal measuring, it reports the width measure spec value as both the measured width
     * and height.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the width as the new height to the superclass.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
