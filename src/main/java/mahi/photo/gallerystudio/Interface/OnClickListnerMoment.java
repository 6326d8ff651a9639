/*
 * Callback pair for a row's tap and long press, each given the row position.
 */
package mahi.photo.gallerystudio.Interface;

public interface OnClickListnerMoment {
    void onRowClicked(int position);
    void onRowLongClicked(int position);
}
