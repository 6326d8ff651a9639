/*
 * Shows one group of similar photos as grid cells, each with a thumbnail and a checkbox, and ties
 * each cell's checkbox to a shared list of images marked for deletion. Marking or unmarking an
 * item updates GlobalVarsAndFunctions' image list and size total, tells the ImagesMarkedListener,
 * and keeps the group's parent checkbox and IndividualGroupPhotos flag in step. The code does not
 * let every item of a group stay marked: if all end up checked, a toast appears and the checkbox
 * is turned back off. Cells are recycled through a ViewHolder kept in the view's tag, and
 * listeners are attached again on every bind.
 */
package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.PreviewPhotosActivity;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GridviewLoader;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;

/**
 * Grid adapter for the items of a single group; the list passed in is shared with ArrayAdapter and
 * read directly by index.
 */
public class GridPhotosAdapter extends ArrayAdapter {

    public List<ImageItem> image = new ArrayList<>();
    /**
     * Cached group size, rewritten on every getCount call.
     */
    public int totalNumberOffilesInSet;
    public Context gridMediaAdapterContext;
    public Activity gridMediaAdapterActivity;
    public ImagesMarkedListener imagesMarkedListener;
    public IndividualGroupPhotos individualGroupPhotos;
    /**
     * Group-level checkbox that belongs to the enclosing group row; this adapter turns it on or
     * off as items are marked.
     */
    public CheckBox parentCheckbox;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private LayoutInflater inflater;

    public GridPhotosAdapter(Context context, Activity activity, ImagesMarkedListener imagesMarkedListener, IndividualGroupPhotos individualGroupPhotos, List<ImageItem> image, CheckBox parentCheckbox, ImageLoader imageLoader, DisplayImageOptions options) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default row creation is never used.
        super(context, 0, image);
        this.gridMediaAdapterContext = context;
        this.gridMediaAdapterActivity = activity;
        this.imagesMarkedListener = imagesMarkedListener;
        this.imageLoader = imageLoader;
        this.options = options;
        this.image = image;
        this.individualGroupPhotos = individualGroupPhotos;
        this.parentCheckbox = parentCheckbox;

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        totalNumberOffilesInSet = image.size();
        return totalNumberOffilesInSet;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position boxed as an Integer, not the ImageItem; code that needs the item has to
     * index the image list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ImageItem item = image.get(position);
        final ViewHolder viewHolder;

        // Only freshly inflated cells take the item's checked state and position tag here; a
        // recycled cell keeps whatever its checkbox last showed.
        if (view == null) {
            view = inflater.inflate(R.layout.group_of_images, viewGroup, false);
            viewHolder = new ViewHolder(view);
            viewHolder.checkBox.setChecked(item.isImageCheckBox());
            viewHolder.checkBox.setTag(position);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Tapping the surrounding layout forwards a click to the checkbox, so it takes the same
        // path as a direct tap on the box.
        viewHolder.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.checkBox.performClick();
            }
        });
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridMediaAdapterActivity.startActivity(new Intent(gridMediaAdapterActivity, PreviewPhotosActivity.class).putExtra("imageItem", image.get(position)));
            }
        });
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checkBoxStatus) {
                compoundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageItem item = image.get(position);
                        item.setImageCheckBox(checkBoxStatus);
                        // groupSize counts the photos in this group and checkFlag counts how many items are
                        // currently marked.
                        int groupSize = getCount();
                        int checkFlag = 0;
                        // Example with a group of 3 where one item is already marked: marking
                        // another gives checkFlag 2, which is not 3, so the item is added to the
                        // deletion list, its size is added and the listener refreshes. If two were
                        // already marked, checkFlag reaches 3 and nothing is added.
                        if (item.isImageCheckBox()) {
                            for (int i = 0; i < getCount(); i++) {
                                if (image.get(i).isImageCheckBox())
                                    checkFlag++;
                            }
                            if (checkFlag != groupSize) {
                                GlobalVarsAndFunctions.file_to_be_deleted_images.add(item);
                                GlobalVarsAndFunctions.addSizeImages(item.getSizeOfTheFile());
                                imagesMarkedListener.updateMarkedImages();
                                parentCheckbox.setChecked(true);
                                individualGroupPhotos.setCheckBox(true);
                            }
                        } else {
                            // Resetting checkFlag to 0 makes the parent step below clear the group
                            // flag whenever the group holds two or more items.
                            GlobalVarsAndFunctions.file_to_be_deleted_images.remove(item);
                            checkFlag = 0;
                            GlobalVarsAndFunctions.subSizeImages(item.getSizeOfTheFile());
                            imagesMarkedListener.updateMarkedImages();
                        }
                        // The parent is checked once at least size minus one items are marked; for
                        // a group of 4, counts of 3 or 4 check it and 2 clears it.
                        if (checkFlag < groupSize - 1) {
                            parentCheckbox.setChecked(false);
                            individualGroupPhotos.setCheckBox(false);
                        } else {
                            parentCheckbox.setChecked(true);
                            individualGroupPhotos.setCheckBox(true);
                        }
                        // When every item in the group counts as marked, the item and its checkbox
                        // are reverted; setChecked(false) fires onCheckedChanged again with status
                        // false.
                        if (groupSize == checkFlag) {
                            CommonlyUsed.showToastMsg(gridMediaAdapterContext, "All photos of the same group cannot be selected.");
                            item.setImageCheckBox(false);
                            viewHolder.checkBox.setChecked(false);
                        } else
                            item.setImageCheckBox(checkBoxStatus);
                    }
                });
            }
        });
        ImageView imageView = viewHolder.imageView;
        if (imageView != null) {
            // A new GridviewLoader is created and run on every bind, getting the item, the cell's
            // image view and its checkbox.
            GridviewLoader gridviewLoader = new GridviewLoader(gridMediaAdapterContext, imageView, viewHolder.checkBox, imageLoader, options);
            gridviewLoader.execute(item);
        }
        return view;
    }

    /**
     * Holds the cell's thumbnail, checkbox and the clickable wrapper layout so findViewById runs
     * once per inflated cell.
     */
    class ViewHolder {
        CheckBox checkBox;
        ImageView imageView;
        LinearLayout selectAllLayout;

        ViewHolder(View view) {
            imageView = view.findViewById(R.id.img_duplicate_image);
            checkBox = view.findViewById(R.id.individualcheckbox);
            selectAllLayout = view.findViewById(R.id.llselectall);

        }
    }

}
