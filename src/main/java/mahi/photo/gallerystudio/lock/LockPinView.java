package mahi.photo.gallerystudio.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import mahi.photo.gallerystudio.R;

/** The PIN pad: the dots of a lockEntryView over the keys of a lockKeyboardView. */
public class LockPinView extends LinearLayout {

    private lockEntryView entryView;

    public LockPinView(Context context) {
        super(context);
        init();
    }

    public LockPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.lock_pin_view, this);
        entryView = findViewById(R.id.pinEntry);
        lockKeyboardView keyboardView = findViewById(R.id.pinKeyboard);
        keyboardView.setEntryView(entryView);
    }

    /** Checks each complete PIN against the saved one. */
    public void setModeAuthenticate(lockEntryAuthenticationListener listener) {
        entryView.setModeAuthenticate(listener);
    }

    /** Asks for a new PIN, then for the same PIN again. */
    public void setModeSetup(lockEntrySetupListener listener) {
        entryView.setModeSetup(listener);
    }

    public void clearPin() {
        entryView.clearPin();
    }
}
