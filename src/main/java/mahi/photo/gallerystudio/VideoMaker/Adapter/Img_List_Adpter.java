package mahi.photo.gallerystudio.VideoMaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.VideoMaker.ONclick;

/**
 * The template's picture slots: slot i shows imageUrls[i] (the server's picture, or the cropped
 * file that replaced it; the array is the editor's own, read at each bind) and a tap hands i to the
 * click.
 */
public class Img_List_Adpter extends RecyclerView.Adapter<Img_List_Adpter.SlotHolder> {
    private final Context context;
    private final int totalImage;
    private final String[] imageUrls;
    private final ONclick click;

    public Img_List_Adpter(Context context, int totalImage, String[] imageUrls, ONclick click) {
        this.context = context;
        this.totalImage = totalImage;
        this.imageUrls = imageUrls;
        this.click = click;
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(context).inflate(R.layout.item_img_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        Glide.with(context).load(imageUrls[position]).into(holder.ivSlot);
        holder.itemView.setOnClickListener(v -> click.click_event(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return totalImage;
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        ImageView ivSlot;

        SlotHolder(View itemView) {
            super(itemView);
            ivSlot = itemView.findViewById(R.id.iv_slot);
        }
    }
}
