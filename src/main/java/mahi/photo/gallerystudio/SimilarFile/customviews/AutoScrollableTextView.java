/*
 * Makes a single-line label whose too-long text scrolls sideways without end. The label reports
 * itself as focused at all times, so the marquee keeps running even while another view holds
 * focus. All three constructors share the same setup.
 */
package mahi.photo.gallerystudio.SimilarFile.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line label that scrolls a long text (a file's path) as a marquee without needing focus.
 */
public class AutoScrollableTextView extends AppCompatTextView {

    public AutoScrollableTextView(Context context) {
        super(context);
        init();
    }

    public AutoScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 means the marquee repeats forever.
        setMarqueeRepeatLimit(-1);
        // The view must be selected for the marquee to start moving.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Without this, the marquee would stop whenever another view took focus.
        return true;
    }
}
