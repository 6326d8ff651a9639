/*
 * A Places photo in the viewer: pages the pictures of the place that LocationFolderShowActivity
 * shows, starting at the one tapped ("folder_path" is that picture's path).
 */
package mahi.photo.gallerystudio.Activity;

import android.provider.MediaStore;

import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.ListItems;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelContentItem;

/**
 * Builds its pager source from the Places rows instead of a GlobalFun list, and finds the opened
 * photo by its path.
 */
public class LocationImageviewActivity extends ImageViewScreenActivity {

    @Override
    protected ArrayList<MediaModel> sourceList() {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (LocationFolderShowActivity.items != null) {
            for (ListItems item : LocationFolderShowActivity.items) {
                if (item instanceof ModelContentItem) {
                    String path = item.getAl_imagepath();
                    // Any path not ending in .jpg, .jpeg, .png, .gif or .webp counts as a video
                    // and is dropped from the pager. Case is ignored, so "a/B.JPG" counts as an
                    // image.
                    boolean video = !path.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)$");
                    list.add(new MediaModel(item.getId(), video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, "", item.getMediaBucketId(), item.getMediaParent(), path));
                }
            }
        }
        // When there are no content rows, one entry built from the extras keeps the viewer from
        // starting empty.
        if (list.isEmpty()) {
            list.add(new MediaModel(0, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, "", "", getIntent().getStringExtra("folder_name"), getIntent().getStringExtra("folder_path")));
        }
        return list;
    }

    @Override
    protected int openedPosition(ArrayList<MediaModel> source) {
        // The search is by exact path. If it finds nothing it returns -1, and the base class then
        // opens the first page.
        String path = getIntent().getStringExtra("folder_path");
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getMediaPath().equals(path)) return i;
        }
        return -1;
    }
}
