/*
 * Empty concrete subclass of the abstract ModelLocationsAlbums that adds no members.
 */
package mahi.photo.gallerystudio.Model;

public class AdLocation extends ModelLocationsAlbums {
}
