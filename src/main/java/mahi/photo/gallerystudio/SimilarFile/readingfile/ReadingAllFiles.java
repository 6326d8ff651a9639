package mahi.photo.gallerystudio.SimilarFile.readingfile;

import android.content.Context;

import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;

/**
 * The file walk of ReadingAllOtherFiles keeping every file; the kinds' readers narrow it.
 */
public class ReadingAllFiles extends ReadingAllOtherFiles {

    public ReadingAllFiles(Context context, SearchListener searchListener) {
        super(context, searchListener);
    }

    @Override
    protected boolean isWantedFile(String currentPath) {
        return true;
    }
}
