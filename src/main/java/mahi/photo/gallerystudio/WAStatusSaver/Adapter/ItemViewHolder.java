/*
 * Caches a list row's thumbnail and its save and share buttons, looking each up once by id so
 * binding code can reuse them.
 */
package mahi.photo.gallerystudio.WAStatusSaver.Adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mahi.photo.gallerystudio.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageButton save, share;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated row lacks that id.
        imageView = itemView.findViewById(R.id.ivThumbnail);
        save = itemView.findViewById(R.id.save);
        share = itemView.findViewById(R.id.share);
    }
}
