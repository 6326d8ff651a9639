/*
 * Builds the bubble and the handle in code and pins both to the end edge. setRecyclerView must be
 * called first; until then touches get only the default handling. List scrolling moves the handle
 * by scroll proportion. A drag maps the touch height to an adapter position and scrolls there. The
 * handle's selected state marks a drag in progress, so scroll callbacks do not move the handle
 * away from the finger.
 */
package mahi.photo.gallerystudio.CommomData.CustomViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import mahi.photo.gallerystudio.R;

/**
 * Fast scroller beside a RecyclerView: a handle that follows the list's scroll and can be dragged;
 * while dragging, a bubble shows the adapter's text when the adapter is a BubbleTextGetter.
 */
public class RecyclerFastScroller extends FrameLayout {

    private final View handle;
    private final TextView bubble;
    /**
     * Null until setRecyclerView; onTouchEvent checks it first.
     */
    private RecyclerView recyclerView;

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Sizes are in dp times density; at density 2 the padding is 24 px across and 12 px high.
        bubble.setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        bubble.setVisibility(INVISIBLE);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END);
        bubbleParams.rightMargin = (int) (12 * dp);
        addView(bubble, bubbleParams);
        handle = new View(context);
        handle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // The handle is added after the bubble, so it is drawn above it.
        addView(handle, new LayoutParams((int) (6 * dp), (int) (48 * dp), Gravity.END));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!handle.isSelected()) {
                    // The range is the content height minus the visible height, and it is 0 or
                    // less when everything fits. For example, 3000 minus 1000 gives 2000, and an
                    // offset of 500 gives a proportion of 0.25.
                    int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    setHandlePosition(range <= 0 ? 0f : (float) rv.computeVerticalScrollOffset() / range);
                }
            }
        });
    }

    private void setHandlePosition(float proportion) {
        // Subtracting the handle height keeps the handle inside the view. With a height of 1000, a
        // 96 px handle and a proportion of 0.25, y is 226. The bubble is clamped between 0 and its
        // own bottom limit.
        float y = proportion * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(Math.max(0, Math.min(y, getHeight() - bubble.getHeight())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch left of this line returns false and is not taken. The accepted band
                // starts one handle width before the handle.
                if (event.getX() < handle.getX() - handle.getWidth()) {
                    return false;
                }
                handle.setSelected(true);
            // ACTION_DOWN falls through on purpose, so the first touch already jumps the list.
            case MotionEvent.ACTION_MOVE:
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setHandlePosition(proportion);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With 50 items, a proportion of 1 gives min(49, 50), which is 49, and 0.5 gives
                // 25. An empty adapter gives -1 and skips scrolling.
                int position = Math.min(adapter.getItemCount() - 1, (int) (proportion * adapter.getItemCount()));
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                    if (adapter instanceof BubbleTextGetter) {
                        bubble.setText(((BubbleTextGetter) adapter).getTextToShowInBubble(position));
                        bubble.setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection lets the scroll listener move the handle again.
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
