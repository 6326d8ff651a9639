/*
 * Relative layout that always measures itself and its children as a square.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Side length: an exact width wins, then an exact height, otherwise the smaller side
        int side = (!(widthMode == MeasureSpec.EXACTLY && width > 0) && ((heightMode == MeasureSpec.EXACTLY && height > 0) || width >= height)) ? height : width;
        // Both specs become EXACTLY side, so children are laid out inside a square. Width AT_MOST
        // 500 with height AT_MOST 800 gives side 500; width UNSPECIFIED with height EXACTLY 300
        // gives side 300.
        super.onMeasure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
    }
}
