/*
 * Shows a category's templates as rows in a RecyclerView. Each row gets its name and a
 * Glide-loaded thumbnail from the CateVideoModel at its position. A tap on a row reports that
 * row's current adapter position to the listener given to setOnVideoClick. The adapter keeps the
 * caller's list itself rather than a copy, so after the caller changes that list it must call a
 * notify method.
 */
package mahi.photo.gallerystudio.VideoMaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.VideoMaker.Model.CateVideoModel;

/**
 * The templates of a category: each shows its thumbnail and name, and a tap hands its position to
 * the listener.
 */
public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.VideoHolder> {
    private final Context context;
    private final ArrayList<CateVideoModel> cateVideoModels;
    /**
     * Optional listener; while it is null, taps on rows are ignored.
     */
    private OnItemVideoClicked onItemVideoClicked;

    public interface OnItemVideoClicked {
        void onItemClickVideo(int position);
    }

    public CategoryVideoAdapter(Context context, ArrayList<CateVideoModel> cateVideoModels) {
        this.context = context;
        this.cateVideoModels = cateVideoModels;
    }

    public void setOnVideoClick(OnItemVideoClicked onItemVideoClicked) {
        this.onItemVideoClicked = onItemVideoClicked;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_category_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        CateVideoModel model = cateVideoModels.get(position);
        holder.tvName.setText(model.getVideo_name());
        Glide.with(context).load(model.getVideo_image()).into(holder.ivThumb);
        // The position is read when the tap happens, not when the row was bound, so a row that
        // moved since binding still reports where it is now. It can be RecyclerView.NO_POSITION
        // (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemVideoClicked != null) {
                onItemVideoClicked.onItemClickVideo(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list each time, so the count follows that list once the adapter is
        // notified.
        return cateVideoModels.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvName;

        VideoHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_video_thumb);
            tvName = itemView.findViewById(R.id.tv_video_name);
        }
    }
}
