/*
 * Empty subclass of ListItems that adds no fields or behaviour.
 */
package mahi.photo.gallerystudio.Model;

public class AdItem extends ListItems {
}
