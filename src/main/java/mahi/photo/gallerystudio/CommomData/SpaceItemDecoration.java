/*
 * Adds spacing between items in a StaggeredGridLayoutManager grid, chosen by span index.
 */
package mahi.photo.gallerystudio.CommomData;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Adapter position 0 and NO_POSITION (-1) both fail the > 0 check and get no offsets.
        int index = parent.getChildAdapterPosition(view);
        int column =((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if((index)>0) {
            // An item in span 1 gets left spacing; any other span gets right spacing. Every spaced
            // item gets double bottom spacing, e.g. space 8 gives bottom 16.
            if(column == 1){
                outRect.left = space;
            }else{
                outRect.right = space;
            }
            outRect.bottom = space*2;
        }
    }
}
