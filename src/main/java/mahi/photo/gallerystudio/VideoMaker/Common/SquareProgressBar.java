/*
 * Draws progress as a stroked square outline. setProgress clamps the value to 0..100 and requests
 * a redraw. onDraw then walks the four sides clockwise from the top-left corner and draws each
 * side's share of the perimeter.
 */
package mahi.photo.gallerystudio.VideoMaker.Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A render's progress, 0 to 100, drawn as a square outline filled clockwise from the top left.
 */
public class SquareProgressBar extends View {
    private final Paint paint = new Paint();
    private double progress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff8803da);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setProgress(double progress) {
        // Out-of-range values are clamped, for example 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // left is the length of perimeter still to draw. For example, w=100, h=50 and progress 50
        // give 2*(150)*0.5 = 150: the top side (100) is drawn whole, then the right side (50)
        // whole, and the rest draw nothing.
        float left = (float) (2 * (w + h) * progress / 100);
        float[][] sides = {{0, 0, w, 0}, {w, 0, w, h}, {w, h, 0, h}, {0, h, 0, 0}};
        for (float[] side : sides) {
            float length = Math.abs(side[2] - side[0]) + Math.abs(side[3] - side[1]);
            // part is the fraction of this side to draw, kept between 0 and 1. Sides past the
            // progress point get 0 and are drawn with zero length.
            float part = Math.min(1, Math.max(0, left / length));
            canvas.drawLine(side[0], side[1], side[0] + (side[2] - side[0]) * part, side[1] + (side[3] - side[1]) * part, paint);
            left -= length;
        }
    }
}
