/*
 * Flattens sections into one adapter list, in which each section takes its item count plus one
 * slot. On every call the base class walks the sections from the start to find a position's view
 * type and to route binding. Subclasses supply the counts, the binders and the selection data.
 */
package mahi.photo.gallerystudio.CommomData;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * Sectioned adapter: each section is a header row (view type -2) followed by its items. The
 * absolute position handed to the item callback counts items only, headers left out.
 */
public abstract class MomentRecycler<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public abstract int getSelectedItemCount();

    public abstract List getSelectedItems();

    @Override
    public int getItemCount() {
        // Example: sections of 2 and 3 items give 3 + 4 = 7 rows.
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getItemCount(section) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Subtracts each section's slot count until the position lands on a header at 0. A
        // position inside a section goes negative, which ends the loop as an item. Example with
        // [2, 3]: position 3 is the header of section 1, and position 1 is an item.
        for (int section = 0; section < getSectionCount() && position >= 0; section++) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }
            position -= getItemCount(section) + 1;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int absolute = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int count = getItemCount(section);
            // Example with [2, 3]: position 5 leaves 2 after section 0, so section 1 binds
            // relative 1 and absolute 3.
            if (position == 0) {
                // Span is set both ways because a recycled holder keeps the span of its last use.
                setFullSpan(holder, true);
                onBindHeaderViewHolder(holder, section);
                return;
            }
            if (position <= count) {
                setFullSpan(holder, false);
                onBindViewHolder(holder, section, position - 1, absolute + position - 1);
                return;
            }
            position -= count + 1;
            absolute += count;
        }
    }

    private void setFullSpan(VH holder, boolean fullSpan) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
        }
    }
}
