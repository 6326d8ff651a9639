/*
 * The picker's grid of folders: each cell shows the folder's picture, its name and its count.
 */
package syrevex.github.io.ananas.picchooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import syrevex.github.io.ananas.R;

public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is kept as is, so changes to it need notifyDataSetChanged.
     */
    private final List<BucketItem> items;

    public GalleryAdapter(Context context, List<BucketItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the bucket id, so an item-click listener gets it as its id argument.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bucket, parent, false);
        }
        BucketItem item = items.get(position);
        // The cover is decoded at 300x300 whatever the cell's size.
        Glide.with(context).load(item.path).override(300, 300).into((ImageView) convertView.findViewById(R.id.bucketCover));
        ((TextView) convertView.findViewById(R.id.bucketName)).setText(item.name + " (" + item.images + ")");
        return convertView;
    }
}
