/*
 * Callbacks that deliver a list row's position on a click or a long click.
 */
package mahi.photo.gallerystudio.Fragment;

public interface PackOnClickListnerMoment
{
    void onRowClicked(int position);

    void onRowLongClicked(int position);
}
