/*
 * Image duplicate callbacks: cleaned count, found count, mark refresh, and page totals as two
 * strings with a position and an untyped payload.
 */
package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.io.Serializable;

public interface ImagesMarkedListener extends Serializable {
    void filesCleanedImages(int cleanedCount);

    void updateDuplicateFoundImages(int imageListSize);

    void updateMarkedImages();

    void updatePhotoPageDetails(String memoryRegainedPhotos, String totalDuplicatePhotos, int position, Object obj);
}
