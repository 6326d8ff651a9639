/*
 * Lists location albums in a RecyclerView, mixing ordinary place entries with ad entries: the
 * entry's class decides the view type, the layout inflated, and whether the row is bound at all.
 * Place rows show a city name, an image count and a thumbnail loaded with Glide, plus a selection
 * overlay when the entry is checked. Clicks and long clicks go to listeners the caller supplies,
 * which tell rows apart by the position stored in each view's tag. filterNewData swaps the
 * displayed list and posts a full refresh to the UI thread.
 */
package mahi.photo.gallerystudio.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.CommomData.SquareFrameLayout;
import mahi.photo.gallerystudio.CommomData.SquareImageView;
import mahi.photo.gallerystudio.Model.AdLocation;
import mahi.photo.gallerystudio.Model.LocationWiseFolder;
import mahi.photo.gallerystudio.Model.ModelLocationsAlbums;
import mahi.photo.gallerystudio.R;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity context;
    ArrayList<ModelLocationsAlbums> items;
    /**
     * The list actually shown; items starts as the same list but is not changed when filterNewData
     * replaces this one.
     */
    ArrayList<ModelLocationsAlbums> arrayListLocations;

    View.OnClickListener listener;
    View.OnLongClickListener longClickListener;
    /**
     * View-type codes; getItemViewType returns TYPE_AD for AdLocation entries and TYPE_PLACE for
     * all others.
     */
    public int TYPE_PLACE = 0;
    public int TYPE_AD = 1;
    /**
     * Leaves longClickListener null, so place rows get no long-click handling. The cast requires
     * the list to be an ArrayList, otherwise construction throws ClassCastException.
     */
    public LocationAdapter(List<ModelLocationsAlbums> items, Activity context, View.OnClickListener listener) {
        this.context = context;
        this.arrayListLocations = (ArrayList<ModelLocationsAlbums>) items;
        this.items = this.arrayListLocations;
        this.listener = listener;
    }

    public LocationAdapter(List<ModelLocationsAlbums> items, Activity context, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.arrayListLocations = (ArrayList<ModelLocationsAlbums>) items;
        this.items = this.arrayListLocations;
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_AD) {
            viewHolder = new VHAd(inflater.inflate(R.layout.location_item_main, parent, false));
        } else {
            viewHolder = new PllaceHolder(inflater.inflate(R.layout.location_adapter_time_line, parent, false));
        }

        return viewHolder;
    }

    public class PllaceHolder extends RecyclerView.ViewHolder {
        SquareImageView ivSplash;
        TextView tvFolder;
        TextView tvCount;
        RelativeLayout llCreate,llSelected;
        RelativeLayout llBucket;

        SquareFrameLayout frmAlbum;

        ImageView imgVideo;

        public PllaceHolder(View view) {
            super(view);
            ivSplash=view.findViewById(R.id.ivSplash);
            imgVideo =view.findViewById(R.id.imgVideo);
            llSelected=view.findViewById(R.id.llSelected);
            llCreate=view.findViewById(R.id.llCreat);
            llBucket=view.findViewById(R.id.llBucket);
            tvFolder=view.findViewById(R.id.tvFolderName);
            tvCount=view.findViewById(R.id.tvCount);
            frmAlbum=view.findViewById(R.id.frmAlbum);
        }
    }
     class VHAd extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
         CardView frmAlbum;


        public VHAd(View view) {
            super(view);
            ivAppIcon=view.findViewById(R.id.ivAppIcon);
            frmAlbum=view.findViewById(R.id.frmAlbum);

        }
    }
    /**
     * Only place rows are bound here; ad rows keep what their inflated layout shows.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        if (vh instanceof PllaceHolder) {


            // Every non-ad entry is cast to LocationWiseFolder, so any other ModelLocationsAlbums
            // subtype in the list would throw here.
            LocationWiseFolder place = (LocationWiseFolder) arrayListLocations.get(position);
            PllaceHolder vHItem = (PllaceHolder) vh;

            // Visibilities are reset on each bind because recycled rows may carry an earlier row's
            // state.
            vHItem.llCreate.setVisibility(View.GONE);
            vHItem.ivSplash.setVisibility(View.VISIBLE);
            vHItem.tvCount.setVisibility(View.VISIBLE);
            vHItem.imgVideo.setVisibility(View.GONE);
            if (place.isChecked) {
                vHItem.llSelected.setVisibility(View.VISIBLE);
            } else {
                vHItem.llSelected.setVisibility(View.GONE);
            }

            vHItem.tvFolder.setText(place.getCity());

            String thumb = "";

            // With an image list the count is its size and the thumbnail its first path, so 3
            // images show 3 and the first image's path; without one the stored count and cover
            // path are used. An empty image list leaves thumb empty.
            if (place.getImages()!=null) {
                vHItem.tvCount.setText(""+place.getImages().size());
                if (place.getImages().size()!=0) {

                    thumb = place.getImages().get(0).getPath();
                }
            } else {
                vHItem.tvCount.setText(""+place.getCount());
                thumb = place.getCover();
            }

            RequestOptions requestOptions = new RequestOptions();

            // An empty thumbnail path falls back to the placeholder drawable
            Glide.with(context).load(thumb != null && thumb.isEmpty() ? (Object) Integer.valueOf(R.drawable.placeholder) : thumb)
                    .apply(requestOptions.centerCrop()
                            .placeholder(R.drawable.placeholder)).into(vHItem.ivSplash);

            // The position in the tag is how the shared listeners find which entry was tapped or
            // long-pressed, on both the album frame and the selection overlay.
            vHItem.frmAlbum.setTag(position);
            vHItem.frmAlbum.setOnClickListener(listener);
            vHItem.frmAlbum.setOnLongClickListener(longClickListener);
            vHItem.llSelected.setTag(position);
            vHItem.llSelected.setOnClickListener(listener);

        }
    }


    @Override
    public int getItemCount() {
        return arrayListLocations.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (isPostionAd(position))
            return TYPE_AD;

        return TYPE_PLACE;
    }

    private boolean isPostionAd(int position) {
        return arrayListLocations.get(position) instanceof AdLocation;
    }


    /**
     * Only the reference is replaced here; the refresh itself is posted to the UI thread, so this
     * may be called from another thread.
     */
    public void filterNewData(ArrayList<ModelLocationsAlbums> arrayListLocations) {
        this.arrayListLocations = arrayListLocations;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Ids are positions, so an entry's id changes when entries before it are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }
}
