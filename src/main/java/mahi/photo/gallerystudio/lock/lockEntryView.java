/*
 * Holds the PIN being typed and mirrors it in four dot views. sendKey takes one key at a time,
 * adding or removing a digit, and at four digits calls onPinComplete. The check that runs depends
 * on the last mode set. Authenticate compares the entry with the PIN saved in SharedPref under
 * dPinLock. Setup asks for the PIN twice and reports entered, confirmed or mismatch. Setting
 * either mode drops the other mode's listener and clears the typed digits.
 */
package mahi.photo.gallerystudio.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.R;

/** The row of PIN dots and the entry behind it: digits, delete, and the check of a complete PIN. */
public class lockEntryView extends LinearLayout {

    /**
     * Sizes both the dots array and the completion check.
     */
    private static final int PIN_LENGTH = 4;

    private final lockImageView[] dots = new lockImageView[PIN_LENGTH];
    private final StringBuilder pin = new StringBuilder();
    private lockEntryAuthenticationListener authenticationListener;
    private lockEntrySetupListener setupListener;
    private String firstPin;

    public lockEntryView(Context context) {
        super(context);
        init();
    }

    public lockEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 16dp to pixels; at density 2 this gives 32 px dots with a 16 px margin on every
        // side.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = new lockImageView(getContext());
            dots[i].setImageResource(R.drawable.lock_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dots[i], params);
        }
    }

    public void setModeAuthenticate(lockEntryAuthenticationListener listener) {
        authenticationListener = listener;
        setupListener = null;
        clearPin();
    }

    public void setModeSetup(lockEntrySetupListener listener) {
        setupListener = listener;
        authenticationListener = null;
        firstPin = null;
        clearPin();
    }

    public void sendKey(lockButtonsViews button) {
        if (button == lockButtonsViews.BUTTON_DELETE) {
            if (pin.length() > 0) {
                pin.deleteCharAt(pin.length() - 1);
                // After the delete, the new length is the index of the dot that was lit last.
                dots[pin.length()].setSelected(false);
            }
        } else if (button != lockButtonsViews.BUTTON_DOT && pin.length() < PIN_LENGTH) {
            // Appends the button's ordinal, so the digit typed is that constant's position in
            // lockButtonsViews.
            pin.append(button.ordinal());
            dots[pin.length() - 1].setSelected(true);
            if (pin.length() == PIN_LENGTH) {
                onPinComplete(pin.toString());
            }
        }
    }

    private void onPinComplete(String entered) {
        // Cleared before the listeners run, so the next entry starts empty.
        clearPin();
        if (authenticationListener != null) {
            // If no PIN is saved, equals(null) is false and every entry counts as wrong.
            if (entered.equals(SharedPref.getSharedPrefData(getContext(), SharedPref.dPinLock))) {
                authenticationListener.onPinCorrect();
            } else {
                animateError();
                authenticationListener.onPinWrong();
            }
        } else if (setupListener != null) {
            if (firstPin == null) {
                firstPin = entered;
                setupListener.onPinEntered(entered);
            } else if (firstPin.equals(entered)) {
                setupListener.onPinConfirmed(entered);
            } else {
                // A mismatch returns setup to its first step, so the user must enter a new PIN
                // twice.
                firstPin = null;
                animateError();
                setupListener.onPinMismatch();
            }
        }
    }

    private void animateError() {
        for (lockImageView dot : dots) {
            dot.animateError();
        }
    }

    public void clearPin() {
        pin.setLength(0);
        for (lockImageView dot : dots) {
            dot.setSelected(false);
        }
    }
}
