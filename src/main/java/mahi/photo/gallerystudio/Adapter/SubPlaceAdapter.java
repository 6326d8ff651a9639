/*
 * Shows a place's photos and videos as a grid of thumbnail rows grouped under date-and-location
 * header rows, built on AnimatedRecyclerAdapter so list changes animate. The constructor's list is
 * shared by models, images and items, so the edits setModels makes are what getItemCount and
 * binding read through images. filter builds a reduced list of matching items with their headers
 * and hands it to setModels, while items keeps the full list so click tags stay indexes into it.
 * Rows are told apart by class: ModelHeader entries are headers and every other entry is bound as
 * a ModelContentItem.
 */
package mahi.photo.gallerystudio.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import mahi.photo.gallerystudio.CommomData.SquareImageView;
import mahi.photo.gallerystudio.Model.ListItems;
import mahi.photo.gallerystudio.Model.ModelContentItem;
import mahi.photo.gallerystudio.Model.ModelHeader;
import mahi.photo.gallerystudio.R;

public class SubPlaceAdapter extends AnimatedRecyclerAdapter<ListItems, RecyclerView.ViewHolder>  {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    Context context;
    View.OnClickListener listener;
    /**
     * Full list that row tags index into; filter replaces it with the list it is given.
     */
    ArrayList<ListItems> items;
    /**
     * Same list object as models, so it follows every in-place edit that setModels makes.
     */
    ArrayList<ListItems> images;
    View.OnLongClickListener  longClickListener;

    public SubPlaceAdapter(Context context, ArrayList<ListItems> items, View.OnLongClickListener  longClickListener, View.OnClickListener listener) {
        super(items);
        this.context =context;
        this.images =items;
        this.items=items;
        this.longClickListener = longClickListener;
        this.listener =listener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type comes from getItemViewType: headers use the header layout, everything else the
        // media-tile layout.
        if (viewType == TYPE_HEADER) {
            viewHolder = new VHHeader(inflater.inflate(R.layout.location_adapter_time_line_header, parent, false));
        } else {
            viewHolder = new VHItem(inflater.inflate(R.layout.loactionsubadapter_time_line, parent, false));
        }
        return viewHolder;
    }
    class VHItem extends RecyclerView.ViewHolder {
        SquareImageView ivSplash;
         CardView frmAlbum;
        ImageView imgVideo;
         RelativeLayout llSelected;
       LinearLayout llBucket;


        public VHItem(View view) {
            super(view);
            ivSplash = view.findViewById(R.id.ivSplash);
            imgVideo = view.findViewById(R.id.imgVideo);
            llSelected=view.findViewById(R.id.llSelected);
            llBucket=view.findViewById(R.id.llBucket);
            frmAlbum = view.findViewById(R.id.frmAlbum);

        }
    }
class VHHeader extends RecyclerView.ViewHolder {
    TextView txtTitle;
    TextView tvLocate;


