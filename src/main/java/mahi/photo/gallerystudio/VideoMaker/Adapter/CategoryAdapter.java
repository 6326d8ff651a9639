/*
 * Shows template categories in a RecyclerView, binding each row's name and loading its picture
 * with Glide. A tap passes the category's name and its total-page value to the listener set
 * through setOnClick. Taps are ignored until a listener is set.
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
import mahi.photo.gallerystudio.VideoMaker.Model.CategoryModel;

/**
 * The template categories in a row: each shows its picture and name, and a tap hands the category
 * and its page to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private final Context context;
    private final ArrayList<CategoryModel> categoryModels;
    /**
     * Stays null until setOnClick is called; the null check on tap guards against that.
     */
    private OnItemClicked onItemClicked;

    public interface OnItemClicked {
        void onItemClick(String categoryName, String totalPage);
    }

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categoryModels) {
        this.context = context;
        this.categoryModels = categoryModels;
    }

    public void setOnClick(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        CategoryModel model = categoryModels.get(position);
        holder.tvCategory.setText(model.getCategory());
        // Glide ties the load to the ImageView, so a recycled holder drops its earlier load and
        // does not show the wrong picture.
        Glide.with(context).load(model.getIv_Category()).into(holder.ivCategory);
        // The listener field is read at tap time, so setOnClick takes effect even for rows that
        // were already bound. The lambda holds the model from this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClicked != null) {
                onItemClicked.onItemClick(model.getCategory(), model.getTotalPage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used as given, so later changes to it need a
        // notify call before the rows update.
        return categoryModels.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView ivCategory;
        TextView tvCategory;

        CategoryHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder rather than on every bind.
            ivCategory = itemView.findViewById(R.id.iv_category);
            tvCategory = itemView.findViewById(R.id.tv_category);
        }
    }
}
