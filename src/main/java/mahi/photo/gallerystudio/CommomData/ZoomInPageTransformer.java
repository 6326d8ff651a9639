package mahi.photo.gallerystudio.CommomData;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomInPageTransformer implements ViewPager.PageTransformer {
    public void transformPage(View view, float f) {
        float scale = f < 0.0f ? f + 1.0f : Math.abs(1.0f - f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(((float) view.getWidth()) * 0.5f);
        view.setPivotY(0.5f * ((float) view.getHeight()));
        view.setAlpha((f < -1.0f || f > 1.0f) ? 0.0f : 1.0f - (scale - 1.0f));
    }
}
