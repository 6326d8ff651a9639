/*
 * Shows groups of duplicate documents as rows, each with a "Set" label, a group checkbox and a
 * nested list driven by ListDocumentAdapter. Toggling the group checkbox runs setCheckBox. It
 * marks every document except the first of the group for deletion in GlobalVarsAndFunctions'
 * shared list and size total, and reports each change through DocumentsMarkedListener. The nested
 * list then gets a fresh ListDocumentAdapter built from the updated items. The groups list is held
 * by reference, so the caller and this adapter read and change the same IndividualGroupDocuments
 * objects.
 */
package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.DocumentsMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;

public class IndividualDocumentAdapter extends RecyclerView.Adapter<IndividualDocumentAdapter.DocumentViewHolder> {

    Context context;
    Activity activity;
    /**
     * One entry per row; a row's adapter position is its index here.
     */
    List<IndividualGroupDocuments> groups;
    DocumentsMarkedListener markedListener;
    /**
     * Replaced on every bind, so only the manager made for the most recently bound row stays here.
     */
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public IndividualDocumentAdapter(Context context, Activity activity,
                                     DocumentsMarkedListener markedListener,
                                     List<IndividualGroupDocuments> groups,
                                     ImageLoader imageLoader,
                                     DisplayImageOptions options) {
        this.context = context;
        this.activity = activity;
        this.markedListener = markedListener;
        this.groups = groups;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    /**
     * Applies a group-level check or uncheck to each document and returns a new list of the same
     * objects in the same order, with flags updated. Index 0 always ends unchecked and out of the
     * deletion list, so one copy per group survives. Example: three documents, isChecked true, the
     * second already checked: the first is cleared, the second changes neither list nor total, the
     * third is added with its size counted, and the listener fires once.
     */
    public List<DocumentItem> setCheckBox(List<DocumentItem> individualDocumentGroup, boolean isChecked) {
        List<DocumentItem> individualGroup = new ArrayList<>();
        for (int i = 0; i < individualDocumentGroup.size(); i++) {
            DocumentItem documentItem = individualDocumentGroup.get(i);
            if (i != 0) {
                if (!isChecked) {
                    // Only a marked document was counted, so only its size comes off
                    if (documentItem.isDocumentCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_documents.remove(documentItem);
                        GlobalVarsAndFunctions.subSizeDocuments(documentItem.getSizeOfTheFile());
                        markedListener.updateMarkedDocuments();
                    }
                } else {
                    // Skipping documents already marked keeps them from being listed twice or
                    // having their size counted twice.
                    if (!documentItem.isDocumentCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_documents.add(documentItem);
                        GlobalVarsAndFunctions.addSizeDocuments(documentItem.getSizeOfTheFile());
                        markedListener.updateMarkedDocuments();
                    }
                }
                documentItem.setDocumentCheckBox(isChecked);
                individualGroup.add(documentItem);
            } else {
                if (documentItem.isDocumentCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_documents.remove(documentItem);
                    GlobalVarsAndFunctions.subSizeDocuments(documentItem.getSizeOfTheFile());
                    markedListener.updateMarkedDocuments();
                    documentItem.setDocumentCheckBox(false);
                    individualGroup.add(documentItem);
                } else {
                    documentItem.setDocumentCheckBox(false);
                    individualGroup.add(documentItem);
                }
            }
        }
        return individualGroup;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Binds one group: its label, its checkbox state from the model, and a nested list of its
     * documents. The row checkbox is passed to the nested adapter as well.
     */
    @Override
    public void onBindViewHolder(final DocumentViewHolder holder, final int position) {
        final IndividualGroupDocuments group = groups.get(position);
        holder.groupName.setText("Set " + group.getGroupTag());
        holder.checkBox.setChecked(group.isCheckBox());

        // Each nested RecyclerView needs its own LinearLayoutManager, because one manager cannot
        // be attached to two RecyclerViews.
        layoutManager = new LinearLayoutManager(context);
        ListDocumentAdapter adapter = new ListDocumentAdapter(context, activity, markedListener,
                groups.get(position), group.getIndividualGrpOfDupes(),
                holder.checkBox,
                imageLoader, options);
        holder.documentsList.setLayoutManager(layoutManager);
        holder.documentsList.setAdapter(adapter);

        // A tap toggles the box before its click listener runs. So this listener first installs a
        // click handler that holds the new state, and the same tap then calls it. A setChecked
        // call from code only installs the handler.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped state is stored on the group model, so later binds restore
                        // the checkbox from it.
                        IndividualGroupDocuments individualDocumentGroup = groups.get(position);
                        individualDocumentGroup.setCheckBox(isChecked);

                        // The nested list is rebuilt from the list setCheckBox returns, so every
                        // item it shows already carries the new flag.
                        ListDocumentAdapter adapter = new ListDocumentAdapter(
                                context, activity, markedListener, groups.get(position),
                                setCheckBox(individualDocumentGroup.getIndividualGrpOfDupes(), isChecked),
                                holder.checkBox,
                                imageLoader, options);
                        holder.documentsList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media_document, parent, false);
        return new DocumentViewHolder(view);
    }

    /**
     * Holds one row's label, group checkbox and nested list, looked up once when the row is
     * created.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        CheckBox checkBox;
        RecyclerView documentsList;

        public DocumentViewHolder(View itemView) {
            super(itemView);

            groupName = itemView.findViewById(R.id.tv_grp_name);
            checkBox = itemView.findViewById(R.id.cb_grp_checkbox);
            documentsList = itemView.findViewById(R.id.rv_documents);
        }
    }
}
