/*
 * Holds the thumbnail, selection-check and play-icon views of one video item, found once when the
 * holder is created so the adapter can reuse them.
 */
package mahi.photo.gallerystudio.WAStatusSaver.recycler;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mahi.photo.gallerystudio.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView imageViewCheck;
    public ImageView imageViewPlay;
    public VideoViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView_wa_image);
        imageViewCheck = itemView.findViewById(R.id.imageView_wa_checked);
        // The play icon is the only view this holder has beyond the image holder's two.
        imageViewPlay = itemView.findViewById(R.id.imageView_wa_play);
    }
}
