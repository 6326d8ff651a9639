/*
 * Shows groups of duplicate videos, each row holding a "Set" label, a group checkbox and a
 * MyGridView of items filled by GridVideoAdapter. Toggling the group checkbox runs setCheckBox. It
 * marks every video but the first for deletion in GlobalVarsAndFunctions' shared video list and
 * size total, calling VideosMarkedListener after each change. The grid then gets a fresh
 * GridVideoAdapter built from the returned items. Groups are held by reference, so flag changes
 * made here are visible to the code that supplied the list.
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

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.customviews.MyGridView;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

public class IndividualVideosAdapter extends RecyclerView.Adapter<IndividualVideosAdapter.MediaViewHolder> {

    Context context;
    Activity activity;
    /**
     * Row data, one group per adapter position.
     */
    List<IndividualGroupVideos> groups;
    /**
     * Told after every change to the video deletion list made here, and passed down to each grid
     * adapter.
     */
    VideosMarkedListener markedListener;

    ImageLoader imageLoader;
    DisplayImageOptions options;

    /**
     * Of the three listeners, only the video one is stored. The other fields are kept to build
     * each row's GridVideoAdapter.
     */
    public IndividualVideosAdapter(Context context, Activity activity,
                                   VideosMarkedListener markedListener,
                                   ImagesMarkedListener imagesMarkedListener,
                                   AudiosMarkedListener audiosMarkedListener,
                                   List<IndividualGroupVideos> groups,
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
     * Applies one checked state to all videos in a group and returns a new list of the same
     * objects in order. Index 0 is always forced unchecked and out of the deletion list, keeping
     * one copy. Example: two videos, isChecked false, both marked before: each is removed, its
     * size subtracted and the listener called, and the first is cleared.
     */
    public List<VideoItem> setCheckBox(List<VideoItem> individualGroupOfVideos, boolean isChecked) {
        List<VideoItem> individualGroup = new ArrayList<>();
        for (int i = 0; i < individualGroupOfVideos.size(); i++) {
            VideoItem videoItem = individualGroupOfVideos.get(i);
            if (i != 0) {
                if (!isChecked) {
                    // Only a marked video was counted, so only its size comes off
                    if (videoItem.isVideoCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_videos.remove(videoItem);
                        GlobalVarsAndFunctions.subSizeVideos(videoItem.getSizeOfTheFile());
                        markedListener.updateMarkedVideos();
                    }
                } else {
                    // Skipping videos already checked prevents a second list entry and
                    // double-counting of their size.
                    if (!videoItem.isVideoCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_videos.add(videoItem);
                        GlobalVarsAndFunctions.addSizeVideos(videoItem.getSizeOfTheFile());
                        markedListener.updateMarkedVideos();
                    }
                }
                videoItem.setVideoCheckBox(isChecked);
                individualGroup.add(videoItem);
            } else {
                if (videoItem.isVideoCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_videos.remove(videoItem);
                    GlobalVarsAndFunctions.subSizeVideos(videoItem.getSizeOfTheFile());
                    markedListener.updateMarkedVideos();
                    videoItem.setVideoCheckBox(false);
                    individualGroup.add(videoItem);
                } else {
                    videoItem.setVideoCheckBox(false);
                    individualGroup.add(videoItem);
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
     * Binds one group: label, checkbox from the stored flag, and a grid of the group's videos that
     * also receives the row checkbox.
     */
    @Override
    public void onBindViewHolder(final MediaViewHolder holder, final int position) {
        final IndividualGroupVideos group = groups.get(position);
        holder.groupName.setText("Set " + group.getGroupTag());
        holder.checkBox.setChecked(group.isCheckBox());
        GridVideoAdapter adapter = new GridVideoAdapter(context, activity, markedListener,
                groups.get(position), group.getIndividualGrpOfDupes(),
                holder.checkBox, imageLoader, options);
        // MyGridView takes the adapter directly; no layout manager is involved.
        holder.mediaGrid.setAdapter(adapter);

        // A tap toggles the box and then calls its click listener. So this callback installs a
        // click handler holding the new state, and that tap runs it right after. A programmatic
        // setChecked only installs the handler.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving the state on the group first means later binds show the checkbox
                        // as the user left it.
                        IndividualGroupVideos individualVideoGroup = groups.get(position);
                        individualVideoGroup.setCheckBox(isChecked);

                        // The grid adapter is built from setCheckBox's result, so each video shows
                        // its updated mark.
                        GridVideoAdapter adapter = new GridVideoAdapter(
                                context, activity, markedListener, groups.get(position),
                                setCheckBox(individualVideoGroup.getIndividualGrpOfDupes(), isChecked),
                                holder.checkBox, imageLoader, options);
                        holder.mediaGrid.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached, because RecyclerView adds row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false);
        return new MediaViewHolder(view);
    }

    /**
     * Caches one row's label, group checkbox and video grid, found once when the row is inflated.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        CheckBox checkBox;
        MyGridView mediaGrid;

        public MediaViewHolder(View itemView) {
            super(itemView);

            groupName = itemView.findViewById(R.id.tv_grp_name);
            checkBox = itemView.findViewById(R.id.cb_grp_checkbox);
            mediaGrid = itemView.findViewById(R.id.gv_images);
        }
    }
}
