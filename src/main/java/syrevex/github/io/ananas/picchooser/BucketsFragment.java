/*
 * Builds the list of image folders (buckets) from the device's media store and shows them in a
 * grid, where tapping a folder asks the hosting SelectPictureActivity to show that bucket's
 * images. One query sorted by folder name and id lets consecutive rows of a folder collapse into
 * BucketItem entries, each keeping its first image path and a running image count. With no
 * images at all, a toast is shown and the host activity is closed.
 */
package syrevex.github.io.ananas.picchooser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import syrevex.github.io.ananas.R;

import java.util.ArrayList;
import java.util.List;

public class BucketsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.gallery, null);

        // Column order matters, because the loop reads index 0 as the file path, 1 as the folder
        // name and 2 as the folder id.
        final String[] columns = { MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID };
        // Folders of the same name stay apart by their id. Within each folder the newest-modified
        // image comes first, so the path kept for a bucket, taken from its first row, is its most
        // recently changed image.
        final String orderBy = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                + " ASC, " + MediaStore.Images.Media.BUCKET_ID + " ASC, "
                + MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        final Cursor imagecursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, orderBy);

        final List<BucketItem> buckets = new ArrayList<BucketItem>();
        BucketItem curBucket = null;

        if (imagecursor != null) {
            if (imagecursor.moveToFirst()) {
                while (!imagecursor.isAfterLast()) {

                    // Rows are sorted by bucket name and id, so consecutive rows of the same bucket are counted together
                    if (curBucket != null
                            && curBucket.id == imagecursor.getInt(2)) {
                        curBucket.images++;
                    } else {
                        curBucket = new BucketItem(imagecursor.getString(1),
                                imagecursor.getString(0), "",
                                imagecursor.getInt(2));
                        buckets.add(curBucket);
                    }

                    imagecursor.moveToNext();
                }
            }
            // The cursor is closed only when the query returned one, so a null result skips
            // straight to the empty-list branch.
            imagecursor.close();
        }

        if (buckets.isEmpty()) {
            Toast.makeText(getActivity(), R.string.syrevex_github_io_ananas_no_images,
                    Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            GridView gridView = v.findViewById(R.id.grid);
            gridView.setAdapter(new GalleryAdapter(getActivity(), buckets));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    ((SelectPictureActivity) getActivity()).showBucket(buckets
                            .get(position).id);

                }
            });
        }

        return v;
    }

}
