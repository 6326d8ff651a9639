/*
 * Presents groups of similar images as rows, each with a "Set" label, a group checkbox and a
 * MyGridView of thumbnails filled by GridPhotosAdapter. The group checkbox calls setCheckBox. That
 * marks every image but the first for deletion in GlobalVarsAndFunctions' shared image list and
 * size total, and reports each change through ImagesMarkedListener. Afterwards the grid gets a new
 * GridPhotosAdapter over the updated items. The group objects come in by reference and are changed
 * in place, so the caller sees the same flags.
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
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;

public class IndividualPhotosAdapter extends RecyclerView.Adapter<IndividualPhotosAdapter.MediaViewHolder> {

    Context context;
    Activity activity;
    /**
     * One group per row, indexed by adapter position.
     */
    List<IndividualGroupPhotos> groups;
    /**
     * Notified after each change this adapter makes to the image deletion list, and also passed on
     * to every grid adapter.
     */
    ImagesMarkedListener markedListener;

    ImageLoader imageLoader;
    DisplayImageOptions options;

    /**
     * Only the image listener is stored; the context, activity, loader and options are kept to
     * build each row's grid adapter.
     */
    public IndividualPhotosAdapter(Context context, Activity activity,
                                   ImagesMarkedListener markedListener,
                                   VideosMarkedListener videosMarkedListener,
                                   AudiosMarkedListener audiosMarkedListener,
                                   List<IndividualGroupPhotos> groups,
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
     * Marks or unmarks every image of one group and returns a new list of the same objects in the
     * same order. Index 0 is always left unchecked and out of the deletion list, so each group
     * keeps one image. Example: three images, isChecked true, none marked before: the first stays
     * clear, the second and third are added with their sizes summed, and the listener fires twice.
     */
    public List<ImageItem> setCheckBox(List<ImageItem> individualGroupOfImages, boolean isChecked) {
        List<ImageItem> individualGroup = new ArrayList<>();
        for (int i = 0; i < individualGroupOfImages.size(); i++) {
            ImageItem imageItem = individualGroupOfImages.get(i);
            if (i != 0) {
                if (!isChecked) {
                    // Only a marked image was counted, so only its size comes off
                    if (imageItem.isImageCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_images.remove(imageItem);
                        GlobalVarsAndFunctions.subSizeImages(imageItem.getSizeOfTheFile());
                        markedListener.updateMarkedImages();
                    }
                } else {
                    // Images already marked are not listed again, and their size is not counted
                    // again.
                    if (!imageItem.isImageCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_images.add(imageItem);
                        GlobalVarsAndFunctions.addSizeImages(imageItem.getSizeOfTheFile());
                        markedListener.updateMarkedImages();
                    }
                }
                imageItem.setImageCheckBox(isChecked);
                individualGroup.add(imageItem);
            } else {
                if (imageItem.isImageCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_images.remove(imageItem);
                    GlobalVarsAndFunctions.subSizeImages(imageItem.getSizeOfTheFile());
                    markedListener.updateMarkedImages();
                    imageItem.setImageCheckBox(false);
                    individualGroup.add(imageItem);
                } else {
                    imageItem.setImageCheckBox(false);
                    individualGroup.add(imageItem);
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
     * Binds one group: label, checkbox state from the model, and a grid of the group's images. The
     * row checkbox is also handed to the grid adapter.
     */
    @Override
    public void onBindViewHolder(final MediaViewHolder holder, final int position) {
        final IndividualGroupPhotos group = groups.get(position);
        // Two strings are joined here, so a group tag of 4 shows as "Set  4", with two spaces.
        holder.groupName.setText("Set " + " " + group.getGroupTag());
        holder.checkBox.setChecked(group.isCheckBox());
        GridPhotosAdapter adapter = new GridPhotosAdapter(context, activity, markedListener,
                groups.get(position), group.getIndividualGrpOfDupes(),
                holder.checkBox, imageLoader, options);
        // The grid takes its adapter directly and needs no layout manager.
        holder.mediaGrid.setAdapter(adapter);

        // A tap toggles the box before click listeners run. So this callback installs a click
        // handler holding the new state, and the same tap then runs it. Setting the state from
        // code only installs the handler.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group's flag is updated first, so a rebind restores the checkbox
                        // from the model.
                        IndividualGroupPhotos individualImageGroup = groups.get(position);
                        individualImageGroup.setCheckBox(isChecked);

                        // The grid is rebuilt from setCheckBox's result, so its thumbnails reflect
                        // the new marks.
                        GridPhotosAdapter adapter = new GridPhotosAdapter(
                                context, activity, markedListener, groups.get(position),
                                setCheckBox(individualImageGroup.getIndividualGrpOfDupes(), isChecked),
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
        // attachToRoot is false; RecyclerView attaches the row view on its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false);
        return new MediaViewHolder(view);
    }

    /**
     * Holds one row's label, group checkbox and image grid, found once when the row is inflated.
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
