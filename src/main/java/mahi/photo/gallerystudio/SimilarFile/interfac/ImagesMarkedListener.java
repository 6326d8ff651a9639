package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.io.Serializable;

public interface ImagesMarkedListener extends Serializable {
    void photosCleanedImages(int totalPhotoSize);

    void updateDuplicateFoundImages(int imageListSize);

    void updateMarkedImages();

    void updatePhotoPageDetails(String memoryRegainedPhotos, String totalDuplicatePhotos, int position, Object obj);
}
