/*
 * Empty subclass of ModelImageFolder that inherits every field and method.
 */
package mahi.photo.gallerystudio.Model;

public class ModelVideoFolder extends ModelImageFolder {
}
