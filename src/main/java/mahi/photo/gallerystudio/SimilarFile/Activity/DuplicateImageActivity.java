/*
 * Shows the groups of duplicate photos found by a scan and lets the user mark copies, then delete
 * or lock them. On creation a background task takes the scanned groups from the shared
 * listOfGroupedDuplicatesPhotos and sorts or filters them into the static groupOfDupes. It then
 * sets each image's mark, rebuilds the shared file_to_be_deleted_images list and
 * size_Of_File_images total, and on the UI thread hands the groups to an IndividualPhotosAdapter.
 * Both list builders here always leave the first image of each group unmarked. Header counters are
 * posted through runOnUiThread, so the background task can call them.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DATE_DOWN;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DATE_UP;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_PHOTOS;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_PHOTO_SINGLE;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_PHOTOS;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_PHOTO_SINGLE;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.NAME_DOWN;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.NAME_UP;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.file_to_be_deleted_images;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.size_Of_File_images;
import static mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions.uniquePhotosExtension;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualPhotosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;

public class DuplicateImageActivity extends AppCompatActivity implements ImagesMarkedListener, View.OnClickListener {

    /**
     * Groups currently shown, after sorting and any extension filter; setCheckBox and
     * reassignWithDefaultSelection build the adapter list from it.
     */
    public static List<IndividualGroupPhotos> groupOfDupes;
    /**
     * Sorted groups before filtering; applyFilterIntDuplicates picks groups out of this list.
     */
    public static List<IndividualGroupPhotos> tempGroupOfDupes;
    public static List<IndividualGroupPhotos> tempGroupOfDupesAfter;
    /**
     * Extensions chosen in the filter; only the keys are read, never the Boolean values. Being
     * static, it outlives this activity until a rescan clears it.
     */
    public static HashMap<String, Boolean> filterListPhotos = new HashMap<>();
    public static ImageView deleteDuplicate;
    /**
     * Scroll position saved in onPause and restored in onResume; static, so it survives the
     * activity being recreated, and -1 means nothing was saved yet.
     */
    public static int index = -1, top = -1;
    public static RecyclerView recyclerViewForIndividualGrp;
    Context context;
    LinearLayoutManager layoutManager;
    IndividualPhotosAdapter individualPhotosAdapter;
    Toolbar toolbar;
    ImageView backPressImage;
    DuplicateImageActivity duplicateImageActivity;
    public ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    public DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();
    public LinearLayout llNoDuplicatesFoundLayout;
    List<IndividualGroupPhotos> photosList;
    public FrameLayout deleteExceptionFrameLayout;
    TextView markedView;
    private ImageView lockSelected;

    /**
     * Builds the adapter list off the main thread, then shows it; the branch taken decides how
     * images get marked.
     */
    class scan extends AsyncTask<String, String, String> {
        scan() {
        }

        public String doInBackground(String... strArr) {
            // First entry after a scan: the flag is cleared at once so later entries take the
            // filter branch. If the stored sort value matches none of the four constants, both
            // group lists keep their previous values.
            if (DuplicateFileRemoverSharedPreferences.isInitiateRescanAndEnterImagePageFirstTimeAfterScan(duplicateImageActivity)) {
                DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterImagePageFirstTimeAfterScan(duplicateImageActivity, false);
                if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateImageActivity).equalsIgnoreCase(DATE_UP)) {
                    DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosDateAscending(listOfGroupedDuplicatesPhotos);
                    DuplicateImageActivity.tempGroupOfDupes = PopUp.sortByPhotosDateAscending(listOfGroupedDuplicatesPhotos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateImageActivity).equalsIgnoreCase(DATE_DOWN)) {
                    DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosDateDescending(listOfGroupedDuplicatesPhotos);
                    DuplicateImageActivity.tempGroupOfDupes = PopUp.sortByPhotosDateDescending(listOfGroupedDuplicatesPhotos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateImageActivity).equalsIgnoreCase(NAME_UP)) {
                    DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosNameDescending(listOfGroupedDuplicatesPhotos);
                    DuplicateImageActivity.tempGroupOfDupes = PopUp.sortByPhotosNameDescending(listOfGroupedDuplicatesPhotos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(duplicateImageActivity).equalsIgnoreCase(NAME_DOWN)) {
                    DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosNameAscending(listOfGroupedDuplicatesPhotos);
                    DuplicateImageActivity.tempGroupOfDupes = PopUp.sortByPhotosNameAscending(listOfGroupedDuplicatesPhotos);
                }
                // Right after a scan every copy is marked, so the whole list starts selected.
                photosList = setCheckBox(true);
                // This points at the same list as tempGroupOfDupes, not a copy made here.
                tempGroupOfDupesAfter = tempGroupOfDupes;
            } else {
                // Later entries re-filter first; directly after a filter was applied all copies
                // are marked again, otherwise each group's own checkbox decides.
                applyFilterIntDuplicates();
                if (DuplicateFileRemoverSharedPreferences.isInitiateImagePageAfterApplyFilter(duplicateImageActivity)) {
                    DuplicateFileRemoverSharedPreferences.setInitiateImagePageAfterApplyFilter(duplicateImageActivity, false);
                    photosList = setCheckBox(true);
                } else {
                    photosList = reassignWithDefaultSelection();
                    updateMarkedImages();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread once doInBackground returns, recounting the header before choosing
         * between the list and the empty layout.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            updatePhotoPageDetails(null, null, 0, null);
            // Both builders return a non-null list, so size 0 means the scan found nothing or no
            // group passed the filter.
            if (photosList.size() == 0) {
                DuplicateImageActivity.recyclerViewForIndividualGrp.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.GONE);
                llNoDuplicatesFoundLayout.setVisibility(View.VISIBLE);
                return;
            }
            DuplicateImageActivity.recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
            llNoDuplicatesFoundLayout.setVisibility(View.GONE);
            deleteExceptionFrameLayout.setVisibility(View.VISIBLE);
            individualPhotosAdapter = new IndividualPhotosAdapter(duplicateImageActivity, duplicateImageActivity, DuplicateImageActivity.this, null, null, photosList, imageLoader, options);
            DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
            individualPhotosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps only groups whose extension equals a filter key, ignoring case. When the filter holds
     * as many entries as there are unique extensions, or none, everything is shown unfiltered.
     */
    public void applyFilterIntDuplicates() {
        if (filterListPhotos.size() == uniquePhotosExtension.size()) {
            groupOfDupes = tempGroupOfDupes;
            return;
        } else if (filterListPhotos.size() <= 0) {
            groupOfDupes = tempGroupOfDupes;
            return;
        }
        // Results come grouped by extension in the map's iteration order: with keys jpg and png
        // and source [A.jpg, B.png, C.jpg], the result is [A, C, B] or [B, A, C], with the source
        // order kept inside each extension.
        ArrayList<IndividualGroupPhotos> temp = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : filterListPhotos.entrySet()) {
            String keyFilterListExtension = entry.getKey();
            for (int i = 0; i < tempGroupOfDupes.size(); i++) {
                IndividualGroupPhotos group = tempGroupOfDupes.get(i);
                if (group.getGroupExtension().equalsIgnoreCase(keyFilterListExtension)) {
                    temp.add(group);
                }
            }
        }
        groupOfDupes = temp;
    }

    /**
     * Refuses to open the delete dialog with nothing marked.
     */
    private void deleteDuplicate() {
        if (file_to_be_deleted_images.size() <= 0) {
            CommonlyUsed.showToastMsg(duplicateImageActivity, "Please select at least one photo.");
        } else {
            showDeleteDialog();
        }
    }

    /**
     * Marks or unmarks every copy and replaces the adapter; the first image of each group stays
     * unmarked either way, and the header is recounted afterwards.
     */
    private void selectAllAndDeselectAll(boolean select) {
        individualPhotosAdapter = new IndividualPhotosAdapter(duplicateImageActivity, duplicateImageActivity, this, null, null, setCheckBox(select), imageLoader, options);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_images);
        recyclerViewForIndividualGrp.setLayoutManager(new LinearLayoutManager(duplicateImageActivity));
        recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
        individualPhotosAdapter.notifyDataSetChanged();
        updatePhotoPageDetails(null, null, 0, null);
    }

    private void initializeProperties() {
        layoutManager = new LinearLayoutManager(duplicateImageActivity);
        recyclerViewForIndividualGrp.setLayoutManager(layoutManager);
    }

    /**
     * Any exception while starting the task is swallowed, leaving the page unfilled.
     */
    private void initiateDataInPage() {
        try {
            new scan().execute("");
        } catch (Exception ex) {
        }
    }

    /**
     * Like setCheckBox, but each group's own checkbox decides whether its copies are marked, so
     * per-group choices survive re-entering the page. The delete list and total are rebuilt from
     * scratch.
     */
    public List<IndividualGroupPhotos> reassignWithDefaultSelection() {
        List<IndividualGroupPhotos> list = new ArrayList<>();
        file_to_be_deleted_images.clear();
        size_Of_File_images = 0;
        if (groupOfDupes != null) {
            for (int j = 0; j < groupOfDupes.size(); j++) {
                IndividualGroupPhotos newGroup = groupOfDupes.get(j);
                boolean groupChecked = newGroup.isCheckBox();
                // Writes back the value just read, so the group's state is unchanged.
                newGroup.setCheckBox(groupChecked);
                ArrayList<ImageItem> newImageItems = new ArrayList<>();
                for (int k = 0; k < newGroup.getIndividualGrpOfDupes().size(); k++) {
                    ImageItem newImage = newGroup.getIndividualGrpOfDupes().get(k);
                    // Index 0 is the copy that is kept, so it is never marked or added to the
                    // delete list.
                    if (k == 0) {
                        newImage.setImageCheckBox(false);
                        newImageItems.add(newImage);
                    } else {
                        if (groupChecked) {
                            // The list and the byte total grow together, keeping the shown size in
                            // step with what will be deleted.
                            file_to_be_deleted_images.add(newImage);
                            GlobalVarsAndFunctions.addSizeImages(newImage.getSizeOfTheFile());
                            updateMarkedImages();
                        } else {
                            updateMarkedImages();
                        }
                        newImage.setImageCheckBox(groupChecked);
                        newImageItems.add(newImage);
                    }
                }
                newGroup.setIndividualGrpOfDupes(newImageItems);
                list.add(newGroup);
            }
        }
        updateMarkedImages();
        updateDuplicateFoundImages(list.size());
        return list;
    }

    /**
     * Forces the flag onto every group and onto every image but the first, clearing and refilling
     * the delete list and total. It changes the group objects of groupOfDupes in place and returns
     * a new list holding them. Example: groups of 3 and 2 images with flag true leave 2 + 1 = 3
     * images in the delete list.
     */
    public List<IndividualGroupPhotos> setCheckBox(boolean flag) {
        List<IndividualGroupPhotos> newList = new ArrayList<>();
        file_to_be_deleted_images.clear();
        size_Of_File_images = 0;
        if (groupOfDupes != null) {
            for (int j = 0; j < groupOfDupes.size(); j++) {
                IndividualGroupPhotos newGroupImage = groupOfDupes.get(j);
                newGroupImage.setCheckBox(flag);
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                for (int k = 0; k < newGroupImage.getIndividualGrpOfDupes().size(); k++) {
                    ImageItem imageItem = newGroupImage.getIndividualGrpOfDupes().get(k);
                    if (k == 0) {
                        imageItem.setImageCheckBox(false);
                        imageItems.add(imageItem);
                    } else {
                        if (flag) {
                            file_to_be_deleted_images.add(imageItem);
                            GlobalVarsAndFunctions.addSizeImages(imageItem.getSizeOfTheFile());
                            updateMarkedImages();
                        } else {
                            updateMarkedImages();
                        }
                        imageItem.setImageCheckBox(flag);
                        imageItems.add(imageItem);
                    }
                }
                newGroupImage.setIndividualGrpOfDupes(imageItems);
                newList.add(newGroupImage);
            }
        }
        updateMarkedImages();
        updateDuplicateFoundImages(newList.size());
        return newList;
    }


    /**
     * The singular texts are used only when exactly one file is marked. The dialog receives the
     * shared delete list, its size total and the scanned groups, with this activity as listener.
     */
    private void showDeleteDialog() {
        if (file_to_be_deleted_images.size() == 1) {
            new PopUp(context, duplicateImageActivity).deleteAlertPopUp(DELETE_ALERT_MESSAGE_PHOTO_SINGLE, DELETE_DIALOG_MESSAGE_PHOTO_SINGLE,
                    file_to_be_deleted_images, null, null, null, null, size_Of_File_images, listOfGroupedDuplicatesPhotos, null, null, null, null,
                    this, null, null, null, null);
        } else {
            new PopUp(context, duplicateImageActivity).deleteAlertPopUp(DELETE_ALERT_MESSAGE_PHOTOS, DELETE_DIALOG_MESSAGE_PHOTOS,
                    file_to_be_deleted_images, null, null, null, null, size_Of_File_images, listOfGroupedDuplicatesPhotos, null, null, null, null,
                    this, null, null, null, null);
        }
    }

    /**
     * Must run before initializeProperties, which sets the layout manager on the recycler view
     * bound here.
     */
    public void initview() {
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_images);
        llNoDuplicatesFoundLayout = findViewById(R.id.ll_no_duplicate);
        deleteDuplicate = findViewById(R.id.delete);
        backPressImage = findViewById(R.id.backpress_image);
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

    public void onBackPressed() {
        finish();
    }

    /**
     * Routes clicks from the back, delete and lock views wired in initview.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backpress_image) {
            finish();
        } else if (id == R.id.delete) {
            deleteDuplicate();
        } else if (id == R.id.lock) {
            lockSelected();
        }
    }

    /** Adds the marked copies to the locked images, which later scans leave out. */
    private void lockSelected() {
        // Nothing marked means nothing to lock, so only a toast is shown.
        if (file_to_be_deleted_images.size() <= 0) {
            CommonlyUsed.showToastMsg(context, "Please select at least one image.");
            return;
        }
        // The first lock ever starts from an empty list instead of reading stored data. Clearing
        // the flag afterwards makes later locks append. The marks and the delete list are left as
        // they are.
        ArrayList<ImageItem> locked = DuplicateFileRemoverSharedPreferences.getFirstTimeLockPhotos(context) ? new ArrayList<>() : DuplicateFileRemoverSharedPreferences.getLockedImages(context);
        locked.addAll(file_to_be_deleted_images);
        DuplicateFileRemoverSharedPreferences.setLockedImages(context, locked);
        DuplicateFileRemoverSharedPreferences.setFirstTimeLockPhotos(context, false);
    }

    /**
     * Order matters: views are bound, the layout manager set on the bound recycler view, and only
     * then is the task started.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_images);
        LinearLayout llBanner = findViewById(R.id.llBanner);

        // The activity serves as context and listener; the application context is used for PopUp,
        // toasts and preferences in lockSelected.
        duplicateImageActivity = this;
        context = getApplicationContext();
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, duplicateImageActivity);
        initview();
        initializeProperties();
        initiateDataInPage();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_1, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            duplicateImageActivity.finish();
            return true;
        } else if (id == R.id.action_rescan) {
            GlobalVarsAndFunctions.resetOneTimePopUp();
            filterListPhotos.clear();
            Intent gotoScanningPage = new Intent(duplicateImageActivity, ScaninngImageActivity.class);
            gotoScanningPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            duplicateImageActivity.startActivity(gotoScanningPage);
            duplicateImageActivity.finish();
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

    public void onPause() {
        super.onPause();
        // top is the first visible row's offset below the padding, or 0 when no row is attached.
        index = this.layoutManager.findFirstVisibleItemPosition();
        View startView = recyclerViewForIndividualGrp.getChildAt(0);
        top = startView != null ? startView.getTop() - recyclerViewForIndividualGrp.getPaddingTop() : 0;
    }

    public void onResume() {
        super.onResume();
        // Restores the saved position only when onPause recorded one.
        if (index != -1) {
            layoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    /**
     * Adds count to the stored total, shows it and saves it back. The text shrinks to 35sp above 4
     * digits and 20sp above 7, otherwise it keeps its layout size.
     */
    public void filesCleanedImages(final int count) {
        try {
            duplicateImageActivity.runOnUiThread(new Runnable() {
                public void run() {
                    int countFilesCleanedFromPreviousSession = DuplicateFileRemoverSharedPreferences.getFilesCleaned(duplicateImageActivity);
                    int presentSessionFileCleaned = countFilesCleanedFromPreviousSession + count;
                    CommonlyUsed.logError("Number of digits in Photo cleaned: " + GlobalVarsAndFunctions.checkNumberOfDigits(presentSessionFileCleaned));
                    TextView photosCleaned = duplicateImageActivity.findViewById(R.id.photos_cleaned);
                    if (GlobalVarsAndFunctions.checkNumberOfDigits(presentSessionFileCleaned) > 7) {
                        photosCleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(presentSessionFileCleaned) > 4) {
                        photosCleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                    photosCleaned.setText("" + presentSessionFileCleaned);
                    DuplicateFileRemoverSharedPreferences.setFilesCleaned(duplicateImageActivity, presentSessionFileCleaned);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Posted to the UI thread because the scan task calls this from the background.
     */
    public void updateDuplicateFoundImages(final int count) {
        try {
            duplicateImageActivity.runOnUiThread(new Runnable() {
                public void run() {
                    TextView dupesFound = findViewById(R.id.dupes_found);
                    dupesFound.setText(GlobalVarsAndFunctions.DUPLICATE_FOUND + count);
                }
            });
        } catch (Exception ex) {
        }
    }

    public void updateMarkedImages() {
        try {
            // Exceptions while posting are swallowed, so a failed update only leaves the label
            // stale.
            duplicateImageActivity.runOnUiThread(new updateMark());
        } catch (Exception ex) {
        }
    }

    class updateMark implements Runnable {
        updateMark() {
        }

        /**
         * Shows the byte total of all marked images, formatted by getStringSizeLengthFile.
         */
        public void run() {
            markedView.setVisibility(View.VISIBLE);
            markedView.setText("(Size : " + GlobalVarsAndFunctions.getStringSizeLengthFile(size_Of_File_images) + ")");
        }
    }

    /**
     * Recounts only when the first argument is null and groups exist; every call shown here passes
     * null.
     */
    public void updatePhotoPageDetails(String memoryRegainedPhotos, String totalDuplicatePhotos, int position, Object obj) {
        if (memoryRegainedPhotos != null || groupOfDupes == null) {
            return;
        }
        // every group keeps one original, the rest count as duplicates
        int duplicateFound = 0;
        for (int i = 0; i < groupOfDupes.size(); i++) {
            IndividualGroupPhotos group = groupOfDupes.get(i);
            if (group.getIndividualGrpOfDupes().size() > 1) {
                // Example: groups of 3, 1 and 2 images give 2 + 0 + 1 = 3 duplicates.
                duplicateFound = (group.getIndividualGrpOfDupes().size() + duplicateFound) - 1;
            }
        }
        updateDuplicateFoundImages(duplicateFound);
    }

}
