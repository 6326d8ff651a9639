/*
 * Document form of ListFileAdapter: path, mark and size come from DocumentItem, and marking adds
 * to or removes from the shared document delete list and size before updateMarkedDocuments
 * refreshes the screen. With no details or preview overrides, rows show only name and size, and a
 * tap does nothing.
 */
package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.DocumentsMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;

/**
 * The documents files of one duplicate group.
 */
public class ListDocumentAdapter extends ListFileAdapter<DocumentItem> {

    DocumentsMarkedListener documentsMarkedListener;
    IndividualGroupDocuments individualGroupDocuments;

    public ListDocumentAdapter(Context context, Activity activity, DocumentsMarkedListener documentsMarkedListener, IndividualGroupDocuments individualGroupDocuments, List<DocumentItem> documents, CheckBox parentCheckbox, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, activity, documents, parentCheckbox);
        this.documentsMarkedListener = documentsMarkedListener;
        this.individualGroupDocuments = individualGroupDocuments;
    }

    @Override
    String getPath(DocumentItem item) {
        // The path is what the row turns into the displayed file name.
        return item.getDocument();
    }

    @Override
    boolean isMarked(DocumentItem item) {
        return item.isDocumentCheckBox();
    }

    @Override
    void setMarked(DocumentItem item, boolean marked) {
        item.setDocumentCheckBox(marked);
    }

    @Override
    long getSize(DocumentItem item) {
        return item.getSizeOfTheFile();
    }

    @Override
    void updateDeleteList(DocumentItem item, boolean marked) {
        // The shared list and byte total move together, so the total always matches what is
        // listed.
        if (marked) {
            GlobalVarsAndFunctions.file_to_be_deleted_documents.add(item);
            GlobalVarsAndFunctions.addSizeDocuments(item.getSizeOfTheFile());
        } else {
            GlobalVarsAndFunctions.file_to_be_deleted_documents.remove(item);
            GlobalVarsAndFunctions.subSizeDocuments(item.getSizeOfTheFile());
        }
        // Called after every change so the screen's marked size is refreshed.
        documentsMarkedListener.updateMarkedDocuments();
    }

    @Override
    void setGroupMarked(boolean marked) {
        // Keeps the group object's checkbox in step with the header checkbox the base class sets.
        individualGroupDocuments.setCheckBox(marked);
    }

    @Override
    String getKindName() {
        // Completes the toast shown when marking would leave no copy in the group.
        return "documents";
    }
}
