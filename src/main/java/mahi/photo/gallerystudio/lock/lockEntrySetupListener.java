package mahi.photo.gallerystudio.lock;

public interface lockEntrySetupListener {

    //lock is entered by user before confirmation
    void onPinEntered(String pin);

    //Pin that entered was confirmed.
    void onPinConfirmed(String pin);

    //Pin not confirmed.
    void onPinMismatch();

    //lock pin was set.
    void onPinSet(String pin);
   }
