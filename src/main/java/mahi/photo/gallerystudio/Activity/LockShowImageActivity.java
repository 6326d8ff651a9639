/*
 * The screen reads the private list from DataBaseHelper once and shows the entry chosen by index.
 * The toolbar title comes from the entry's media path, while the picture or video is loaded from
 * its new path. A video plays in a VideoView with playback controls; anything else is drawn by
 * Glide into the ImageView.
 */
package mahi.photo.gallerystudio.Activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import java.io.File;

import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.Model.ModelMediaLock;
import mahi.photo.gallerystudio.R;

/** Shows one hidden file of the Vault: the one at extra "position" in the Vault grid's order. */
public class LockShowImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_show_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        // The position defaults to 0 and is used as given, with no bounds check here. It must
        // match the order getPrivateData returns.
        ModelMediaLock modelMedia = dataBaseHelper.getPrivateData().get(getIntent().getIntExtra("position", 0));
        // The helper is closed straight after the one read, since nothing else on the screen uses
        // it.
        dataBaseHelper.close();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is the name from getMediaPath, while the content below is loaded from
        // getMediaNewPath.
        toolbar.setTitle(new File(modelMedia.getMediaPath()).getName());
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (modelMedia.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            VideoView videoView = findViewById(R.id.vvPrivate);
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(modelMedia.getMediaNewPath());
            videoView.start();
        } else {
            ImageView imageView = findViewById(R.id.ivPrivate);
            Glide.with(this).load(modelMedia.getMediaNewPath()).into(imageView);
        }
    }
}
