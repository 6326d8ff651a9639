/*
 * The photo viewer. The caller names its list with "image_type" (moment, fav, createalbum or
 * folder) and the photo opened with "position", an index into that list. The viewer pages the list's
 * photos (videos open in the player instead), keeps them in arrayListData for the slideshow,
 * makes the photo shown a favourite or no longer one, and starts the slideshow from it.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.R;

/**
 * The page index and arrayListData stay aligned: both the favourite button and the slideshow read
 * the current item of this list.
 */
public class ImageViewScreenActivity extends AppCompatActivity {

    /** The photos paged here, in the caller's order; SlideShowImageActivity pages the same list. */
    public static ArrayList<MediaModel> arrayListData = new ArrayList<>();
    ViewPager viewPager;
    TextView tvFavourite;
    DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dataBaseHelper = new DataBaseHelper(this);

        ArrayList<MediaModel> source = sourceList();
        // The position indexes the unfiltered source, videos included. The photo is looked up here
        // and found again after the videos are dropped.
        int position = openedPosition(source);
        // A position outside the source leaves no opened photo, and the pager then starts on its
        // first page.
        MediaModel opened = position >= 0 && position < source.size() ? source.get(position) : null;
        // A fresh list is built on every create. For example, with source [A, video V, B] and
        // position 2, opened is B, arrayListData is [A, B] and the pager opens on page 1.
        arrayListData = new ArrayList<>();
        for (MediaModel model : source) {
            if (model.getMediaType() != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) arrayListData.add(model);
        }

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        // indexOf gives -1 when opened is null or is a video. Math.max turns that into the first
        // page.
        viewPager.setCurrentItem(Math.max(0, arrayListData.indexOf(opened)));
        // The listener is added after setCurrentItem, so the first jump cannot call showFavourite
        // before tvFavourite is assigned. The label is set once explicitly at the end of onCreate.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFavourite();
            }
        });

        tvFavourite = findViewById(R.id.tvFavourite);
        tvFavourite.setOnClickListener(v -> {
            // This click can only happen with a non-empty list, because showFavourite hides the
            // button when the list is empty.
            MediaModel model = arrayListData.get(viewPager.getCurrentItem());
            if (dataBaseHelper.getFavoriteData(model.getMediaId())) {
                dataBaseHelper.removeFromFavorite(model.getMediaId());
            } else {
                dataBaseHelper.addToFavorite(model);
            }
            showFavourite();
        });
        findViewById(R.id.tvSlideshow).setOnClickListener(v -> {
            Intent intent = new Intent(this, SlideShowImageActivity.class);
            // The position is an index into the filtered arrayListData, which
            // SlideShowImageActivity pages.
            intent.putExtra("position", viewPager.getCurrentItem());
            startActivity(intent);
        });
        showFavourite();
    }

    /** The list the caller's "image_type" names. */
    protected ArrayList<MediaModel> sourceList() {
        // String.valueOf turns a missing extra into "null", so the switch never gets null and
        // falls to the moment list.
        String type = String.valueOf(getIntent().getStringExtra("image_type"));
        switch (type) {
            case "fav":
                return GlobalFun.arrayListFav;
            case "createalbum":
                return GlobalFun.arrayListPhotos;
            case "folder":
                return GlobalFun.arrayList_photoFromFolder;
            default:
                return GlobalFun.arrayListMomentTime;
        }
    }

    /**
     * By default the extra is an index into the source list, and the source is ignored. Subclasses
     * may search the source instead.
     */
    protected int openedPosition(ArrayList<MediaModel> source) {
        return getIntent().getIntExtra("position", 0);
    }

    void showFavourite() {
        // With nothing to page there is no current photo to read, so the button is hidden instead.
        if (arrayListData.isEmpty()) {
            tvFavourite.setVisibility(View.GONE);
            return;
        }
        boolean favourite = dataBaseHelper.getFavoriteData(arrayListData.get(viewPager.getCurrentItem()).getMediaId());
        tvFavourite.setText(favourite ? "Unfavourite" : "Favourite");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataBaseHelper.close();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return arrayListData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView, which can be zoomed, loaded at no more than 800 by
            // 800. destroyItem removes it again.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(container.getContext()).load(arrayListData.get(position).getMediaPath()).override(800, 800).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
