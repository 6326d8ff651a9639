/*
 * One video folder ("folderName", "folderId" = its bucket id): the grid of AlbumFolderShowActivity
 * over the folder's videos. A tap plays the video.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Intent;

import java.util.ArrayList;

import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.Model.MediaModel;

public class VideosFolderShowActivity extends AlbumFolderShowActivity {

    @Override
    protected ArrayList<MediaModel> load(String folderId) {
        GlobalFun.arrayList_videoFromFolder = GlobalFun.videosFromFolderId(this, folderId);
        return GlobalFun.arrayList_videoFromFolder;
    }

    @Override
    protected void open(int position) {
        Intent intent = new Intent(this, VideoPlayViewActivity.class);
        intent.putExtra("medium", media.get(position).getMediaPath());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }
}
