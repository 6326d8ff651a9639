/*
 * One picture folder ("folderName", "folderId" = its bucket id): a grid of its photos, in the saved
 * sort order. A tap opens the photo in the viewer.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.R;

/**
 * Each resume rebuilds the grid from the folder's media. The grid index of a tap is passed
 * straight to open, so the order of the grid and the order of the loaded list must stay the same.
 */
public class AlbumFolderShowActivity extends AppCompatActivity {

    GridView gridView;
    /**
     * Replaced on every resume. MediaAdapter reads this field directly, so a new list shows only
     * once the grid gets an adapter again.
     */
    ArrayList<MediaModel> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        setTitle(getIntent().getStringExtra("folderName"));
        findViewById(R.id.progress).setVisibility(View.GONE);
        gridView = findViewById(R.id.gridViewPhotos);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            GlobalFun.animationPopUp(this, view);
            open(position);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate picks up files added or removed while another
        // screen was on top. A fresh adapter is then set so the grid redraws from the new list.
        media = load(getIntent().getStringExtra("folderId"));
        gridView.setAdapter(new MediaAdapter());
        findViewById(R.id.tvNodata).setVisibility(media.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected ArrayList<MediaModel> load(String folderId) {
        // The list is stored in the shared static as well as returned, because
        // ImageViewScreenActivity with image_type "folder" indexes that same list by the tapped
        // position. An override of load must keep it paired with what open sends.
        GlobalFun.arrayList_photoFromFolder = GlobalFun.photosFromFolderId(this, folderId);
        return GlobalFun.arrayList_photoFromFolder;
    }

    protected void open(int position) {
        Intent intent = new Intent(this, ImageViewScreenActivity.class);
        intent.putExtra("image_type", "folder");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false);
            }
            MediaModel model = media.get(position);
            // Thumbnails are decoded at no more than 300 by 300, with the placeholder shown until
            // the file is loaded.
            Glide.with(parent.getContext()).load(model.getMediaPath()).placeholder(R.drawable.placeholder)
                    .override(300, 300).into((ImageView) convertView.findViewById(R.id.imgView));
            // The badge shows only on videos, so they can be told apart in a grid of mixed items.
            convertView.findViewById(R.id.imgVideo).setVisibility(model.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
