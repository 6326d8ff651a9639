/*
 * Lists the image and video files in WhatsApp/Media/.Statuses under external storage in a
 * three-column grid, newest first. onResume rebuilds the shared statuses list and notifies the
 * inner StatusAdapter. The adapter picks a video or image holder for each file type and shows a
 * check mark on files already copied into GlobalFun.createGalleryDirectory(). A tap opens a
 * preview dialog with save and share, and a long press saves at once; both arrive through the
 * RecyclerClick_Listener methods with the row's adapter position. save copies the file, rescans
 * it, reports the outcome in a toast and rebinds the grid so the check marks update.
 */
package mahi.photo.gallerystudio.WAStatusSaver.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import mahi.photo.gallerystudio.Activity.VideoPlayViewActivity;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.WAStatusSaver.Adapter.ItemViewHolder;
import mahi.photo.gallerystudio.WAStatusSaver.recycler.ImageViewHolder;
import mahi.photo.gallerystudio.WAStatusSaver.recycler.RecyclerClick_Listener;
import mahi.photo.gallerystudio.WAStatusSaver.recycler.VideoViewHolder;

/**
 * The WhatsApp statuses (pictures and videos in WhatsApp/Media/.Statuses under external storage),
 * newest first, reloaded on each resume since the screen asks for the storage permissions there.
 * A tap opens a preview with save and share; a long press saves at once. A status already copied
 * into the gallery's folder (GlobalFun.createGalleryDirectory) shows its check mark.
 */
public class WAFragment extends Fragment implements RecyclerClick_Listener {
    /**
     * These are the view-type codes returned by type(). -1 marks a file that is not a status and
     * is dropped in onResume, so the adapter only ever sees 0 or 1.
     */
    private static final int TYPE_IMAGE = 0, TYPE_VIDEO = 1;
    /**
     * Shared by the fragment and StatusAdapter. onResume clears and refills it; all other code
     * reads it by position.
     */
    private final ArrayList<File> statuses = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wa, container, false);
        recyclerView = view.findViewById(R.id.rv_wa_status);
        emptyView = view.findViewById(R.id.tv_wa_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter is attached before any data exists; it reports 0 items until onResume fills
        // the list.
        recyclerView.setAdapter(new StatusAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so that coming back to the fragment does not add each file
        // twice.
        statuses.clear();
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the empty view shows.
        if (files != null) {
            for (File file : files) {
                // Folders and files with unknown extensions are skipped, which keeps
                // getItemViewType from ever returning -1.
                if (file.isFile() && type(file) >= 0) {
                    statuses.add(file);
                }
            }
        }
        // Sorts by lastModified in descending order, so the newest file comes first. Ties keep the
        // listing order because List.sort is stable.
        statuses.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        emptyView.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private static int type(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        // Takes the text after the last dot. A name with no dot gives lastIndexOf -1, so the whole
        // name is used (for example "status"); it matches neither list and the file gets -1. The
        // name is lowercased first, so "IMG.JPG" still counts as an image.
        String extension = name.substring(name.lastIndexOf('.') + 1);
        if (Arrays.asList("jpg", "jpeg", "png", "webp", "gif").contains(extension)) {
            return TYPE_IMAGE;
        }
        return Arrays.asList("mp4", "3gp", "mkv").contains(extension) ? TYPE_VIDEO : -1;
    }

    /**
     * The copy keeps the status's file name, so whether that path exists is what marks a status as
     * saved. Two statuses with the same name map to the same copy.
     */
    private static File savedCopy(File status) {
        return new File(GlobalFun.createGalleryDirectory(), status.getName());
    }

    private void save(File status) {
        File copy = savedCopy(status);
        if (GlobalFun.copyFileToOther(status.getPath(), copy.getPath())) {
            // The media store is rescanned only after a successful copy.
            GlobalFun.refreshMediaStore(requireContext(), copy);
            Toast.makeText(getContext(), "Saved to " + copy.getParent(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Could not save", Toast.LENGTH_SHORT).show();
        }
        // Rebinds every row so the saved file's check mark appears.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, int position) {
        File status = statuses.get(position);
        Dialog dialog = new Dialog(requireContext());
        // Inflated with no parent, so the dialog's window, not a container, sizes the layout.
        ItemViewHolder holder = new ItemViewHolder(getLayoutInflater().inflate(R.layout.item_wa_preview, null));
        dialog.setContentView(holder.itemView);
        Glide.with(this).load(status).into(holder.imageView);
        // Only videos open the player when the preview image is tapped; the file path is passed as
        // the "medium" extra.
        if (type(status) == TYPE_VIDEO) {
            holder.imageView.setOnClickListener(v -> startActivity(new Intent(getContext(), VideoPlayViewActivity.class).putExtra("medium", status.getPath())));
        }
        holder.save.setOnClickListener(v -> {
            save(status);
            dialog.dismiss();
        });
        holder.share.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType(type(status) == TYPE_VIDEO ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", status))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share status"));
        });
        dialog.show();
    }

    @Override
    public void onLongClick(View view, int position) {
        save(statuses.get(position));
    }

    private class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return type(statuses.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return viewType == TYPE_VIDEO
                    ? new VideoViewHolder(inflater.inflate(R.layout.item_wa_video, parent, false))
                    : new ImageViewHolder(inflater.inflate(R.layout.item_wa_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File status = statuses.get(position);
            // The holder class was chosen in onCreateViewHolder from the same type(), so this cast
            // matches the file.
            View check = holder instanceof VideoViewHolder ? ((VideoViewHolder) holder).imageViewCheck : ((ImageViewHolder) holder).imageViewCheck;
            ImageView image = holder instanceof VideoViewHolder ? ((VideoViewHolder) holder).imageView : ((ImageViewHolder) holder).imageView;
            // The check mark shows when a file with the same name exists in the gallery folder.
            check.setVisibility(savedCopy(status).exists() ? View.VISIBLE : View.GONE);
            Glide.with(WAFragment.this).load(status).into(image);
            // Routes the tap through the fragment's listener methods with the row's current
            // adapter position.
            holder.itemView.setOnClickListener(v -> WAFragment.this.onClick(v, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                WAFragment.this.onLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so no tap follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }
}
