package mahi.photo.gallerystudio.SimilarFile.readingfile;

import android.content.Context;

import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.SearchListener;

/**
 * Scans the storage for duplicate document files: the file walk of ReadingAllOtherFiles, keeping the
 * document extensions.
 */
public class ReadingAllDucoumntFiles extends ReadingAllOtherFiles {

    public ReadingAllDucoumntFiles(Context context, SearchListener searchListener) {
        super(context, searchListener);
    }

    @Override
    protected boolean isWantedFile(String currentPath) {
        return GlobalVarsAndFunctions.getListOfDocumentsExtensions().contains("." + GlobalVarsAndFunctions.getExtension(currentPath));
    }
}