    public VHHeader(View view) {
        super(view);
        this.txtTitle = view.findViewById(R.id.txtHeader);
        this.tvLocate =view.findViewById(R.id.tvLocate);

    }
}
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof VHHeader)
        {

           // Header rows show the header's date and location.
           ModelHeader headerItem = (ModelHeader) images.get(position);
           VHHeader vh = (VHHeader) holder;
            vh.txtTitle.setText(headerItem.getDate());
            vh.tvLocate.setText(headerItem.getLocation());
        }
        else if(holder instanceof VHItem) {
            final VHItem vHItem = (VHItem) holder;
            // The bucket area is hidden on every media row.
            vHItem.llBucket.setVisibility(View.GONE);
            final ModelContentItem contentItem = (ModelContentItem) images.get(position);
            // Anything not ending in .mp4, in any letter case, is treated as a still image: it is
            // decoded at 200 by 200 pixels and the video badge is hidden. Videos load without the
            // size override and show the badge. Both use thumbnail(0.5f), which first shows a
            // half-size version while the full request loads.
            if (!contentItem.getAl_imagepath().toLowerCase().endsWith(".mp4")) {

                RequestBuilder<Drawable> builder = Glide.with(context).load(contentItem.getAl_imagepath()).thumbnail(0.5f);
                builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).override(200, 200))
                        .into(vHItem.ivSplash);

                vHItem.imgVideo.setVisibility(View.GONE);

            } else {
                RequestBuilder<Drawable> builder = Glide.with(context).load(contentItem.getAl_imagepath()).thumbnail(0.5f);
                builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(vHItem.ivSplash);
                vHItem.imgVideo.setVisibility(View.VISIBLE);
            }

            // Overlay visibility is set in both cases because recycled rows keep earlier state.
            if (contentItem.isChecked()) {
                vHItem.llSelected.setVisibility(View.VISIBLE);
            } else {
                vHItem.llSelected.setVisibility(View.GONE);
            }

                // the row's place in the whole list, which the screen reads, also while a search shows part of it
                int index = items.indexOf(contentItem);
                vHItem.frmAlbum.setTag(index);
                vHItem.frmAlbum.setOnLongClickListener(longClickListener);
                vHItem.frmAlbum.setOnClickListener(listener);
                vHItem.llSelected.setTag(index);
                vHItem.llSelected.setOnClickListener(listener);

        }
    }

    @Override
    public int getItemCount() {

        // Logs on every call, which RecyclerView makes often.
        Log.e("getItemCount: ","getItemCount");
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        Log.e("getItemId: ",""+position);
        // The base implementation returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return images.get(position) instanceof ModelHeader;
    }

    /**
     * Animates from the current list to the given one; items is left unchanged.
     */
    public void filterNewData(ArrayList<ListItems> arrayListImages) {
        setModels(arrayListImages);
    }
    /**
     * Empty text shows every item. Otherwise each media item whose path contains the text,
     * ignoring case, is kept, preceded by its nearest earlier header unless the previous match's
     * header has the same date. For [H1, a.jpg, b.png, H2, c.jpg] and text jpg the result is [H1,
     * a.jpg, H2, c.jpg].
     */
    public void filter(ArrayList<ListItems> allItems,String charText)
    {
       // Set first so the tags bound afterwards index into the full list rather than the filtered
       // one.
       items = allItems;
       if(charText.isEmpty())
       {
          setModels(allItems);
       }
       else {

           ModelHeader lastHeader = null;
           ArrayList<ListItems> filtered=new ArrayList<>();
           for (int i = 0; i < allItems.size(); i++) {
                   if(allItems.get(i) instanceof ModelContentItem) {

                       boolean matches = allItems.get(i).getAl_imagepath().toLowerCase().contains(charText.toLowerCase());
                       ModelHeader modelHeader = null;
                       if (matches) {

                           // the header for a match is the last header before it
                           for (int j = 0; j < allItems.size(); j++) {
                               // Each match rescans the list from the start, keeping the last
                               // header with an index below i.
                               if (j < i) {
                                   if (allItems.get(j) instanceof ModelHeader) {
                                       modelHeader = (ModelHeader) allItems.get(j);
                                   }
                               }
                           }
                           if (lastHeader == null) {

                               filtered.add(modelHeader);

                           } else {
                               // Headers are compared by date only: when the previous match's
                               // header has the same date, this match joins the group already
                               // shown.
                               if (!(lastHeader.getDate().equals(modelHeader.getDate())))
                               {
                                   filtered.add(modelHeader);

                               }


                           }

                           filtered.add(allItems.get(i));

                       }
                       // lastHeader changes only after a match, since modelHeader stays null for
                       // items that do not match.
                       if (modelHeader != null)
                       {
                           lastHeader = modelHeader;
                       }
                   }
           }
           setModels(filtered);
       }

    }
}
