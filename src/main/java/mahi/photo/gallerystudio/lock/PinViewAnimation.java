/*
 * Runs short property animations on lock views: a fade-in when a digit is entered, a horizontal
 * shake on error, and a delayed fade-out. Each call starts its own animator at once.
 */
package mahi.photo.gallerystudio.lock;

import android.animation.ObjectAnimator;
import android.view.View;

/** Contains animation related actions for the PIN views. */
public class PinViewAnimation {

    /**
     * Entered Pin Animation.
     */
    public static void pinEnteredAnimation(lockImageView view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 0.4f, 0.8f, 1f);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    public static void pinErrorAnimation(lockImageView view) {
        // Shakes up to 8 pixels each way over 200 ms, and a repeat count of 2 plays it three times
        // in all.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", -2f, -4f, -6f, -8f, -6f, -4f, -2f, 0f, 2f, 4f, 6f, 8f, 6f, 4f, 2f, 0f);
        objectAnimator.setDuration(200);
        objectAnimator.setRepeatCount(2);
        objectAnimator.start();
    }

    public static void fadeOutView(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.8f, 0.5f, 0.3f, 0f);
        // Waits 5 seconds, then fades to fully transparent in 200 ms while the view keeps its
        // place in the layout.
        objectAnimator.setStartDelay(5000);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }
}
