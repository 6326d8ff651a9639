/*
 * Shows one group of similar videos as grid cells, each with a thumbnail and a checkbox, and keeps
 * the shared deletion list for videos in step with what the user marks. A checkbox click adds an
 * item to or removes it from GlobalVarsAndFunctions' video list and size total, notifies the
 * VideosMarkedListener, and updates the group's parent checkbox and IndividualGroupVideos flag. As
 * with photos, a group may not end up with every video marked: the last mark is reverted and a
 * toast is shown. Each bind starts a GridViewVideoLoader task. It reads the item's path and
 * checked flag, then on the UI thread has Glide draw a centre-cropped frame from the file and
 * restores the checkbox.
 */
package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.PreviewVideoActivity;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

/**
 * Grid adapter for the items of a single video group, indexing the shared video list directly.
 */
public class GridVideoAdapter extends ArrayAdapter {

    public List<VideoItem> video = new ArrayList<>();
    public Context gridVideoAdapterContext;
    public Activity gridVideoAdapterActivity;
    VideosMarkedListener videosMarkedListener;
    public IndividualGroupVideos individualGroupVideos;
    public CheckBox parentCheckbox;
    /**
     * Cached group size, rewritten on every getCount call.
     */
    public int totalNumberOffilesInSet;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private LayoutInflater inflater;

