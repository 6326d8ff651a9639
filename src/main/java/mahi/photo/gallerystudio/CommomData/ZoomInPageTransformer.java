package mahi.photo.gallerystudio.CommomData;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks ViewPager pages about their centre as they move away from the current position.
 */
public class ZoomInPageTransformer implements ViewPager.PageTransformer {
    public void transformPage(View view, float position) {
        // Position 0 gives scale 1, and position -0.5 or 0.5 gives scale 0.5.
        float scale = position < 0.0f ? position + 1.0f : Math.abs(1.0f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0.5f * view.getHeight());
        // Pages beyond one page away get alpha 0 and are hidden.
        view.setAlpha((position < -1.0f || position > 1.0f) ? 0.0f : 1.0f - (scale - 1.0f));
    }
}
