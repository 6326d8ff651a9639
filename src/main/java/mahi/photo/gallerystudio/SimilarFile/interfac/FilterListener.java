/*
 * Delivers a chosen Extension through three methods: a general one, and one each for documents and
 * others.
 */
package mahi.photo.gallerystudio.SimilarFile.interfac;

import mahi.photo.gallerystudio.SimilarFile.model.Extension;

public interface FilterListener {
    void getExtension(Extension extension);

    void getExtensionDocuments(Extension extension);

    void getExtensionOthers(Extension extension);
}
