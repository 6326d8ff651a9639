/*
 * Image view for one PIN dot that plays the entry fade whenever it becomes selected and plays the
 * shake when animateError is called.
 */
package mahi.photo.gallerystudio.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class lockImageView extends ImageView {

    public lockImageView(Context context) {
        super(context);
    }

    public lockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public lockImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Deselecting plays no animation, so dots cleared after a delete or a reset change at
        // once.
        if (selected) PinViewAnimation.pinEnteredAnimation(this);
    }

    public void animateError() {
        PinViewAnimation.pinErrorAnimation(this);
    }

}
