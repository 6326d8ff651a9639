package mahi.photo.gallerystudio.SimilarFile.readingfile;

import android.content.Context;

import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;

/**
 * Scans the storage for duplicate picture files: the file walk of ReadingAllOtherFiles, keeping the
 * picture extensions.
 */
public class ReadingAllImageFiles extends ReadingAllOtherFiles {

    public ReadingAllImageFiles(Context context, SearchListener searchListener) {
        super(context, searchListener);
    }

    @Override
    protected boolean isWantedFile(String currentPath) {
        return GlobalVarsAndFunctions.getListOfPhotosExtensions().contains("." + GlobalVarsAndFunctions.getExtension(currentPath));
    }
}
