/*
 * Brings the adapter's own list in line with a target list by editing it in place and sending one
 * fine-grained change notice per edit, so the widget can animate each row; items are matched with
 * equals, and subclasses read the same list through models.
 */
package mahi.photo.gallerystudio.Adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter that animates removals, additions and moves when a new list is set.
 */
public abstract class AnimatedRecyclerAdapter <T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    protected List<T> models;

    protected AnimatedRecyclerAdapter(List<T> models) {
        this.models = models;
    }

    /**
     * Order matters: after removals every remaining item is wanted, and after additions every
     * wanted item is present, so the move pass only has to reorder. For current [A,B,C] and target
     * [C,A,D], B is removed, D is inserted at 2 giving [A,C,D], then A moves from 0 to 1 giving
     * [C,A,D].
     */
    public void setModels(List<T> list) {
        this.applyAndAnimateRemovals(list);
        this.applyAndAnimateAdditions(list);
        this.applyAndAnimateMovedItems(list);
    }

    private T removeItem(int i) {
        T item = this.models.remove(i);
        this.notifyItemRemoved(i);
        return item;
    }

    private void addItem(int i, T item) {
        this.models.add(i, item);
        notifyItemInserted(i);
    }

    private void moveItem(int from, int to) {
        T item = this.models.remove(from);
        this.models.add(to, item);
        notifyItemMoved(from, to);
    }

    private void applyAndAnimateRemovals(List<T> list) {
        // Walks backwards so removing index i does not shift the indices still to be visited.
        for(int i = this.models.size() - 1; i >= 0; --i) {
            T model = this.models.get(i);
            if(!list.contains(model)) {
                this.removeItem(i);
            }
        }

    }

    private void applyAndAnimateAdditions(List<T> list) {
        for(int i = 0; i < list.size(); ++i) {
            T model = list.get(i);
            if(!models.contains(model)) {
                addItem(i, model);
            }
        }

    }

    private void applyAndAnimateMovedItems(List<T> list) {
        for(int i = list.size() - 1; i >= 0; --i) {
            T model = list.get(i);
            int fromPosition = this.models.indexOf(model);
            if(fromPosition >= 0 && fromPosition != i) {
                moveItem(fromPosition, i);
            }
        }

    }
}
