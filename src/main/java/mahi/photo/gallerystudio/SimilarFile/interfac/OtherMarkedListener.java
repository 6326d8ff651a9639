package mahi.photo.gallerystudio.SimilarFile.interfac;

public interface OtherMarkedListener {
    void photosCleanedOthers(int totalOtherSize);

    void updateDuplicateFoundOthers(int otherListSize);

    void updateMarkedOthers();

    void updateOtherPageDetails(String memoryRegainedOthers, String totalDuplicateOthers, int listSize, Object obj);
}
