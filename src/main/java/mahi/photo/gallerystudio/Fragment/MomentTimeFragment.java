/*
 * Shows the device's photos and videos as a sectioned, four-column timeline grid built on two
 * static lists in GlobalFun: arrayListMomentTime holds the items and momentSectionList holds the
 * date sections. MomentTimeLineData reloads both in the background and then notifies the adapter.
 * It runs on first creation, on pull-to-refresh, on resume while MflagUpdate is set, and each time
 * the fragment becomes visible. A tap opens a viewer, and a long press starts an action mode whose
 * taps toggle flags in the adapter. The delete, copy, move, share and private tasks walk
 * dItemChecked by index into arrayListMomentTime, and every one except share reloads the timeline
 * when it finishes.
 */
package mahi.photo.gallerystudio.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.Activity.ImageViewScreenActivity;
import mahi.photo.gallerystudio.Activity.MainActivity;
import mahi.photo.gallerystudio.Activity.VideoPlayViewActivity;
import mahi.photo.gallerystudio.Adapter.AdapterFolder;
import mahi.photo.gallerystudio.CommomData.CustomViews.BubbleTextGetter;
import mahi.photo.gallerystudio.CommomData.CustomViews.RecyclerFastScrollerMoment;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.DialogDismiss;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.MomentRecycler;
import mahi.photo.gallerystudio.CommomData.RandomStringGenerator;
import mahi.photo.gallerystudio.Interface.OnClickListnerMoment;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.R;

public class MomentTimeFragment extends Fragment implements OnClickListnerMoment {
    /**
     * One-shot reload request that onResume consumes. While it is true, the next onResume clears
     * the shared item list and starts a reload, then sets it back to false. Because it is public
     * and static, it can be set without a fragment instance.
     */
    public static boolean MflagUpdate = true;
    /**
     * Non-null only while the selection action mode is open. It is static, so the static nested
     * adapter can read it directly in onBindViewHolder to decide whether selection overlays are
     * shown.
     */
    public static ActionMode actionMode;
    /**
     * Absolute path of the destination folder for CopyMultiple and MoveMultiple. openCopyDialog
     * must set it before either task starts, because both tasks read it on their background
     * thread.
     */
    public String dParentName;
    public MomentTimeAdapter momentAdapter;
    public RecyclerView recyclerViewMoment;
    public SwipeRefreshLayout swipeRefreshLayout;
    private ActionModeCallback actionModeCallback;
    private RecyclerFastScrollerMoment fastScrollerMoment;

