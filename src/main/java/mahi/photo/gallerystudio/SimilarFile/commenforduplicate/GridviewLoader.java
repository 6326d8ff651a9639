package mahi.photo.gallerystudio.SimilarFile.commenforduplicate;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;

/**
 * Task that loads an item's image into its grid cell and restores the
 * cell's check box state.
 */
public class GridviewLoader extends AsyncTask<ImageItem, Void, String> {

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    private final WeakReference<ImageView> imageViewReference;
    private final WeakReference<CheckBox> checkBoxReference;

    Boolean checked;

    public GridviewLoader(Context context, ImageView imageView, CheckBox checkBox, ImageLoader imgloader, DisplayImageOptions options) {

        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<ImageView>(imageView);

        checkBoxReference = new WeakReference<CheckBox>(checkBox);
        imageLoader = imgloader;
        displayOptions = options;
    }

    // Read the image path and check state in background.
    @Override
    public String doInBackground(ImageItem... params) {

        String imagePath = params[0].getImage();
        checked = params[0].isImageCheckBox();
        return imagePath;
    }
    // Once complete, see if ImageView is still around and display the image.
    @Override
    public void onPostExecute(String path) {

        super.onPostExecute(path);
        if (imageViewReference != null) {
            final ImageView imageView = imageViewReference.get();
            final CheckBox checkBox = checkBoxReference.get();

            if (imageView != null) {

                if (path != null) {

                    imageLoader.displayImage("file:///"+ Uri.decode(path), imageView, displayOptions);

                    checkBox.setChecked(checked);

                } else {

                    imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.img_no_media));
                }
            }
        }
    }

}
