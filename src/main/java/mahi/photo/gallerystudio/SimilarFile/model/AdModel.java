package mahi.photo.gallerystudio.SimilarFile.model;

/**
 * Element of GlobalData's ad lists; nothing reads its members.
 */
public class AdModel {
}
