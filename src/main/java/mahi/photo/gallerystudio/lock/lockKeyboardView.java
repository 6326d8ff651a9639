/*
 * A custom LinearLayout that inflates a PIN keypad and turns taps on its twelve keys (ten digits,
 * dot, delete) into lockButtonsViews values for a lockEntryView. Each constructor calls init,
 * which inflates the layout, looks up the key views, wires their click listeners, then adds the
 * keypad to fill this view. Every tap plays GlobalFun.animationPopUp on the pressed key, may
 * vibrate depending on a stored preference, and then forwards the key. The entry view reference,
 * set through setEntryView, is the only state shared between the listeners and outside callers.
 */
package mahi.photo.gallerystudio.lock;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.R;

public class lockKeyboardView extends LinearLayout {

    RelativeLayout relPin0;
    RelativeLayout relPin1;
    RelativeLayout relPin2;
    RelativeLayout relPin3;
    RelativeLayout relPin4;
    RelativeLayout relPin5;
    RelativeLayout relPin6;
    RelativeLayout relPin7;
    RelativeLayout relPin8;
    RelativeLayout relPin9;
    RelativeLayout relPinDelete;
    RelativeLayout relPinDot;
    /**
     * Receiver of key presses. It is null until setEntryView is called, and while it is null a tap
     * still animates and may vibrate but its key is silently dropped.
     */
    private lockEntryView entryView;

    public lockKeyboardView(Context context) {
        super(context);
        init();
    }

    public lockKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public lockKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The order matters: setupButtons must fill the key fields before setupListeners dereferences
     * them. If the layout lacks any of the twelve ids, findViewById returns null and setting that
     * listener throws a NullPointerException during construction.
     */
    private void init() {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflating with a null parent returns the layout's root without attaching it. Its size is
        // then set by the MATCH_PARENT params when addView runs below.
        View keyboardView = inflate(getContext(), R.layout.lock_pin_keyboard, null);
        setupButtons(keyboardView);
        setupListeners(lockKeyboardView.this.getContext());
        addView(keyboardView, layoutParams);
    }

    private void setupButtons(View keyboardView) {

        // Each field is tied to one layout id. For example, rel7 becomes relPin7, which later
        // sends BUTTON_7, so renaming an id in the layout means updating this mapping.
        relPin0 = keyboardView.findViewById(R.id.rel0);
        relPin1 = keyboardView.findViewById(R.id.rel1);
        relPin2 = keyboardView.findViewById(R.id.rel2);
        relPin3 = keyboardView.findViewById(R.id.rel3);
        relPin4 = keyboardView.findViewById(R.id.rel4);
        relPin5 = keyboardView.findViewById(R.id.rel5);
        relPin6 = keyboardView.findViewById(R.id.rel6);
        relPin7 = keyboardView.findViewById(R.id.rel7);
        relPin8 = keyboardView.findViewById(R.id.rel8);
        relPin9 = keyboardView.findViewById(R.id.rel9);
        relPinDelete = keyboardView.findViewById(R.id.relDelete);
        relPinDot = keyboardView.findViewById(R.id.relDot);

    }

    private void setupListeners(final Context context) {

        // All twelve listeners follow the same animate, vibrate, send sequence. Only the
        // lockButtonsViews constant differs, so a change to that sequence must be repeated in each
        // of them.
        relPin0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_0);
            }
        });

        relPin1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_1);
            }
        });

        relPin2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_2);
            }
        });

        relPin3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_3);
            }
        });

        relPin4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_4);
            }
        });

        relPin5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_5);
            }
        });

        relPin6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_6);
            }
        });

        relPin7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_7);
            }
        });

        relPin8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_8);
            }
        });

        relPin9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_9);
            }
        });

        relPinDot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_DOT);
            }
        });

        // Delete goes through the same sendKey path as the digits. What it does to the entered PIN
        // is decided entirely by the entry view.
        relPinDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalFun.animationPopUp(lockKeyboardView.this.getContext(), v);
                vibrate(v);
                sendKey(lockButtonsViews.BUTTON_DELETE);
            }
        });

    }

    /**
     * Vibration runs only when the dVibrate preference equals the exact string "1" and the device
     * reports a vibrator. Any other stored value skips it, and when it does run it lasts a fixed
     * 50 milliseconds.
     */
    public void vibrate(View view) {
        if (SharedPref.getSharedPrefData(getContext(), SharedPref.dVibrate).equals("1")) {
            Vibrator mgVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (mgVibrator.hasVibrator()) {
                mgVibrator.vibrate(50);
            }
        }
    }

    /**
     * Any exception raised by the entry view is caught and printed here, so that key press is lost
     * but the click handler does not crash the keypad.
     */
    public void sendKey(lockButtonsViews button) {

        try {

            if (entryView != null) {
                entryView.sendKey(button);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The target can be swapped or cleared at any time. Taps after this call go to the new view,
     * and passing null makes later key presses do nothing beyond animation and vibration.
     */
    public void setEntryView(lockEntryView entryView) {
        this.entryView = entryView;
    }
}
