/*
 * Supplies the hooks of ListFileAdapter for one group of other-kind files, reading each row's
 * path, size and mark from its OtherItem and writing mark changes back to it. Whenever a mark
 * changes, updateDeleteList keeps the shared delete list for others and its running byte total in
 * GlobalVarsAndFunctions in step, then tells the listener so it can refresh. setGroupMarked flips
 * the checkbox of the group this adapter was built for.
 */
package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.OtherMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;

/**
 * The others files of one duplicate group.
 */
public class ListOthersAdapter extends ListFileAdapter<OtherItem> {

    OtherMarkedListener otherMarkedListener;
    IndividualGroupOthers individualGroupOthers;

    public ListOthersAdapter(Context context, Activity activity, OtherMarkedListener otherMarkedListener, IndividualGroupOthers individualGroupOthers, List<OtherItem> others, CheckBox parentCheckbox, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, activity, others, parentCheckbox);
        // Called after every change to the others delete list, so it always sees the updated list
        // and total.
        this.otherMarkedListener = otherMarkedListener;
        // The group whose own checkbox setGroupMarked sets; it stays fixed for this adapter's
        // lifetime.
        this.individualGroupOthers = individualGroupOthers;
    }

    @Override
    String getPath(OtherItem item) {
        return item.getOther();
    }

    @Override
    boolean isMarked(OtherItem item) {
        return item.isOtherCheckBox();
    }

    @Override
    void setMarked(OtherItem item, boolean marked) {
        item.setOtherCheckBox(marked);
    }

    @Override
    long getSize(OtherItem item) {
        return item.getSizeOfTheFile();
    }

    @Override
    void updateDeleteList(OtherItem item, boolean marked) {
        // The item and its size change together, so the total stays the sum of the marked sizes.
        // For example, marking a 2048-byte file adds 2048 to size_Of_File_others, and unmarking it
        // subtracts the same 2048.
        if (marked) {
            GlobalVarsAndFunctions.file_to_be_deleted_others.add(item);
            GlobalVarsAndFunctions.addSizeOthers(item.getSizeOfTheFile());
        } else {
            GlobalVarsAndFunctions.file_to_be_deleted_others.remove(item);
            GlobalVarsAndFunctions.subSizeOthers(item.getSizeOfTheFile());
        }
        // Runs only after the list and total are updated, so the listener reads the new state.
        otherMarkedListener.updateMarkedOthers();
    }

    @Override
    void setGroupMarked(boolean marked) {
        individualGroupOthers.setCheckBox(marked);
    }

    @Override
    String getKindName() {
        return "files";
    }
}
