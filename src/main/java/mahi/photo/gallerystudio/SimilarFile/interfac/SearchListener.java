package mahi.photo.gallerystudio.SimilarFile.interfac;

/**
 * Scan callbacks: a finish check and a varargs text update for the UI.
 */
public interface SearchListener {
    void checkScanFinish();

    void updateUi(String... strings);
}
