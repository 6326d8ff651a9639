/*
 * Adapters implement it to supply the fast-scroll bubble text for a position.
 */
package mahi.photo.gallerystudio.CommomData.CustomViews;

public interface BubbleTextGetter {

    String getTextToShowInBubble(int pos);
}
