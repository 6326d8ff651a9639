/*
 * Shows groups of duplicate audio files in a RecyclerView; each row has a "Set" title, a group
 * checkbox and a nested vertical list backed by ListAudioAdapter for that group's items. The group
 * row, its checkbox and the group object are passed to the child adapter so it can update the
 * group state itself. Clicking the group checkbox runs setCheckBox over the group's items: the
 * first item is always left unmarked and the rest are marked or unmarked together. Each change
 * updates GlobalVarsAndFunctions' audio deletion list, size total and the AudiosMarkedListener,
 * and then a new child adapter is attached.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;

/**
 * Outer adapter with one row per IndividualGroupAudios; the rows hold the per-group lists.
 */
public class IndividualAudiosAdapter extends RecyclerView.Adapter<IndividualAudiosAdapter.MediaViewHolder> {

    Context context;
    Activity activity;
    AudiosMarkedListener audiosMarkedListener;
    List<IndividualGroupAudios> groups;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Reassigned on every bind; it only holds the most recently created manager.
     */
    LinearLayoutManager layoutManager;

    public IndividualAudiosAdapter(Context context, Activity activity, AudiosMarkedListener audiosMarkedListener, ImagesMarkedListener imagesMarkedListener, VideosMarkedListener videosMarkedListener, List<IndividualGroupAudios> groups, ImageLoader imageLoader, DisplayImageOptions options) {

        this.context = context;
        this.activity = activity;
        this.audiosMarkedListener = audiosMarkedListener;
        this.groups = groups;
        this.imageLoader = imageLoader;
        this.options = options;
    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_media_audio, viewGroup, false);
        return new MediaViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder mediaViewHolder, final int position) {

        IndividualGroupAudios group = groups.get(position);

        // The title uses the group's tag, so a group tagged 2 shows "Set 2".
        mediaViewHolder.groupTitle.setText("Set " + group.getGroupTag());
        mediaViewHolder.groupCheckBox.setChecked(group.isCheckBox());
        // Each nested RecyclerView needs its own LayoutManager, because RecyclerView does not
        // accept a manager already attached to another list, so a new one is created per bind.
        this.layoutManager = new LinearLayoutManager(context);

        // The child adapter gets the group and this row's group checkbox so item clicks inside the
        // list can update the group state.
        ListAudioAdapter listAudioAdapter = new ListAudioAdapter(context, activity, audiosMarkedListener, this.groups.get(position), group.getIndividualGrpOfDupes(), mediaViewHolder.groupCheckBox, imageLoader, options);

        mediaViewHolder.audiosRecyclerView.setLayoutManager(layoutManager);
        mediaViewHolder.audiosRecyclerView.setAdapter(listAudioAdapter);

        mediaViewHolder.groupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checkBoxStatus) {

                compoundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The group at this position gets the clicked state, its items are
                        // rewritten by setCheckBox, and a new child adapter replaces the old one
                        // so the nested list shows the new item flags.
                        IndividualGroupAudios individualGroupAudios = groups.get(position);
                        individualGroupAudios.setCheckBox(checkBoxStatus);
                        ListAudioAdapter adapter = new ListAudioAdapter(context, activity, audiosMarkedListener, groups.get(position), setCheckBox(individualGroupAudios.getIndividualGrpOfDupes(), checkBoxStatus), mediaViewHolder.groupCheckBox, imageLoader, options);
                        mediaViewHolder.audiosRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Returns a new list holding the same AudioItem objects in the same order, after changing
     * their flags and the shared deletion state. Index 0 is always left unmarked and taken out of
     * the deletion list, which keeps one copy of each group. Example: a group of 3 with nothing
     * marked and value true leaves item 0 unmarked, adds items 1 and 2 with their sizes, and calls
     * the listener twice.
     */
    public List<AudioItem> setCheckBox(List<AudioItem> audios, boolean value) {
        List<AudioItem> groupItems = new ArrayList<>();
        for (int i = 0; i < audios.size(); i++) {
            AudioItem item = audios.get(i);
            if (i == 0) {
                if (item.isAudioCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_audios.remove(item);
                    GlobalVarsAndFunctions.subSizeAudios(item.getSizeOfTheFile());
                    audiosMarkedListener.updateMarkedAudios();
                    item.setAudioCheckBox(false);
                    groupItems.add(item);
                } else {
                    item.setAudioCheckBox(false);
                    groupItems.add(item);
                }
            } else {
                if (value == false) {
                    // Only a marked item was counted, so only its size comes off
                    if (item.isAudioCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_audios.remove(item);
                        GlobalVarsAndFunctions.subSizeAudios(item.getSizeOfTheFile());
                        audiosMarkedListener.updateMarkedAudios();
                    }
                } else {
                    // Only items not already marked are added, so pressing select twice does not
                    // queue a file twice or double-count its size.
                    if (item.isAudioCheckBox() == false) {
                        GlobalVarsAndFunctions.file_to_be_deleted_audios.add(item);
                        GlobalVarsAndFunctions.addSizeAudios(item.getSizeOfTheFile());
                        audiosMarkedListener.updateMarkedAudios();
                    }
                }
                // Every item after the first ends up with the requested flag, whichever branch ran
                // above.
                item.setAudioCheckBox(value);
                groupItems.add(item);
            }
        }
        return groupItems;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Holds the group title, the group checkbox and the nested audio list of one group row.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        TextView groupTitle;
        RecyclerView audiosRecyclerView;
        CheckBox groupCheckBox;

        public MediaViewHolder(View view) {
            super(view);

            this.groupTitle = view.findViewById(R.id.tv_grp_name);
            this.groupCheckBox = view.findViewById(R.id.cb_grp_checkbox);
            this.audiosRecyclerView = view.findViewById(R.id.rv_audios);
        }
    }
}
