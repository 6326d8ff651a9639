/*
 * Callbacks for audio duplicate results: cleaned count, page totals as strings plus a size and an
 * untyped payload, found count, and mark refresh.
 */
package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.io.Serializable;

public interface AudiosMarkedListener extends Serializable {
    void filesCleanedAudios(int cleanedCount);

    void updateAudioPageDetails(String memoryRegainedAudios, String totalDuplicateAudios, int listSize, Object obj);

    void updateDuplicateFoundAudios(int audioListSize);

    void updateMarkedAudios();
}
