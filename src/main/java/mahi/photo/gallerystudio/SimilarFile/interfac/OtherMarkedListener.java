/*
 * Callbacks for other-file duplicate results; unlike the audio, document, image and video sets,
 * this interface is not Serializable.
 */
package mahi.photo.gallerystudio.SimilarFile.interfac;

public interface OtherMarkedListener {
    void filesCleanedOthers(int cleanedCount);

    void updateDuplicateFoundOthers(int otherListSize);

    void updateMarkedOthers();

    void updateOtherPageDetails(String memoryRegainedOthers, String totalDuplicateOthers, int listSize, Object obj);
}
