/*
 * Shows groups of duplicate videos and lets the user mark, delete or lock the extra copies in each
 * group. A background scan task sorts or filters the grouped results, marks every video except the
 * first of each group, and hands the list to a RecyclerView adapter. Selection state is shared
 * through static fields of GlobalVarsAndFunctions: the marked list file_to_be_deleted_videos and
 * the running total size_Of_File_videos. These are cleared and rebuilt on each selection pass and
 * read by the delete dialog and the lock action. Scroll position lives in static fields so it can
 * be restored when the page resumes.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DATE_DOWN;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DATE_UP;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_VIDEOS;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_VIDEO_SINGLE;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_VIDEOS;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_VIDEO_SINGLE;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.NAME_DOWN;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.NAME_UP;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.file_to_be_deleted_videos;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.size_Of_File_videos;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.uniqueVideosExtension;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualVideosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

public class DuplicateVideosActivity extends AppCompatActivity implements VideosMarkedListener, View.OnClickListener {

    /**
     * Groups currently on screen: the full sorted list, or the subset of it whose extension is in
     * filterListVideos.
     */
    public static List<IndividualGroupVideos> groupOfDupes;
    /**
     * Full sorted list of groups that filtering draws from, so a narrower filter can later be
     * widened again without rescanning.
     */
    public static List<IndividualGroupVideos> tempGroupOfDupes;
    /**
     * Keys are the video extensions picked in the filter; only the keys are read here and the
     * Boolean values are ignored.
     */
    public static HashMap<String, Boolean> filterListVideos = new HashMap<>();
    public static ImageView deleteDuplicate;
    /**
     * Static so the first visible position and its pixel offset outlive this instance; -1 means no
     * position has been saved yet.
     */
    public static int index = -1, top = -1;
    public static RecyclerView recyclerViewForIndividualGrp;
    Context context;
    LinearLayoutManager layoutManager;
    IndividualVideosAdapter individualVideosAdapter;
    Toolbar toolbar;
    ImageView backPressImage;
    DuplicateVideosActivity duplicateVideosActivity;
    public ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    public DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();
    public LinearLayout llNoDuplicatesFoundLayout;
    /**
     * Written by the background task and read by onPostExecute on the UI thread once the task
     * finishes.
     */
    List<IndividualGroupVideos> videosList;
    public FrameLayout deleteExceptionFrameLayout;
    TextView markedView;
    private ImageView lockSelected;

    /**
     * Builds the list off the UI thread, then swaps in a new adapter on it; each call to
     * initiateDataInPage creates a fresh instance.
     */
    class scan extends AsyncTask<String, String, String> {
        scan() {
        }

        /**
         * Runs on a worker thread, so the counters it touches are updated through runOnUiThread in
         * the update methods rather than directly.
         */
        public String doInBackground(String... strArr) {
            // The one-shot flag makes the sort and select-all happen only on the first visit after
            // a scan; clearing it right away sends later visits down the filter branch.
            if (DuplicateFileRemoverSharedPreferences.isInitiateRescanAndEnterVidePageFirstTimeAfterScan(duplicateVideosActivity)) {
                DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(duplicateVideosActivity, false);
                // Both lists come from separate sort calls on the same grouped results. If the
                // stored sort key matches none of the four, both fields keep their earlier values.
                if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateVideosActivity).equalsIgnoreCase(DATE_UP)) {
                    DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosDateAscending(listOfGroupedDuplicatesVideos);
                    DuplicateVideosActivity.tempGroupOfDupes = PopUp.sortByVideosDateAscending(listOfGroupedDuplicatesVideos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateVideosActivity).equalsIgnoreCase(DATE_DOWN)) {
                    DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosDateDescending(listOfGroupedDuplicatesVideos);
                    DuplicateVideosActivity.tempGroupOfDupes = PopUp.sortByVideosDateDescending(listOfGroupedDuplicatesVideos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateVideosActivity).equalsIgnoreCase(NAME_UP)) {
                    DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosNameDescending(listOfGroupedDuplicatesVideos);
                    DuplicateVideosActivity.tempGroupOfDupes = PopUp.sortByVideosNameDescending(listOfGroupedDuplicatesVideos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateVideosActivity).equalsIgnoreCase(NAME_DOWN)) {
                    DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosNameAscending(listOfGroupedDuplicatesVideos);
                    DuplicateVideosActivity.tempGroupOfDupes = PopUp.sortByVideosNameAscending(listOfGroupedDuplicatesVideos);
                }
                // After a fresh scan every copy after the first in each group starts marked.
                videosList = setCheckBox(true);
            } else {
                // Later visits rebuild groupOfDupes from tempGroupOfDupes using the current
                // extension filter.
                applyFilterIntDuplicates();
                // Right after a filter is applied everything is re-marked; otherwise each group
                // keeps its own checked state.
                if (DuplicateFileRemoverSharedPreferences.isInitiateVideoPageAfterApplyFilter(duplicateVideosActivity)) {
                    DuplicateFileRemoverSharedPreferences.setInitiateVideoPageAfterApplyFilter(duplicateVideosActivity, false);
                    videosList = setCheckBox(true);
                } else {
                    // The extra updateMarkedVideos call posts another refresh of the size label
                    // after the rebuilt selection.
                    videosList = reassignWithDefaultSelection();
                    updateMarkedVideos();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            updateVideoPageDetails(null, null, 0, null);
            // An empty result, for example when groupOfDupes is null or the filter matches
            // nothing, hides the list and the delete bar and shows the no-duplicates layout
            // instead.
            if (videosList.size() == 0) {
                DuplicateVideosActivity.recyclerViewForIndividualGrp.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.GONE);
                llNoDuplicatesFoundLayout.setVisibility(View.VISIBLE);
                return;
            }
            DuplicateVideosActivity.recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
            llNoDuplicatesFoundLayout.setVisibility(View.GONE);
            deleteExceptionFrameLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on every run with the freshly returned list, rather than
            // updating the existing adapter.
            individualVideosAdapter = new IndividualVideosAdapter(duplicateVideosActivity, duplicateVideosActivity, DuplicateVideosActivity.this, new DuplicateImageActivity(), new DuplicateAudiosActivity(), videosList, imageLoader, options);
            DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
            individualVideosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: with three scanned extensions and filter keys mp4 and mkv, only groups whose
     * extension equals one of those keys, ignoring case, go into groupOfDupes.
     */
    public void applyFilterIntDuplicates() {
        // Selecting every extension, or none, both mean no filtering, so the full list is reused
        // as it stands.
        if (filterListVideos.size() == uniqueVideosExtension.size()) {
            groupOfDupes = tempGroupOfDupes;
            return;
        } else if (filterListVideos.size() <= 0) {
            groupOfDupes = tempGroupOfDupes;
            return;
        }
        ArrayList<IndividualGroupVideos> temp = new ArrayList<>();
        // Groups are collected per key, so their order follows the HashMap's iteration over the
        // keys rather than the sorted order inside tempGroupOfDupes.
        for (Map.Entry<String, Boolean> entry : filterListVideos.entrySet()) {
            String keyFilterListExtension = entry.getKey();
            for (int i = 0; i < tempGroupOfDupes.size(); i++) {
                IndividualGroupVideos group = tempGroupOfDupes.get(i);
                if (group.getGroupExtension().equalsIgnoreCase(keyFilterListExtension)) {
                    temp.add(group);
                }
            }
        }
        groupOfDupes = temp;
    }

    /**
     * On SDK versions KITKAT_WATCH and newer, the dialog opens as soon as anything is marked.
     */
    private void deleteDuplicate() {
        if (file_to_be_deleted_videos.size() <= 0) {
            CommonlyUsed.showToastMsg(duplicateVideosActivity, "Please select at least one video.");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            showDeleteDialog();
        } else if (CommonlyUsed.getSDCardPath(duplicateVideosActivity) == null) {
            showDeleteDialog();
        } else if (DuplicateFileRemoverSharedPreferences.getStorageAccessFrameWorkURIPermission(duplicateVideosActivity) != null) {
            showDeleteDialog();
        }
    }

    /**
     * Rebuilds the selection with the given flag and replaces the adapter. It also looks up the
     * RecyclerView again and gives it a new layout manager.
     */
    private void selectAllAndDeselectAll(boolean select) {
        individualVideosAdapter = new IndividualVideosAdapter(duplicateVideosActivity, duplicateVideosActivity, this, new DuplicateImageActivity(), new DuplicateAudiosActivity(), setCheckBox(select), imageLoader, options);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_videos);
        recyclerViewForIndividualGrp.setLayoutManager(new LinearLayoutManager(duplicateVideosActivity));
        recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
        individualVideosAdapter.notifyDataSetChanged();
        updateVideoPageDetails(null, null, 0, null);
    }

    /**
     * Must run after initview, because recyclerViewForIndividualGrp is only assigned there.
     */
    private void initializeProperties() {
        layoutManager = new LinearLayoutManager(duplicateVideosActivity);
        recyclerViewForIndividualGrp.setLayoutManager(layoutManager);
    }

    /**
     * Any exception thrown while starting the task is swallowed, leaving the page as it was.
     */
    private void initiateDataInPage() {
        try {
            new scan().execute("");
        } catch (Exception ex) {
        }
    }

    /**
     * Same walk as setCheckBox, but each group's own checked state decides whether its copies are
     * marked. Example: a checked group of four marks three videos and adds their three sizes to
     * size_Of_File_videos.
     */
    public List<IndividualGroupVideos> reassignWithDefaultSelection() {
        List<IndividualGroupVideos> list = new ArrayList<>();
        file_to_be_deleted_videos.clear();
        size_Of_File_videos = 0;
        if (groupOfDupes != null) {
            for (int j = 0; j < groupOfDupes.size(); j++) {
                IndividualGroupVideos newGroup = groupOfDupes.get(j);
                boolean groupChecked = newGroup.isCheckBox();
                newGroup.setCheckBox(groupChecked);
                ArrayList<VideoItem> newVideoItems = new ArrayList<>();
                for (int k = 0; k < newGroup.getIndividualGrpOfDupes().size(); k++) {
                    VideoItem newVideo = newGroup.getIndividualGrpOfDupes().get(k);
                    // The first video of each group is always left unmarked so one copy survives
                    // deletion.
                    if (k == 0) {
                        newVideo.setVideoCheckBox(false);
                        newVideoItems.add(newVideo);
                    } else {
                        if (groupChecked) {
                            file_to_be_deleted_videos.add(newVideo);
                            GlobalVarsAndFunctions.addSizeVideos(newVideo.getSizeOfTheFile());
                            updateMarkedVideos();
                        } else {
                            updateMarkedVideos();
                        }
                        newVideo.setVideoCheckBox(groupChecked);
                        newVideoItems.add(newVideo);
                    }
                }
                newGroup.setIndividualGrpOfDupes(newVideoItems);
                list.add(newGroup);
            }
        }
        updateMarkedVideos();
        updateDuplicateFoundVideos(list.size());
        return list;
    }

    /**
     * Clears the shared marked list and size, then marks every video after the first in each group
     * when flag is true. A group of three adds two videos. The returned list is new, but the group
     * and video objects in it are the same ones held in groupOfDupes.
     */
    public List<IndividualGroupVideos> setCheckBox(boolean flag) {
        List<IndividualGroupVideos> newList = new ArrayList<>();
        file_to_be_deleted_videos.clear();
        size_Of_File_videos = 0;
        if (groupOfDupes != null) {
            for (int j = 0; j < groupOfDupes.size(); j++) {
                IndividualGroupVideos newGroupVideo = groupOfDupes.get(j);
                // The group-level checkbox mirrors the flag so the adapter shows the whole group
                // as selected or not.
                newGroupVideo.setCheckBox(flag);
                ArrayList<VideoItem> videoItems = new ArrayList<>();
                for (int k = 0; k < newGroupVideo.getIndividualGrpOfDupes().size(); k++) {
                    VideoItem videoItem = newGroupVideo.getIndividualGrpOfDupes().get(k);
                    if (k == 0) {
                        videoItem.setVideoCheckBox(false);
                        videoItems.add(videoItem);
                    } else {
                        if (flag) {
                            file_to_be_deleted_videos.add(videoItem);
                            GlobalVarsAndFunctions.addSizeVideos(videoItem.getSizeOfTheFile());
                            updateMarkedVideos();
                        } else {
                            updateMarkedVideos();
                        }
                        videoItem.setVideoCheckBox(flag);
                        videoItems.add(videoItem);
                    }
                }
                // Each group gets a fresh item list holding the same video objects, whose checkbox
                // flags were changed in place above.
                newGroupVideo.setIndividualGrpOfDupes(videoItems);
                newList.add(newGroupVideo);
            }
        }
        updateMarkedVideos();
        updateDuplicateFoundVideos(newList.size());
        return newList;
    }


    /**
     * Exactly one marked video picks the singular title and message; any other count uses the
     * plural pair. Both pass the shared marked list, its total size and this activity as listener.
     */
    private void showDeleteDialog() {
        if (file_to_be_deleted_videos.size() == 1) {
            new PopUp(context, duplicateVideosActivity).deleteAlertPopUp(DELETE_ALERT_MESSAGE_VIDEO_SINGLE, DELETE_DIALOG_MESSAGE_VIDEO_SINGLE, null,
                    file_to_be_deleted_videos, null, null, null, size_Of_File_videos, null, listOfGroupedDuplicatesVideos, null, null, null, null,
                    this, null, null, null);
        } else {
            new PopUp(context, duplicateVideosActivity).deleteAlertPopUp(DELETE_ALERT_MESSAGE_VIDEOS, DELETE_DIALOG_MESSAGE_VIDEOS, null,
                    file_to_be_deleted_videos, null, null, null, size_Of_File_videos, null, listOfGroupedDuplicatesVideos, null, null, null, null,
                    this, null, null, null);
        }
    }

    public void initview() {
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_videos);
        llNoDuplicatesFoundLayout = findViewById(R.id.ll_no_duplicate);
        deleteDuplicate = findViewById(R.id.delete);
        backPressImage = findViewById(R.id.backpress_video);
        lockSelected = findViewById(R.id.lock);
        deleteExceptionFrameLayout = findViewById(R.id.delete_exception_frame_layout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        markedView = findViewById(R.id.marked);
        deleteDuplicate.setOnClickListener(this);
        lockSelected.setOnClickListener(this);
        backPressImage.setOnClickListener(this);
        deleteDuplicate.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the Storage Access Framework folder picker. A cancelled pick returns a result other
     * than RESULT_OK and ends the flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(duplicateVideosActivity, resultIntent.getData());
            // A proper folder's tree URI is saved as a string so later deletes can reuse the
            // permission, and then the delete dialog is shown.
            if (CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(duplicateVideosActivity, pickedDir.getName())) {
                DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(duplicateVideosActivity, String.valueOf(resultIntent.getData()));
                showDeleteDialog();
                return;
            }
            Toast.makeText(duplicateVideosActivity, "Please select parent external storage dir", Toast.LENGTH_SHORT).show();
            // On a wrong folder the picker opens again, so the loop ends only on a proper choice
            // or a cancel.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_CODE_OPEN_DOCUMENT_TREE);
        }
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Routes the back arrow, delete and lock icons registered in initview.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backpress_video) {
            finish();
        } else if (id == R.id.delete) {
            deleteDuplicate();
        } else if (id == R.id.lock) {
            lockSelected();
        }
    }

    /** Adds the marked copies to the locked videos, which later scans leave out. */
    private void lockSelected() {
        if (file_to_be_deleted_videos.size() <= 0) {
            CommonlyUsed.showToastMsg(context, "Please select at least one video.");
            return;
        }
        // On the first lock the stored list is not read and an empty one is started. Later locks
        // append to what is stored, and the flag is cleared after saving.
        ArrayList<VideoItem> locked = DuplicateFileRemoverSharedPreferences.getFirstTimeLockVideos(context) ? new ArrayList<>() : DuplicateFileRemoverSharedPreferences.getLockedVideos(context);
        // The marked selection and the on-screen list are left unchanged by locking.
        locked.addAll(file_to_be_deleted_videos);
        DuplicateFileRemoverSharedPreferences.setLockedVideos(context, locked);
        DuplicateFileRemoverSharedPreferences.setFirstTimeLockVideos(context, false);
    }

    /**
     * The order matters: views must exist before the layout manager is attached, and both must
     * exist before the task sets the adapter.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_videos);
        LinearLayout llBanner = findViewById(R.id.llBanner);

        // Later code uses the activity reference for UI work and dialogs, and the application
        // context for toasts and preference calls.
        duplicateVideosActivity = this;
        context = getApplicationContext();
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, duplicateVideosActivity);
        initview();
        initializeProperties();
        initiateDataInPage();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_2, menu);
        return true;
    }

    /**
     * Rescan resets one-time pop-ups and clears the extension filter, then starts
     * ScanningVideoActivity in a new task and closes this page.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            duplicateVideosActivity.finish();
            return true;
        } else if (id == R.id.action_rescan) {
            GlobalVarsAndFunctions.resetOneTimePopUp();
            filterListVideos.clear();
            Intent gotoScanningPage = new Intent(duplicateVideosActivity, ScanningVideoActivity.class);
            gotoScanningPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            duplicateVideosActivity.startActivity(gotoScanningPage);
            duplicateVideosActivity.finish();
            return true;
        } else if (id == R.id.action_selectall) {
            selectAllAndDeselectAll(true);
            return true;
        } else if (id == R.id.action_deselectall) {
            selectAllAndDeselectAll(false);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * top is the first visible child's offset from the padded top edge, or 0 when no child is laid
     * out. Together with index it lets onResume put the list back where it was.
     */
    public void onPause() {
        super.onPause();
        index = this.layoutManager.findFirstVisibleItemPosition();
        View startView = recyclerViewForIndividualGrp.getChildAt(0);
        top = startView != null ? startView.getTop() - recyclerViewForIndividualGrp.getPaddingTop() : 0;
    }

    /**
     * Restores only after onPause has stored a position, since index starts at -1.
     */
    public void onResume() {
        super.onResume();
        if (index != -1) {
            layoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    /**
     * Adds count to the stored lifetime total and shows it. For example, a stored 9,998 plus 3
     * gives 10,001, which has five digits and is drawn at 35sp. More than seven digits use 20sp,
     * and smaller numbers keep the layout's size. The try only covers posting the Runnable;
     * exceptions thrown later inside run are not caught here.
     */
    public void filesCleanedVideos(final int count) {
        try {
            duplicateVideosActivity.runOnUiThread(new Runnable() {
                public void run() {
                    int countFilesCleanedFromPreviousSession = DuplicateFileRemoverSharedPreferences.getFilesCleaned(duplicateVideosActivity);
                    int presentSessionFileCleaned = countFilesCleanedFromPreviousSession + count;
                    CommonlyUsed.logError("Number of digits in Photo cleaned: " + GlobalVarsAndFunctions.checkNumberOfDigits(presentSessionFileCleaned));
                    TextView photosCleaned = duplicateVideosActivity.findViewById(R.id.photos_cleaned);
                    if (GlobalVarsAndFunctions.checkNumberOfDigits(presentSessionFileCleaned) > 7) {
                        photosCleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(presentSessionFileCleaned) > 4) {
                        photosCleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                    photosCleaned.setText("" + presentSessionFileCleaned);
                    // The new total is saved, so the next call adds to it.
                    DuplicateFileRemoverSharedPreferences.setFilesCleaned(duplicateVideosActivity, presentSessionFileCleaned);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Posted to the UI thread because setCheckBox and reassignWithDefaultSelection call it from
     * the scan task's worker thread.
     */
    public void updateDuplicateFoundVideos(final int count) {
        try {
            duplicateVideosActivity.runOnUiThread(new Runnable() {
                public void run() {
                    TextView dupesFound = findViewById(R.id.dupes_found);
                    dupesFound.setText(GlobalVarsAndFunctions.DUPLICATE_FOUND + count);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Safe to call from any thread, since the label is only changed inside the posted updateMark.
     */
    public void updateMarkedVideos() {
        try {
            duplicateVideosActivity.runOnUiThread(new updateMark());
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the total size of the marked videos, formatted by GlobalVarsAndFunctions, in the
     * marked label.
     */
    class updateMark implements Runnable {
        updateMark() {
        }

        public void run() {
            markedView.setVisibility(View.VISIBLE);
            markedView.setText("(Size : " + GlobalVarsAndFunctions.getStringSizeLengthFile(size_Of_File_videos) + ")");
        }
    }

    /**
     * Only the no-argument form is handled: a non-null memoryRegainedVideos, or no groups yet,
     * returns without changing the count. The remaining parameters are not read.
     */
    public void updateVideoPageDetails(String memoryRegainedVideos, String totalDuplicateVideos, int groupTag, Object grpOfVideoDupes) {
        if (memoryRegainedVideos != null || groupOfDupes == null) {
            return;
        }
        // every group keeps one original, the rest count as duplicates
        int duplicateFound = 0;
        for (int i = 0; i < groupOfDupes.size(); i++) {
            IndividualGroupVideos group = groupOfDupes.get(i);
            if (group.getIndividualGrpOfDupes().size() > 1) {
                // Example: groups of sizes 3, 1 and 2 give 2 + 0 + 1 = 3 duplicates found.
                duplicateFound = (group.getIndividualGrpOfDupes().size() + duplicateFound) - 1;
            }
        }
        updateDuplicateFoundVideos(duplicateFound);
    }

    /**
     * Dismisses the dialog and, on Lollipop or newer, opens the folder picker whose result
     * onActivityResult checks.
     */
    class grantPermissionYes implements DialogInterface.OnClickListener {
        grantPermissionYes() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    /**
     * Only dismisses the dialog; the activity passed to the constructor is not kept.
     */
    class grantPermissionNo implements DialogInterface.OnClickListener {
        grantPermissionNo(DuplicateVideosActivity duplicateVideoActivity) {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
