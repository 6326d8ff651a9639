package mahi.photo.gallerystudio.lock;

/** Delivered after authentication to its listeners. */
public interface lockEntryAuthenticationListener {
    // lock authenticated successfully
    void onPinCorrect();

    // lock didn't authenticate successfully
    void onPinWrong();
}
