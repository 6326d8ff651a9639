/*
 * Video duplicate callbacks that match the other sets; the page-details payload is an untyped
 * Object, so implementations must cast it.
 */
package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.io.Serializable;

public interface VideosMarkedListener extends Serializable {
    void filesCleanedVideos(int cleanedCount);

    void updateDuplicateFoundVideos(int videoListSize);

    void updateMarkedVideos();

    void updateVideoPageDetails(String memoryRegainedVideos, String totalDuplicateVideos, int groupTag, Object grpOfVideoDupes);
}
