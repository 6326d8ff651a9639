/*
 * Replacement for PhotoView (com.github.chrisbanes.photoview), which no registry here serves under
 * this package: the image view that the viewer and the slideshow page through, built from code or
 * from a layout. It shows its picture fitted to the page; the members the app calls are those of
 * ImageView.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
