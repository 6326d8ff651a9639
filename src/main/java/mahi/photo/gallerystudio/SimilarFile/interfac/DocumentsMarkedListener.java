/*
 * Document duplicate callbacks that mirror the audio set, with an int group tag beside the two
 * total strings; implementations must be serializable.
 */
package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.io.Serializable;

public interface DocumentsMarkedListener extends Serializable {
    void filesCleanedDocuments(int cleanedCount);

    void updateDocumentPageDetails(String memoryRegainedDocuments, String totalDuplicateDocuments, int groupTag, Object obj);

    void updateDuplicateFoundDocuments(int documentListSize);

    void updateMarkedDocuments();
}