    public GridVideoAdapter(Context mediaVideoListAdapterContext, Activity mediaVideoListAdapterActivity, VideosMarkedListener videosMarkedListener, IndividualGroupVideos individualGroupVideos, List<VideoItem> video, CheckBox parentCheckbox, ImageLoader imageLoader, DisplayImageOptions options) {
        // Resource id 0 is passed because getView inflates group_of_video itself instead of using
        // ArrayAdapter's default row.
        super(mediaVideoListAdapterContext, 0, video);

        this.gridVideoAdapterContext = mediaVideoListAdapterContext;
        this.gridVideoAdapterActivity = mediaVideoListAdapterActivity;
        this.videosMarkedListener = videosMarkedListener;
        this.video = video;
        this.individualGroupVideos = individualGroupVideos;
        this.imageLoader = imageLoader;
        this.options = options;
        this.parentCheckbox = parentCheckbox;

        inflater = (LayoutInflater) mediaVideoListAdapterContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        totalNumberOffilesInSet = video.size();
        return totalNumberOffilesInSet;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the boxed position rather than the VideoItem; callers index the video list for the
     * item.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        VideoItem item = video.get(position);
        final ViewHolder viewHolder;

        // Only a newly inflated cell gets its checkbox set from the item here; recycled cells are
        // brought back in line when the loader task finishes.
        if (view == null) {
            view = inflater.inflate(R.layout.group_of_video, viewGroup, false);
            viewHolder = new ViewHolder(view);
            viewHolder.checkBox.setChecked(item.isVideoCheckBox());
            viewHolder.checkBox.setTag(position);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Clicks on the wrapper layout are forwarded to the checkbox so both go through the same
        // click handling.
        viewHolder.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.checkBox.performClick();
            }
        });
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridVideoAdapterActivity.startActivity(new Intent(gridVideoAdapterActivity, PreviewVideoActivity.class).putExtra("videoItem", video.get(position)));
            }
        });
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checkBoxStatus) {
                compoundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoItem item = video.get(position);
                        item.setVideoCheckBox(checkBoxStatus);
                        // groupSize is the number of videos in this group and checkFlag counts
                        // the ones currently marked.
                        int groupSize = getCount();
                        int checkFlag = 0;
                        // Example with a group of 2 where none is marked: marking one gives
                        // checkFlag 1, which is not 2, so the video is queued, its size is added
                        // and the listener refreshes the totals. Marking the second gives 2 == 2,
                        // so it is not queued and is reverted below.
                        if (item.isVideoCheckBox()) {
                            for (int i = 0; i < getCount(); i++) {
                                if (video.get(i).isVideoCheckBox())
                                    checkFlag++;
                            }
                            if (checkFlag != groupSize) {
                                GlobalVarsAndFunctions.file_to_be_deleted_videos.add(item);
                                GlobalVarsAndFunctions.addSizeVideos(item.getSizeOfTheFile());
                                videosMarkedListener.updateMarkedVideos();
                                individualGroupVideos.setCheckBox(true);
                                parentCheckbox.setChecked(true);
                            }
                        } else {
                            // On unmark the item leaves the deletion list and its size is
                            // subtracted; resetting checkFlag to 0 then clears the parent in
                            // groups of two or more.
                            GlobalVarsAndFunctions.file_to_be_deleted_videos.remove(item);
                            checkFlag = 0;
                            GlobalVarsAndFunctions.subSizeVideos(item.getSizeOfTheFile());
                            videosMarkedListener.updateMarkedVideos();
                        }
                        // The parent stays checked only when at least size minus one videos are
                        // marked; for a group of 3, a count of 1 clears it and 2 checks it.
                        if (checkFlag < groupSize - 1) {
                            parentCheckbox.setChecked(false);
                            individualGroupVideos.setCheckBox(false);
                        } else {
                            individualGroupVideos.setCheckBox(true);
                            parentCheckbox.setChecked(true);
                        }
                        // A fully marked group is not allowed, so the item flag and the visible
                        // checkbox are both set back to false and the user is told why.
                        if (groupSize == checkFlag) {
                            CommonlyUsed.showToastMsg(gridVideoAdapterContext, "All videos of the same group cannot be selected.");
                            item.setVideoCheckBox(false);
                            viewHolder.checkBox.setChecked(false);
                        } else {
                            item.setVideoCheckBox(checkBoxStatus);
                        }
                    }
                });
            }
        });
        ImageView imageView = viewHolder.imageView;
        if (imageView != null) {
            // A new loader task runs for every bind; it writes the thumbnail and checkbox state
            // into the views held by this holder.
            GridViewVideoLoader gridviewLoader = new GridViewVideoLoader(gridVideoAdapterContext, imageView, viewHolder.checkBox, imageLoader, options);
            gridviewLoader.execute(item);
        }
        return view;
    }

    /**
     * Caches the thumbnail, checkbox and wrapper layout of a video cell so lookups happen once per
     * inflated view.
     */
    class ViewHolder {
        CheckBox checkBox;
        ImageView imageView;
        LinearLayout selectAllLayout;

        ViewHolder(View view) {
            imageView = view.findViewById(R.id.duplicate_video);
            checkBox = view.findViewById(R.id.checkbox_video);
            selectAllLayout = view.findViewById(R.id.llselectall);

        }
    }

    /**
     * The background step only reads the path and checked flag from the item; the actual frame
     * decoding is left to Glide in onPostExecute on the UI thread.
     */
    class GridViewVideoLoader extends AsyncTask<VideoItem, Void, String> {

        /**
         * Weak references let a cell that has been discarded by the grid be collected before the
         * task finishes, instead of being held alive by it.
         */
        private final WeakReference<ImageView> imageViewReference;
        private final WeakReference<CheckBox> checkBoxReference;
        /**
         * Checked state captured in doInBackground and applied to the checkbox in onPostExecute.
         */
        Boolean checked;

        GridViewVideoLoader(Context context, ImageView imageView, CheckBox check_mark, ImageLoader imageLoader, DisplayImageOptions options) {

            imageViewReference = new WeakReference<>(imageView);
            checkBoxReference = new WeakReference<>(check_mark);
        }

        @Override
        public String doInBackground(VideoItem... params) {
            // The item's getVideo value is treated as a filesystem path and later wrapped in a
            // File and a file URI.
            String video_address = params[0].getVideo();
            checked = params[0].isVideoCheckBox();
            return video_address;
        }

        @Override
        public void onPostExecute(String video_address) {
            super.onPostExecute(video_address);
            if (imageViewReference != null) {
                ImageView imageView = imageViewReference.get();
                CheckBox check_mark = checkBoxReference.get();
                // The image view may already have been collected if the grid dropped the cell, in
                // which case nothing is drawn.
                if (imageView != null) {
                    // A null path shows the img_no_media drawable and leaves the checkbox as it
                    // is.
                    if (video_address != null) {
                        // Glide loads a frame from the local file, centre-crops it to the cell,
                        // and shows no_video_preview until the frame is ready.
                        RequestBuilder requestBuilder = Glide.with(gridVideoAdapterContext)
                                .load(Uri.fromFile(new File(video_address)))
                                .centerCrop()
                                .placeholder(R.drawable.no_video_preview);

                        requestBuilder.into(imageView);
                        // Restores the checkbox from the item's flag, which also brings recycled
                        // cells that skipped the initial setChecked back in line.
                        check_mark.setChecked(checked);
                    } else {
                        Drawable placeholder = imageView.getContext().getResources().getDrawable(R.drawable.img_no_media);
                        imageView.setImageDrawable(placeholder);
                    }
                }
            }
        }
    }
}
