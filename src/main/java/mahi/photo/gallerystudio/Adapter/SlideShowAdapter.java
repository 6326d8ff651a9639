/*
 * Pages through full-size images in a ViewPager, one zoomable PhotoView per image, loaded by path
 * with Glide. Each page view is its own key object, and getItemPosition reports every page as
 * gone, so a call to filterNewData rebuilds all pages from the new list; no pager state is kept
 * across saves.
 */
package mahi.photo.gallerystudio.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.AllImageAlbum;
import mahi.photo.gallerystudio.R;

public class SlideShowAdapter extends PagerAdapter {


    private ArrayList<AllImageAlbum> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    View.OnClickListener listener;
    private int pos = 0;


    public SlideShowAdapter(Context context, ArrayList<AllImageAlbum> IMAGES, View.OnClickListener listener) {

        this.context = context;
        this.IMAGES = IMAGES;
        this.listener=listener;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated without attaching, then added to the container by hand below.
        View imageLayout = inflater.inflate(R.layout.sliding_image, view, false);

        final PhotoView imageView = imageLayout.findViewById(R.id.image);
        // Every page shares one tap listener supplied by the caller.
        imageView.setOnClickListener(listener);


        // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk, so
        // revisiting a page can skip reloading the file.
        Glide.with(context).load((IMAGES.get(position).getPath()))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        view.addView(imageLayout, 0);
        // Tags the page with its position so code holding the view can read which image it shows.
        imageLayout.setTag(position);

        return imageLayout;
    }


    @Override
    public int getItemPosition(Object object) {
        // recreate all pages when the data set changes
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the view itself, so the match is the view
        // being that object.
        return view.equals(o);
    }

    @Override
    public void  restoreState(Parcelable state, ClassLoader loader) {
    }


    @Override
    public Parcelable saveState() {
        return null;
    }


    public void filterNewData(ArrayList<AllImageAlbum> arrayListImages) {
        this.IMAGES=arrayListImages;
        notifyDataSetChanged();
    }

}
