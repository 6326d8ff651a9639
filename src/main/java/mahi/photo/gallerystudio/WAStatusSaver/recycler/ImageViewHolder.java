/*
 * Holds the image and selection-check views of one grid item, looked up once so the adapter can
 * bind them without searching again.
 */
package mahi.photo.gallerystudio.WAStatusSaver.recycler;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mahi.photo.gallerystudio.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView imageViewCheck;
    public ImageViewHolder(View itemView) {
        super(itemView);
        // Either field is null if the inflated layout lacks that id.
        imageView = itemView.findViewById(R.id.imageView_wa_image);
        imageViewCheck = itemView.findViewById(R.id.imageView_wa_checked);
    }
}
