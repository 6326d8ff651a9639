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

    protected void onMeasure(int i, int i2) {
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        int mode2 = MeasureSpec.getMode(i2);
        int size2 = MeasureSpec.getSize(i2);
        // Side length: an exact width wins, then an exact height, otherwise the smaller side
        int size3 = (!(mode == 1073741824 && size > 0) && ((mode2 == 1073741824 && size2 > 0) || size >= size2)) ? size2 : size;
        super.onMeasure(MeasureSpec.makeMeasureSpec(size3, 1073741824), MeasureSpec.makeMeasureSpec(size3, 1073741824));
    }
}