    public MomentTimeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it, as required when onCreateView returns the view
        // itself.
        View view = inflater.inflate(R.layout.fragment_moment_time, container, false);
        recyclerViewMoment = view.findViewById(R.id.recyclerViewMoment);
        // Nested scrolling and fixed size are only enabled on Lollipop and above; earlier versions
        // keep the RecyclerView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerViewMoment.setNestedScrollingEnabled(true);
            recyclerViewMoment.setHasFixedSize(true);
        }

        // Only the very first creation (tracked by a flag shared through MainActivity) starts a
        // reload here; later creations just redraw. On a new instance momentAdapter is still null
        // at this point, because loadData runs further down, so the null check skips the notify.
        if (MainActivity.flagFirstMoment) {
            MainActivity.flagFirstMoment = false;
            new MomentTimeLineData().execute();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (momentAdapter != null) {
                        momentAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the shared list and notifying first empties the grid at once, instead
                // of leaving stale rows visible while the background reload runs.
                if (!GlobalFun.arrayListMomentTime.isEmpty()) {
                    GlobalFun.arrayListMomentTime.clear();
                    if (momentAdapter != null) {
                        momentAdapter.notifyDataSetChanged();
                    }
                }
                new MomentTimeLineData().execute();
                // The spinner is stopped right away; it does not wait for the reload task to
                // finish.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The callback must exist before any long press reaches enableActionMode. loadData then
        // creates an adapter whose dItemChecked is sized to the list as it is now.
        actionModeCallback = new ActionModeCallback();
        loadData();
        return view;
    }

    @Override
    public void onRowClicked(int position) {
        if (actionMode != null) {
            try {
                // selectedItems is private to the nested adapter but reachable here, because Java
                // lets an outer class read its nested class's private members. Any exception, such
                // as the adapter being absent, is only logged.
                toggleSelection(position, !momentAdapter.selectedItems.get(position));
            } catch (Exception e) {
                Log.e("onRowClicked", "" + e);
            }
        } else {
            if (GlobalFun.arrayListMomentTime.size() > 0) {
                MediaModel mediaModel = GlobalFun.arrayListMomentTime.get(position);
                if (mediaModel.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    // Images are opened by position plus the "moment" tag rather than by path, so
                    // the viewer receives no file path from here.
                    Intent mIntent = new Intent(getContext(), ImageViewScreenActivity.class);
                    mIntent.putExtra("position", position);
                    mIntent.putExtra("image_type", "moment");
                    startActivity(mIntent);

                } else if (mediaModel.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    // Videos, by contrast, are handed their file path directly as the "medium"
                    // extra.
                    Intent in = new Intent(getContext(), VideoPlayViewActivity.class);
                    in.putExtra("medium", GlobalFun.arrayListMomentTime.get(position).getMediaPath());
                    in.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(in);
                }

            }
        }
    }

    @Override
    public void onRowLongClicked(int position) {
        enableActionMode(position);
    }

    /**
     * Replaces the adapter with a new one, which discards any current selection and sizes
     * dItemChecked to the current item count.
     */
    public void loadData() {
        momentAdapter = new MomentTimeAdapter(getActivity(), this);
        recyclerViewMoment.setAdapter(momentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets a fresh four-span vertical staggered grid on every resume, replacing any previous
        // layout manager.
        recyclerViewMoment.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        if (MflagUpdate) {
            MflagUpdate = false;
            if (!GlobalFun.arrayListMomentTime.isEmpty()) {
                GlobalFun.arrayListMomentTime.clear();
                if (momentAdapter != null) {
                    momentAdapter.notifyDataSetChanged();
                }
            }
            new MomentTimeLineData().execute();

        } else if (momentAdapter != null) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new MomentTimeLineData().execute();
        }
    }

    private void enableActionMode(int position) {
        // startSupportActionMode calls onCreateActionMode, which runs resetData, so a new action
        // mode always starts from empty flags before the long-pressed item is toggled on.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position, !momentAdapter.selectedItems.get(position));
    }

    /**
     * Applies one toggle and then syncs the action mode. A count of zero ends the mode; any other
     * count becomes the title. Example: with items 2 and 5 selected, unticking 5 sets the title to
     * "1", and unticking 2 finishes the mode.
     */
    private void toggleSelection(int position, boolean flag) {
        momentAdapter.toggleSelection(position, flag);
        int size = momentAdapter.getSelectedItemCount();
        if (size == 0) {
            // finish also triggers onDestroyActionMode, which clears the selection and nulls
            // actionMode; the explicit null here only repeats that.
            actionMode.finish();
            actionMode = null;
        } else {
            actionMode.setTitle(String.valueOf(size));
            actionMode.invalidate();
        }
    }

    /**
     * Same title and finish rule as toggleSelection, applied after marking every item. A zero
     * count only happens when the list is empty.
     */
    private void selectAll() {
        momentAdapter.selectAll();
        int size = momentAdapter.getSelectedItemCount();
        if (size == 0) {
            actionMode.finish();
            actionMode = null;
        } else {
            actionMode.setTitle(String.valueOf(size));
            actionMode.invalidate();
        }
    }

    /**
     * Three-step destination picker. The folder grid (or a new-folder form) sets dParentName, and
     * a copy-or-move chooser then starts the matching task. Nothing in the dialogs reads the
     * selection; the tasks read dItemChecked when they run.
     */
    public void openCopyDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(R.layout.gallery_dialog_folder_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView txtTitle = dialog.findViewById(R.id.tvCopyTitle);
        txtTitle.setText("Copy To");
        (dialog.findViewById(R.id.tvCopyCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });

        GridView lvFolder = dialog.findViewById(R.id.lvFolder);
        // The folder grid shows GlobalFun.ImagesFolderArrayList, and the clicked index picks the
        // matching entry from that same list.
        lvFolder.setAdapter(new AdapterFolder(getActivity(), GlobalFun.ImagesFolderArrayList));
        lvFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> lAdapterView, View view, int position, long id) {
                DialogDismiss.dismissWithCheck(dialog);
                // A folder entry carries a sample picture path rather than a directory, so the
                // destination is taken as the directory that holds that picture.
                File parentFile = new File(GlobalFun.ImagesFolderArrayList.get(position).getFirstPic());
                dParentName = parentFile.getParent();
                final Dialog dialogChoose = new Dialog(getActivity(), R.style.CustomDialog);
                dialogChoose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogChoose.setContentView(R.layout.gallery_dialog_copy_move);
                dialogChoose.setCancelable(false);
                dialogChoose.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogChoose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogChoose.show();
                // Cancel only dismisses the chooser; dParentName keeps the folder just picked.
                dialogChoose.findViewById(R.id.cardCancel).setOnClickListener(v -> dialogChoose.dismiss());

                dialogChoose.findViewById(R.id.tvMove).setOnClickListener(v -> {
                    new MoveMultiple().execute();
                    dialogChoose.dismiss();
                });
                dialogChoose.findViewById(R.id.tvCopy).setOnClickListener(v -> {
                    new CopyMultiple().execute();
                    dialogChoose.dismiss();
                });
            }
        });
        dialog.findViewById(R.id.tvCreateNew).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogDismiss.dismissWithCheck(dialog);
                final Dialog dialogCreateNew = new Dialog(getActivity(), R.style.CustomDialog);
                dialogCreateNew.setContentView(R.layout.gallerydialog_create_new_folder);
                dialogCreateNew.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                EditText txtNewAlbum = dialogCreateNew.findViewById(R.id.txtNewAlbum);
                (dialogCreateNew.findViewById(R.id.tvCopyCancel)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DialogDismiss.dismissWithCheck(dialogCreateNew);
                    }
                });
                dialogCreateNew.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String strNewFolder = txtNewAlbum.getText().toString();
                        // An empty name keeps the form open and shows an inline error instead of
                        // creating anything.
                        if (!strNewFolder.isEmpty()) {
                            File newFile = new File(GlobalFun.createGalleryDirectory(), strNewFolder);
                            // mkdir is only attempted when the folder is absent, so an existing
                            // folder with the same name is reused as the destination.
                            if (!newFile.exists()) {
                                newFile.mkdir();
                            }
                            dParentName = newFile.getAbsolutePath();
                            DialogDismiss.dismissWithCheck(dialogCreateNew);
                            // From here the new-folder path repeats the chooser built in the
                            // folder-grid branch above, with the new folder as the destination.
                            final Dialog dialogChoose = new Dialog(getActivity(), R.style.CustomDialog);
                            dialogChoose.setContentView(R.layout.gallery_dialog_copy_move);
                            dialogChoose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogChoose.setCancelable(false);
                            dialogChoose.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialogChoose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogChoose.show();
                            dialogChoose.findViewById(R.id.cardCancel).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    dialogChoose.dismiss();
                                }
                            });
                            dialogChoose.findViewById(R.id.tvMove).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    new MoveMultiple().execute();
                                    dialogChoose.dismiss();
                                }
                            });
                            dialogChoose.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    new CopyMultiple().execute();
                                    dialogChoose.dismiss();
                                }
                            });
                        } else {
                            txtNewAlbum.requestFocus();
                            txtNewAlbum.setError("Album name can not be empty!");
                        }
                    }
                });
                dialogCreateNew.show();
            }
        });
        dialog.show();
    }

    /**
     * Removes the selected positions from momentSectionList. getSelectedItems returns keys in
     * ascending order, so walking it backwards removes the highest index first and the lower
     * indices stay valid. Example: with {2, 5} selected, 5 is removed before 2.
     */
    private void deleteRows() {
        List selectedItems = momentAdapter.getSelectedItems();
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            momentAdapter.removeData((Integer) selectedItems.get(i));
        }
        momentAdapter.notifyDataSetChanged();
        // When nothing is left, the static action mode reference is dropped without calling
        // finish.
        if (momentAdapter.getItemCount() == 0) {
            actionMode = null;
        }

    }

    /**
     * Adapter to display recycler view.
     */
    public static class MomentTimeAdapter extends MomentRecycler<MomentTimeAdapter.MomentHolder> implements BubbleTextGetter {

        /**
         * Set back to -1 by removeData; nothing else in this class writes it.
         */
        public int currentSelectedIndex = -1;
        /**
         * Context used for Glide loads and for toasts.
         */
        public Context dContext;
        /**
         * Per-item check flags, indexed by absolute position in arrayListMomentTime. The bulk
         * tasks read this array rather than selectedItems. Its length is fixed when it is
         * allocated, so a later, longer list leaves trailing positions that cannot be flagged.
         */
        public boolean[] dItemChecked;
        /**
         * Position of the header bound most recently, which the fast-scroll bubble reads.
         */
        int datePosition;
        /**
         * Sparse map from absolute position to true. Its size drives the selection count, the
         * action mode title and each overlay's activated state.
         */
        private SparseBooleanArray selectedItems;
        /**
         * Static, so the static MomentHolder can reach it without an adapter reference; each new
         * adapter overwrites it with its own listener.
         */
        static OnClickListnerMoment listener;

        public MomentTimeAdapter(Context mContext, OnClickListnerMoment listnerMoment) {
            this.dContext = mContext;
            listener = listnerMoment;
            // A list that is empty at construction gives a zero-length array, which
            // toggleSelection reallocates on first use.
            this.dItemChecked = new boolean[GlobalFun.arrayListMomentTime.size()];
            Log.e("dItemChecked", "" + dItemChecked);
            selectedItems = new SparseBooleanArray();
        }

        @Override
        public String getTextToShowInBubble(int pos) {
            try {
                Log.d("getTextToShowInBubble: ", String.valueOf(GlobalFun.momentSectionList.get(datePosition).getTimestamp()));
                return String.valueOf(GlobalFun.momentSectionList.get(datePosition).getTimestamp());

            } catch (Exception e) {
                e.printStackTrace();
                return "-";
            }

        }

        @Override
        public int getSectionCount() {
            // One section per entry in the shared momentSectionList.
            return GlobalFun.momentSectionList.size();
        }

        @Override
        public int getItemCount(int section) {
            try {
                // The per-section item count comes from the section entry itself.
                return GlobalFun.momentSectionList.get(section).getItemCount();
            } catch (Exception e) {
                e.printStackTrace();
                return section;
            }
        }

        /**
         * Linear scan of the full media list by id, so its cost grows with the number of media
         * items.
         */
        public boolean containsId(int id) {
            for (MediaModel mediaModel : GlobalFun.CUSTOM_MEDIA_ARRAY_LIST) {
                if (mediaModel.getMediaId() == id)
                    return true;
            }
            return false;
        }

        @Override
        public void onBindHeaderViewHolder(MomentHolder holder, int position) {
            try {
                datePosition = position;
                Log.d("onBindHeaderViewHolder", "" + position);
                holder.tvHeader.setText(GlobalFun.momentSectionList.get(position).getTimestamp());
            } catch (Exception e) {

            }
        }

        @Override
        public void onBindViewHolder(MomentHolder holder, final int section, int relativePos, final int absolutePos) {

            try {
                final MediaModel mediaModel = GlobalFun.arrayListMomentTime.get(absolutePos);
                Log.e("arrayListMomentTime", "" + String.valueOf(GlobalFun.arrayListMomentTime.get(absolutePos)));
                Log.e("AbsolutePosition", "" + absolutePos);
                // The play badge is shown only for videos and is explicitly hidden otherwise,
                // because holders are recycled between videos and images.
                if (mediaModel.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    holder.imgVideo.setVisibility(View.VISIBLE);
                } else {
                    holder.imgVideo.setVisibility(View.GONE);
                }

                // Thumbnails are decoded at 200 by 200 to keep memory low, with a placeholder
                // shown while loading.
                Glide.with(dContext)
                        .load(mediaModel.getMediaPath())
                        .placeholder(R.drawable.placeholder)
                        .override(200, 200)
                        .into(holder.ivSplash);

                try {
                    if (GlobalFun.arrayListMomentTime.size() > 0) {

                        // Outside action mode the overlay is always hidden, whatever stale flags
                        // dItemChecked still holds. Inside it the overlay follows dItemChecked. An
                        // index past the array's end is caught here, so the click listeners below
                        // are still attached.
                        if (actionMode == null) {
                            holder.llSelected.setVisibility(View.GONE);
                        } else {
                            if (dItemChecked[absolutePos]) {
                                holder.llSelected.setVisibility(View.VISIBLE);
                            } else {
                                holder.llSelected.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
                // Listeners are reattached on every bind, so each one carries the absolutePos of
                // the row's current item.
                holder.ivSplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRowClicked(absolutePos);

                        Toast.makeText(dContext, "setOnClickListener", Toast.LENGTH_SHORT).show();
                        Log.e("setOnClickListener", "" + String.valueOf(mediaModel));
                    }
                });
                // Returning true consumes the long press on the image, so it is handled here
                // instead of by the holder's own item-view long-click.
                holder.ivSplash.setOnLongClickListener(v -> {
                    listener.onRowLongClicked(absolutePos);
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    Toast.makeText(dContext, "setOnLongClickListener", Toast.LENGTH_SHORT).show();
                    Log.e("setOnLongClickListener", "" + mediaModel);
                    return true;
                });

                // The activated state comes from selectedItems, while visibility above came from
                // dItemChecked; the two are kept separately.
                holder.llSelected.setActivated(selectedItems.get(absolutePos, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public MomentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate different layouts depending on the view type (-2 marks a section header)
            int layoutId;
            if (viewType == VIEW_TYPE_HEADER) {
                layoutId = R.layout.mement_date_header;
            } else {
                layoutId = R.layout.mement_data_details;
            }

            // Both view types use the same holder class. A view missing from the inflated layout
            // comes back null, for example ivSplash in a header, and any use of it throws inside
            // the surrounding try blocks.
            return new MomentHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        /**
         * Records one position in both selection stores and rebinds every row. An array write past
         * the end is only logged, and selectedItems is still updated, so the count and title
         * change while the bulk tasks will not see that item.
         */
        public void toggleSelection(int pos, boolean selectUnselect) {
            // Reallocates only when the array is empty, which covers an adapter built before the
            // list was loaded.
            if (dItemChecked.length == 0) {
                dItemChecked = new boolean[GlobalFun.arrayListMomentTime.size()];
            }
            try {
                dItemChecked[pos] = selectUnselect;
            } catch (Exception ex) {
                Log.e("DItem", "" + ex.getMessage());
                Log.e("DItemChecked", "" + ex);
            }
            if (selectUnselect) {
                selectedItems.put(pos, selectUnselect);
                Log.e("selectedItems", "" + selectedItems);
            } else {
                selectedItems.delete(pos);
            }
            Log.e("ToggleSelection", "" + GlobalFun.arrayListMomentTime.size());
            notifyDataSetChanged();
        }

        /**
         * Rebuilds dItemChecked at the current list size and flags every index in both stores.
         * Example: with 10 items, keys 0 to 9 are set and the count becomes 10.
         */
        public void selectAll() {
            dItemChecked = new boolean[GlobalFun.arrayListMomentTime.size()];
            for (int i = 0; i < dItemChecked.length; i++) {
                dItemChecked[i] = true;
                selectedItems.put(i, true);
            }

            notifyDataSetChanged();
        }

        /**
         * Clears only selectedItems and leaves dItemChecked untouched. Bulk tasks started as the
         * action mode closes therefore still find their items flagged.
         */
        public void clearSelections() {
            selectedItems.clear();
            notifyDataSetChanged();
        }

        /**
         * Wipes both stores and resizes the flags to the current list, without notifying; callers
         * redraw afterwards.
         */
        public void resetData() {
            dItemChecked = new boolean[GlobalFun.arrayListMomentTime.size()];
            selectedItems = new SparseBooleanArray();
        }

        @Override
        public int getSelectedItemCount() {
            Log.e("selected", "" + selectedItems.size());
            return selectedItems.size();
        }

        @Override
        public List getSelectedItems() {
            List items = new ArrayList(selectedItems.size());
            for (int i = 0; i < selectedItems.size(); i++) {
                items.add(selectedItems.keyAt(i));
                Log.e("items", "" + items.size());
            }
            return items;
        }

        /**
         * Removes an entry from momentSectionList at the given index and resets
         * currentSelectedIndex.
         */
        public void removeData(int position) {
            GlobalFun.momentSectionList.remove(position);
            resetCurrentIndex();
        }

        private void resetCurrentIndex() {
            currentSelectedIndex = -1;
        }

        public static class MomentHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
            TextView tvHeader, txtNew;
            ImageView ivSplash, imgVideo;
            RelativeLayout llSelected;

            /**
             * Looks up every view for both layouts; views absent from the inflated layout stay
             * null.
             */
            public MomentHolder(View itemView) {
                super(itemView);
                tvHeader = itemView.findViewById(R.id.tvHeader);
                txtNew = itemView.findViewById(R.id.txtNew);
                ivSplash = itemView.findViewById(R.id.ivSplash);
                imgVideo = itemView.findViewById(R.id.imgVideo);
                llSelected = itemView.findViewById(R.id.llSelected);
                itemView.setOnLongClickListener(this);
            }

            @Override
            public boolean onLongClick(View view) {
                listener.onRowLongClicked(getAdapterPosition());
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            }
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {

        /**
         * Resets the selection stores on every start, so a new action mode never inherits flags
         * from the previous one and dItemChecked matches the current list length.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_moment, menu);
            momentAdapter.resetData();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                // The mode is finished while the confirmation dialog stays open. DeleteMultiple
                // starts only on confirm, and the flags it reads survive because
                // onDestroyActionMode clears only selectedItems.
                case R.id.menu_delete:
                    Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
                    dialog.setContentView(R.layout.gallery_dialog_delete);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView tvCopyCancel = dialog.findViewById(R.id.tvCopyCancel);
                    TextView txtDialogConfirm = dialog.findViewById(R.id.txtDialogConfirm);
                    TextView txtWarning = dialog.findViewById(R.id.txtWarning);
                    txtWarning.setText("Are you sure to delete selected files?");
                    tvCopyCancel.setOnClickListener(v -> DialogDismiss.dismissWithCheck(dialog));
                    txtDialogConfirm.setOnClickListener(v -> {
                        DialogDismiss.dismissWithCheck(dialog);
                        new DeleteMultiple().execute();
                    });
                    dialog.show();
                    mode.finish();
                    return true;
                case R.id.menu_selectall:
                    // Acts as select-all only when exactly one item is selected; any other count
                    // clears everything and closes the mode. Example: with 1 selected, all become
                    // selected; with 3 selected, the selection is cleared. resetData here also
                    // wipes dItemChecked.
                    if (momentAdapter.getSelectedItemCount() == 1) {
                        selectAll();
                    } else {
                        momentAdapter.clearSelections();
                        menuItem.setVisible(false);
                        momentAdapter.resetData();
                        mode.finish();
                    }
                    return true;
                case R.id.menu_copy:
                    // The dialog outlives the action mode, and the copy or move task chosen later
                    // reads the still-set dItemChecked. This case breaks and falls through to
                    // return false, unlike the others.
                    openCopyDialog();
                    mode.finish();
                    break;
                case R.id.menu_private:
                    // The task is started before the mode is finished; finishing clears only
                    // selectedItems, so the flags the background loop reads remain set.
                    new AddPrivateMultiple().execute();
                    mode.finish();
                    return true;
                case R.id.menu_share:
                    new ShareMultiple().execute();
                    mode.finish();
                    return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            momentAdapter.clearSelections();
            actionMode = null;
        }
    }

    private class MomentTimeLineData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reloads the media and section data, then copies the full media list into the timeline
         * list in its existing order. Any exception is only printed, and onPostExecute still
         * notifies with whatever the lists hold.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                GlobalFun.fetchAllData(getActivity());
                GlobalFun.fetchSection(getActivity());
                // Clearing right before the copy loop means the timeline list is never appended
                // onto its previous contents.
                GlobalFun.arrayListMomentTime.clear();
                for (MediaModel mediaModel : GlobalFun.CUSTOM_MEDIA_ARRAY_LIST) {
                    GlobalFun.arrayListMomentTime.add(mediaModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                // The adapter may not exist yet when the reload was started from
                // setUserVisibleHint.
                if (momentAdapter != null) {
                    momentAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    }

    private class ShareMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dialog;
        ArrayList shareList = new ArrayList();

        /**
         * Shows a non-cancelable progress dialog and empties the Uri list before the background
         * pass.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(getActivity(), R.style.CustomDialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
            shareList.clear();
        }

        /**
         * Walks the flags from first to last, so shared Uris keep list order. A per-item try means
         * one unreadable entry does not stop the rest.
         */
        protected Void doInBackground(Void... voids) {
            int i = 0;
            while (i < momentAdapter.dItemChecked.length) {
                try {
                    if (momentAdapter.dItemChecked[i]) {
                        File sourceFile = new File(GlobalFun.arrayListMomentTime.get(i).getMediaPath());
                        try {
                            // Prefers a content Uri from the app's FileProvider, whose authority
                            // is the package name plus ".provider". getUriForFile throws for paths
                            // outside the provider's configured roots, and those fall back to a
                            // plain file Uri.
                            shareList.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", sourceFile));
                        } catch (Exception e) {
                            e.printStackTrace();
                            shareList.add(Uri.fromFile(sourceFile));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DialogDismiss.dismissWithCheck(dialog);
            if (actionMode != null) {
                actionMode.finish();
            }
            // Sharing starts only after the dialog is dismissed and the action mode is finished,
            // using the Uris collected in the background.
            GlobalFun.shareMultipleFile(getActivity(), shareList);
        }
    }

    private class CopyMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dialog;

        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(getActivity(), R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * Copies each flagged item into dParentName under its own file name, walking from the last
         * index down. A single try wraps the whole loop, so the first exception stops the
         * remaining items.
         */
        protected Void doInBackground(Void... voids) {
            try {
                for (int i = momentAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (momentAdapter.dItemChecked[i]) {
                        File sourceFile = new File(GlobalFun.arrayListMomentTime.get(i).getMediaPath());
                        File freshFile = new File(dParentName, sourceFile.getName());
                        // Copying a file onto its own path is refused, and a snackbar reports that
                        // the paths are the same.
                        if (!freshFile.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                            if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), freshFile.getAbsolutePath())) {
                                if (freshFile.exists()) {
                                    // The new file is registered with the media store only after
                                    // the copy succeeded and the file exists on disk.
                                    GlobalFun.refreshMediaStore(getActivity(), freshFile);
                                    Snackbar mySnackBar = Snackbar.make(
                                            recyclerViewMoment,
                                            "Copied Successfully.",
                                            Snackbar.LENGTH_LONG
                                    );
                                    mySnackBar.setAction(
                                            "Okay",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }

                                            }
                                    ).show();
                                }
                            }
                        } else {
                            Snackbar mySnackBar = Snackbar.make(
                                    recyclerViewMoment,
                                    "Opps!! Not Copied. Path are same.",
                                    Snackbar.LENGTH_LONG
                            );
                            mySnackBar.setAction(
                                    "Okay",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }

                                    }
                            ).show();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (actionMode != null) {
                actionMode.finish();

            }
            try {
                // Refreshes photo and album data before the timeline reload below, so other views
                // see the copies too.
                GlobalFun.fetchPhotoData(getActivity());
                GlobalFun.fetchAlbum(getActivity());
                momentAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
            new MomentTimeLineData().execute();
            DialogDismiss.dismissWithCheck(dialog);
        }
    }

    private class MoveMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dialog;
        DataBaseHelper gallery_DbHelper;

        protected void onPreExecute() {
            super.onPreExecute();
            gallery_DbHelper = new DataBaseHelper(getActivity());
            dialog = new Dialog(getActivity(), R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }

        protected Void doInBackground(Void... voids) {
            try {
                // Iterates from the highest index down because a successful move removes index i
                // from the list. Example: with 1 and 3 flagged, 3 is removed first, so index 1
                // still names the same item.
                for (int i = momentAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (momentAdapter.dItemChecked[i]) {
                        File sourceFile = new File(GlobalFun.arrayListMomentTime.get(i).getMediaPath());
                        File freshFile = new File(dParentName, sourceFile.getName());
                        if (!freshFile.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                            // The original is deleted only after the copy succeeded and exists; if
                            // deletion then fails, the copy stays and the item stays in the list.
                            if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), freshFile.getAbsolutePath()) && freshFile.exists()) {
                                GlobalFun.refreshMediaStore(getActivity(), freshFile);
                                if (GlobalFun.deleteFile(getActivity(), GlobalFun.arrayListMomentTime.get(i))) {
                                    // The favourite entry is dropped by media id before the list
                                    // entry is removed, since the id is read from that entry.
                                    gallery_DbHelper.removeFromFavorite(GlobalFun.arrayListMomentTime.get(i).getMediaId());
                                    GlobalFun.arrayListMomentTime.remove(i);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The database helper opened in onPreExecute is closed before the UI refresh.
            gallery_DbHelper.close();
            if (actionMode != null) {
                actionMode.finish();
            }
            try {
                GlobalFun.fetchPhotoData(getActivity());
                GlobalFun.fetchAlbum(getActivity());
                momentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            new MomentTimeLineData().execute();
            DialogDismiss.dismissWithCheck(dialog);
            Toast.makeText(getActivity(), "Move successful", Toast.LENGTH_SHORT).show();
        }
    }

    private class DeleteMultiple extends AsyncTask<Void, Void, Void> {
        DataBaseHelper dDbHelper;
        Dialog dDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            dDbHelper = new DataBaseHelper(getActivity());
            dDialog = new Dialog(getActivity(), R.style.CustomDialog);
            dDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dDialog.setContentView(R.layout.gallery_dialog_item_progress);
            dDialog.setCancelable(false);
            dDialog.show();
        }

        protected Void doInBackground(Void... voids) {
            try {
                // Deletes from the highest index down so each removal leaves lower indices
                // unchanged. Because of the short-circuiting &&, deleteFile runs only for flagged
                // items.
                for (int i = momentAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (momentAdapter.dItemChecked[i] && GlobalFun.deleteFile(getActivity(), GlobalFun.arrayListMomentTime.get(i))) {
                        // The favourite record is removed only when the file deletion reported
                        // success.
                        dDbHelper.removeFromFavorite(GlobalFun.arrayListMomentTime.get(i).getMediaId());
                        GlobalFun.arrayListMomentTime.remove(i);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the database helper first, then finishes the mode and refreshes photos,
            // albums and the timeline.
            dDbHelper.close();
            if (actionMode != null) {
                actionMode.finish();
            }
            GlobalFun.fetchPhotoData(getActivity());
            GlobalFun.fetchAlbum(getActivity());
            momentAdapter.notifyDataSetChanged();
            new MomentTimeLineData().execute();
            DialogDismiss.dismissWithCheck(dDialog);
            Toast.makeText(getActivity(), "Delete successful", Toast.LENGTH_SHORT).show();
        }
    }

    private class AddPrivateMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dDialog;
        DataBaseHelper dSuperDbHelper;

        protected void onPreExecute() {
            super.onPreExecute();
            dSuperDbHelper = new DataBaseHelper(getActivity());
            dDialog = new Dialog(getActivity(), R.style.CustomDialog);
            dDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dDialog.setContentView(R.layout.gallery_dialog_item_progress);
            dDialog.setCancelable(false);
            dDialog.show();
        }

        protected Void doInBackground(Void... voids) {
            try {
                // Walks backwards for the same index-shifting reason as the delete and move tasks.
                for (int i = momentAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (momentAdapter.dItemChecked[i]) {
                        File sourceFile = new File(GlobalFun.arrayListMomentTime.get(i).getMediaPath());
                        // The hidden copy goes into the same directory as the original under a
                        // generated name, so it does not keep the original file name.
                        File tempFile = new File(sourceFile.getParent() + File.separator + new RandomStringGenerator(30).nextString());

                        if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), tempFile.getAbsolutePath())) {
                            // The original is deleted only after the copy is confirmed on disk.
                            // Only then are the private record (with the new path) and the removal
                            // of the favourite made, both before the list entry is removed.
                            if (tempFile.exists() && GlobalFun.deleteFile(getActivity(), GlobalFun.arrayListMomentTime.get(i))) {

                                dSuperDbHelper.addToPrivate(GlobalFun.arrayListMomentTime.get(i), tempFile.getAbsolutePath());

                                dSuperDbHelper.removeFromFavorite(GlobalFun.arrayListMomentTime.get(i).getMediaId());
                                GlobalFun.arrayListMomentTime.remove(i);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed directly here rather than through DialogDismiss as the other
            // tasks do.
            dDialog.dismiss();
            dSuperDbHelper.close();
            if (actionMode != null) {
                actionMode.finish();
            }
            Toast.makeText(getActivity(), "Added to private", Toast.LENGTH_SHORT).show();
            momentAdapter.notifyDataSetChanged();
            new MomentTimeLineData().execute();
        }
    }

}
