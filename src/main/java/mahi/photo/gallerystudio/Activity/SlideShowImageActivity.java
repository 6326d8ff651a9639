/*
 * Runs an automatic full-screen slideshow over the static ImageViewScreenActivity.arrayListData
 * list, starting at the position passed in the intent. A ViewPager with SimplePagerAdapter shows
 * each item as a zoomable PhotoView, and a Handler moves one page on every two seconds, after a
 * one-second start, until the last item, then finishes. A touch or back press first stops the
 * Handler; a second one leaves.
 */
package mahi.photo.gallerystudio.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import mahi.photo.gallerystudio.CommomData.CustomViewPager;
import mahi.photo.gallerystudio.CommomData.ZoomInPageTransformer;
import mahi.photo.gallerystudio.R;

public class SlideShowImageActivity extends AppCompatActivity {

    public Handler handler;
    public Runnable runnable;
    public CustomViewPager viewPager;
    public int currentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getExtras must be non-null; the default 0 applies only when the bundle has no position
        // entry.
        currentPos = getIntent().getExtras().getInt("position", 0);

        try {
            viewPager = findViewById(R.id.viewpager);
            viewPager.setAdapter(new SimplePagerAdapter());
            viewPager.setCurrentItem(currentPos);
            viewPager.setPageTransformer(false, new ZoomInPageTransformer());
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stores itself in runnable so it can repost itself. Example: with 3 items
                    // from position 0, pages 1 and 2 show at 1 s and 3 s, and at 5 s the check 2 +
                    // 1 < 3 fails and the activity finishes.
                    runnable = this;
                    if (currentPos + 1 < ImageViewScreenActivity.arrayListData.size()) {
                        viewPager.setCurrentItem(++currentPos, true);
                        handler.postDelayed(runnable, 2000);
                    } else {
                        finish();
                    }
                }
            }, 1000);

            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    motionEvent.getAction();
                    // Every touch event counts as a back press and is not consumed, so the pager
                    // still gets it; a later event of the same gesture can reach the second branch
                    // of onBackPressed and close the screen.
                    onBackPressed();
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The first call drops all pending slides and nulls handler, keeping the current image
            // on screen; only a call after that finishes through super.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            } else {
                super.onBackPressed();
                System.gc();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public class SimplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ImageViewScreenActivity.arrayListData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            PhotoView photoView = new PhotoView(viewGroup.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // override(800, 800) makes Glide decode each image at that reduced size rather than
            // full resolution.
            Glide.with(viewGroup.getContext()).load(ImageViewScreenActivity.arrayListData.get(position).getMediaPath()).override(800, 800).into(photoView);
            viewGroup.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Page keys are the PhotoViews from instantiateItem, so the lookup succeeds only if
            // the list holds that same object; otherwise POSITION_NONE makes the pager recreate
            // the page after notifyDataSetChanged.
            if (ImageViewScreenActivity.arrayListData.contains(object)) {
                return ImageViewScreenActivity.arrayListData.indexOf(object);
            }
            return POSITION_NONE;
        }
    }
}
