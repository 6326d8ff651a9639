/*
 * Callback contract that reports a clicked view together with its position.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.view.View;

public interface ONclick {

    void click_event(View v , int pos);
}
