package mahi.photo.gallerystudio.SimilarFile.readingfile;

import android.content.Context;

import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;

/**
 * Scans the storage for duplicate video files: the file walk of ReadingAllOtherFiles, keeping the
 * video extensions.
 */
public class ReadingAllVideoFiles extends ReadingAllOtherFiles {

    public ReadingAllVideoFiles(Context context, SearchListener searchListener) {
        super(context, searchListener);
    }

    @Override
    protected boolean isWantedFile(String currentPath) {
        return GlobalVarsAndFunctions.getListOfVideosExtensions().contains("." + GlobalVarsAndFunctions.getExtension(currentPath));
    }
}
