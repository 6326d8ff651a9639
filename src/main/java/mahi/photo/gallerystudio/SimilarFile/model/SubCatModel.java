package mahi.photo.gallerystudio.SimilarFile.model;

import java.io.Serializable;

/**
 * Element of CategoryModel's sub-category list and GlobalData's more-apps list; nothing reads its
 * members.
 */
public class SubCatModel implements Serializable {
}
