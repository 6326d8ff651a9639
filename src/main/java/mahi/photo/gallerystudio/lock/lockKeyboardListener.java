package mahi.photo.gallerystudio.lock;

/** Delivered every time a button is clicked in the keyboard. */
public interface lockKeyboardListener {

    void onButtonClick(lockButtonsViews button);
}
