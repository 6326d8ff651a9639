package mahi.photo.gallerystudio.CommomData.CustomViews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fast scroller of the sectioned moment list; the adapter's bubble text gives the date.
 */
public class RecyclerFastScrollerMoment extends RecyclerFastScroller {

    public RecyclerFastScrollerMoment(Context context) {
        super(context);
    }

    public RecyclerFastScrollerMoment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
