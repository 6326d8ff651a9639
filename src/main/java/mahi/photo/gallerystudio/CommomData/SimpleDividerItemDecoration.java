/*
 * Draws a horizontal divider under every visible RecyclerView child. It uses the vertical_divider
 * drawable at its intrinsic height, spanning the parent's padded width minus 50 pixels on each
 * side.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mahi.photo.gallerystudio.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    public SimpleDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.vertical_divider);

    }

    /**
     * Runs after the items are drawn, so the divider paints over item content. For example, a
     * 1080-pixel parent with no padding gets dividers from x=50 to x=1030.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);


            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts at the child's bottom plus its bottom margin, so the divider sits below any
            // margin.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + mDivider.getIntrinsicHeight();

            mDivider.setBounds(dividerLeft + 50, dividerTop, dividerRight - 50, dividerBottom);
            mDivider.draw(c);
        }
    }
}
