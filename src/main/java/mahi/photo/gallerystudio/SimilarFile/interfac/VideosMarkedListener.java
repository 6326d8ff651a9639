package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.io.Serializable;

public interface VideosMarkedListener extends Serializable {
    void photosCleanedVideos(int totalVideoSize);

    void updateDuplicateFoundVideos(int videoListSize);

    void updateMarkedVideos();

    void updateVideoPageDetails(String memoryRegainedVideos, String totalDuplicateVideos, int groupTag, Object grpOfVideoDupes);
}
