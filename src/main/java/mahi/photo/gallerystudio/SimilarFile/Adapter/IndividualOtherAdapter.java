/*
 * Lists groups of duplicate "other" files, one row per group, each with a "Set" label, a group
 * checkbox and a nested list shown by ListOthersAdapter. Ticking the group checkbox goes through
 * setCheckBox. It marks all files but the first for deletion in GlobalVarsAndFunctions' shared
 * list and size total, and tells OtherMarkedListener after each change. A new ListOthersAdapter is
 * then built from the updated items and put on the nested list. Group objects are shared by
 * reference with whoever supplied the list.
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
import mahi.photo.gallerystudio.SimilarFile.interfac.OtherMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;

public class IndividualOtherAdapter extends RecyclerView.Adapter<IndividualOtherAdapter.OthersViewHolder> {

    Context context;
    Activity activity;
    /**
     * Row data; the adapter position indexes straight into this list.
     */
    List<IndividualGroupOthers> groups;
    OtherMarkedListener markedListener;
    /**
     * Overwritten on every bind; it ends up holding the manager of the last bound row.
     */
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public IndividualOtherAdapter(Context context, Activity activity,
                                  OtherMarkedListener markedListener,
                                  List<IndividualGroupOthers> groups,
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
     * Sets every file of a group to isChecked, except index 0, which is always forced off and
     * removed from the deletion list. It returns a new list of the same objects in the original
     * order. Example: four files, isChecked false, files two to four marked: the first is cleared,
     * and files two to four are each removed, have their size subtracted and notify the listener,
     * giving three notifications.
     */
    public List<OtherItem> setCheckBox(List<OtherItem> individualOtherGroup, boolean isChecked) {
        List<OtherItem> individualGroup = new ArrayList<>();
        for (int i = 0; i < individualOtherGroup.size(); i++) {
            OtherItem otherItem = individualOtherGroup.get(i);
            if (i != 0) {
                if (!isChecked) {
                    // Only a marked file was counted, so only its size comes off
                    if (otherItem.isOtherCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_others.remove(otherItem);
                        GlobalVarsAndFunctions.subSizeOthers(otherItem.getSizeOfTheFile());
                        markedListener.updateMarkedOthers();
                    }
                } else {
                    // Files already marked are skipped, so checking a group twice does not list
                    // them again or add their size again.
                    if (!otherItem.isOtherCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_others.add(otherItem);
                        GlobalVarsAndFunctions.addSizeOthers(otherItem.getSizeOfTheFile());
                        markedListener.updateMarkedOthers();
                    }
                }
                otherItem.setOtherCheckBox(isChecked);
                individualGroup.add(otherItem);
            } else {
                if (otherItem.isOtherCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_others.remove(otherItem);
                    GlobalVarsAndFunctions.subSizeOthers(otherItem.getSizeOfTheFile());
                    markedListener.updateMarkedOthers();
                    otherItem.setOtherCheckBox(false);
                    individualGroup.add(otherItem);
                } else {
                    otherItem.setOtherCheckBox(false);
                    individualGroup.add(otherItem);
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
     * Fills one row from its group: label, checkbox from the stored flag, and a nested list of the
     * group's files that also receives the row checkbox.
     */
    @Override
    public void onBindViewHolder(final OthersViewHolder holder, final int position) {
        final IndividualGroupOthers group = groups.get(position);
        holder.groupName.setText("Set " + group.getGroupTag());
        holder.checkBox.setChecked(group.isCheckBox());

        // A fresh manager per bind, since a RecyclerView's LayoutManager cannot be shared with
        // another RecyclerView.
        layoutManager = new LinearLayoutManager(context);
        ListOthersAdapter adapter = new ListOthersAdapter(context, activity, markedListener,
                groups.get(position), group.getIndividualGrpOfDupes(),
                holder.checkBox, imageLoader, options);
        holder.othersList.setLayoutManager(layoutManager);
        holder.othersList.setAdapter(adapter);

        // A tap toggles the box and then runs its click listener. This callback installs a click
        // handler holding the new state, and that same tap invokes it. A programmatic setChecked
        // only installs it.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is saved on the group first, so a later bind shows the
                        // same checkbox state.
                        IndividualGroupOthers individualOtherGroup = groups.get(position);
                        individualOtherGroup.setCheckBox(isChecked);

                        // The nested adapter gets the list setCheckBox returns, so it shows the
                        // files with their new marks.
                        ListOthersAdapter adapter = new ListOthersAdapter(
                                context, activity, markedListener, groups.get(position),
                                setCheckBox(individualOtherGroup.getIndividualGrpOfDupes(), isChecked),
                                holder.checkBox, imageLoader, options);
                        holder.othersList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public OthersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView inserts the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_others, parent, false);
        return new OthersViewHolder(view);
    }

    /**
     * Caches one row's label, group checkbox and nested list at creation, so binds skip the view
     * lookups.
     */
    public class OthersViewHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        CheckBox checkBox;
        RecyclerView othersList;

        public OthersViewHolder(View itemView) {
            super(itemView);

            groupName = itemView.findViewById(R.id.tv_grp_name);
            checkBox = itemView.findViewById(R.id.cb_grp_checkbox);
            othersList = itemView.findViewById(R.id.rv_documents);
        }
    }
}
