/*
 * Reports a tap or long press on a list item, with its position.
 */
package mahi.photo.gallerystudio.WAStatusSaver.recycler;

import android.view.View;

public interface RecyclerClick_Listener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
