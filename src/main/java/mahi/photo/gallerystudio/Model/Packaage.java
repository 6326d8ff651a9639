/*
 * Empty class with no fields, methods or declared supertype.
 */
package mahi.photo.gallerystudio.Model;

public class Packaage {
}
