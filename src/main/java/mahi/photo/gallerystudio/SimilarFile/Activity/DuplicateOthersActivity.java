/*
 * Shows the groups of duplicate non-media files found by an earlier scan, lets the user mark, lock
 * or delete them, and keeps the on-screen counters in step. On creation a background task sorts or
 * filters the groups from GlobalVarsAndFunctions, sets each group's check state, and hands the
 * result to an IndividualOtherAdapter. Selection lives in the shared file_to_be_deleted_others
 * list and size_Of_File_others total; the first file of every group is always left unmarked.
 * Delete and lock act on that shared list, and menu actions rebuild the adapter or hand off to a
 * new scan.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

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
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualOtherAdapter;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.OtherMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;

public class DuplicateOthersActivity extends AppCompatActivity implements OtherMarkedListener, View.OnClickListener {

    /**
     * Extension keys chosen as filters; only the keys are read, never the Boolean values, and the
     * map is cleared when a rescan starts.
     */
    public static HashMap<String, Boolean> filterListOthers = new HashMap<>();
    public static LinearLayout llOverlayLayout;
    /**
     * Scroll position saved in onPause and restored in onResume; -1 means nothing has been saved
     * yet, so onResume skips scrolling. Being static, they carry over to later instances of this
     * screen.
     */
    public static int index = -1;
    public static int top = -1;
    /**
     * groupOfDupes is the list currently shown, while tempGroupOfDupes keeps the full sorted list
     * that filtering draws from, so removing a filter can restore the groups it hid.
     */
    public static List<IndividualGroupOthers> groupOfDupes;
    public static List<IndividualGroupOthers> tempGroupOfDupes;
    public static RecyclerView recyclerViewForIndividualGrp;
    public FrameLayout deleteExceptionFrameLayout;
    public LinearLayout llNoDuplicatesFoundLayout;
    public ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    public DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();
    Context context;
    ImageView backButton;
    IndividualOtherAdapter individualOtherAdapter;
    /**
     * Groups with their check state already applied, produced in the background task and passed to
     * the adapter in onPostExecute.
     */
    List<IndividualGroupOthers> individualGroupOthers;
    Toolbar toolbar;
    LinearLayoutManager linearLayoutManager;
    DuplicateOthersActivity activity;
    private ImageView deleteDuplicate;
    private ImageView lockSelected;

    /**
     * Narrows the shown groups to the selected extensions. If every known extension is selected,
     * or none is, the full list is used. Otherwise groups are collected key by key, comparing
     * extensions case-insensitively. For filters {pdf, zip}, every pdf group is collected first
     * and then every zip group, each in tempGroupOfDupes order.
     */
    public void applyFilterIntDuplicates() {
        if (filterListOthers.size() == GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates.size()) {
            groupOfDupes = tempGroupOfDupes;
        } else if (filterListOthers.size() > 0) {
            ArrayList<IndividualGroupOthers> filteredGroups = new ArrayList<>();
            for (Map.Entry<String, Boolean> map : filterListOthers.entrySet()) {
                String key = map.getKey();
                for (int i = 0; i < tempGroupOfDupes.size(); i++) {
                    IndividualGroupOthers individualGroupOthers = tempGroupOfDupes.get(i);
                    if (individualGroupOthers.getGroupExtension().equalsIgnoreCase(key)) {
                        filteredGroups.add(individualGroupOthers);

                    }
                }
            }
            groupOfDupes = filteredGroups;
        } else {
            groupOfDupes = tempGroupOfDupes;
        }
    }

    /**
     * Opens the delete confirmation only when something is selected. On API 20 and above the
     * dialog opens directly. Below that it also opens when no SD card path is found or when a
     * storage-access tree URI has already been saved; if none of these holds, nothing happens.
     */
    private void deleteDuplicate() {
        int size = GlobalVarsAndFunctions.file_to_be_deleted_others.size();
        if (size <= 0) {
            CommonlyUsed.showToastMsg(this.context, "Please select at least one others.");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            showDeleteDialog();
        } else if (CommonlyUsed.getSDCardPath(this.context) == null) {
            showDeleteDialog();
        } else if (DuplicateFileRemoverSharedPreferences.getStorageAccessFrameWorkURIPermission(this.context) != null) {
            showDeleteDialog();
        }
    }

    /**
     * Returns the plural lock message for counts above one and the singular message for every
     * other count, including zero and negatives.
     */
    public static String getExceptionsText(int excepCount) {
        if (excepCount > 1) {
            return GlobalVarsAndFunctions.LOCK_ALERT_MESSAGE_OTHERS;
        } else if (excepCount <= 1) {
            return GlobalVarsAndFunctions.LOCK_ALERT_MESSAGE_OTHER;
        }
        return null;
    }

    /**
     * Rebuilds the adapter from setCheckBox, which marks or clears every non-first file and resets
     * the shared selection. A fresh LinearLayoutManager is also attached to the RecyclerView.
     */
    private void selectAllAndDeselectAll(boolean select) {
        individualOtherAdapter = new IndividualOtherAdapter(context, activity, this, setCheckBox(select), imageLoader, options);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_others);
        recyclerViewForIndividualGrp.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
        individualOtherAdapter.notifyDataSetChanged();
        updateOtherPageDetails(null, null, 0, null);

    }

    /**
     * Binds the views and routes clicks on back, delete and lock to onClick, which tells them
     * apart by view id.
     */
    private void initUi() {
        backButton = findViewById(R.id.backpress_other);
        llNoDuplicatesFoundLayout = findViewById(R.id.ll_no_duplicate);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_others);
        deleteExceptionFrameLayout = findViewById(R.id.delete_exception_frame_layout);
        deleteDuplicate = findViewById(R.id.delete);
        toolbar = findViewById(R.id.toolbar);
        lockSelected = findViewById(R.id.lock);
        deleteDuplicate.setOnClickListener(this);
        lockSelected.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Must run after initUi, because it uses the toolbar and RecyclerView that initUi looks up.
     */
    private void initializeProperties() {
        setSupportActionBar(toolbar);
        linearLayoutManager = new LinearLayoutManager(this.context);
        recyclerViewForIndividualGrp.setLayoutManager(linearLayoutManager);
    }

    /**
     * Starts the background load; any exception from starting it is swallowed, leaving the page
     * unfilled.
     */
    private void initiateDataInPage() {
        try {
            new scan().execute("");
        } catch (Exception e) {
        }


    }

    /**
     * Adds the current selection to the persisted locked list. The first time, a new list copied
     * from the selection is stored and the first-time flag is cleared; after that, setLockOthers
     * appends to the stored list.
     */
    private void lockSelected() {
        int size = GlobalVarsAndFunctions.file_to_be_deleted_others.size();
        if (size <= 0) {
            CommonlyUsed.showToastMsg(context, "Please select at least one others.");
        } else if (DuplicateFileRemoverSharedPreferences.getFirstTimeLockOthers(context)) {
            ArrayList otherItems = new ArrayList<>();
            for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_others.size(); i++) {
                otherItems.add(GlobalVarsAndFunctions.file_to_be_deleted_others.get(i));
            }

            DuplicateFileRemoverSharedPreferences.setLockedOthers(context, otherItems);
            DuplicateFileRemoverSharedPreferences.setFirstTimeLockOthers(context, false);
        } else {
            setLockOthers();
        }
    }

    /**
     * Rebuilds the selection from each group's existing check flag rather than forcing one. The
     * shared list and size are cleared first. In each group the first file is unchecked and kept;
     * every other file takes the group's flag and is added to the delete list when the flag is
     * set. A checked group of 3 files therefore marks 2 files and adds their two sizes to
     * size_Of_File_others.
     */
    public List<IndividualGroupOthers> reassignWithDefaultSelection() {
        List<IndividualGroupOthers> assignWithOutSelection = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_others.clear();
        GlobalVarsAndFunctions.size_Of_File_others = 0;
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupOthers individualGroupOthers = groupOfDupes.get(i);
                // Writes back the flag it just read, so the group keeps its own check state.
                individualGroupOthers.setCheckBox(individualGroupOthers.isCheckBox());
                ArrayList<OtherItem> groupItems = new ArrayList<>();
                for (int j = 0; j < individualGroupOthers.getIndividualGrpOfDupes().size(); j++) {
                    OtherItem otherItem = individualGroupOthers.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        otherItem.setOtherCheckBox(false);
                        groupItems.add(otherItem);
                    } else {
                        if (individualGroupOthers.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_others.add(otherItem);
                            GlobalVarsAndFunctions.addSizeOthers(otherItem.getSizeOfTheFile());
                            // Both branches post a size-label refresh to the UI thread, one per
                            // non-first file, whether or not the file was added.
                            updateMarkedOthers();
                        } else {
                            updateMarkedOthers();
                        }
                        otherItem.setOtherCheckBox(individualGroupOthers.isCheckBox());
                        groupItems.add(otherItem);
                    }
                }
                individualGroupOthers.setIndividualGrpOfDupes(groupItems);
                assignWithOutSelection.add(individualGroupOthers);
            }
        }
        // Refreshes the marked-size label and the duplicate count once more after the loop, which
        // also covers an empty or null group list.
        updateMarkedOthers();
        updateOtherPageDetails(null, null, 0, null);
        return assignWithOutSelection;
    }

    /**
     * Same walk as reassignWithDefaultSelection, but every group is forced to isCheckBox. With
     * true, every non-first file is marked and its size summed; with false, the shared selection
     * ends up empty and the size is zero. The returned list holds the same group objects, so the
     * changes are also visible through groupOfDupes.
     */
    public List<IndividualGroupOthers> setCheckBox(boolean isCheckBox) {
        List<IndividualGroupOthers> assignTheTick = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_others.clear();
        GlobalVarsAndFunctions.size_Of_File_others = 0;
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupOthers individualGroupOthers = groupOfDupes.get(i);
                individualGroupOthers.setCheckBox(isCheckBox);
                ArrayList<OtherItem> groupItems = new ArrayList<>();
                for (int j = 0; j < individualGroupOthers.getIndividualGrpOfDupes().size(); j++) {
                    OtherItem otherItem = individualGroupOthers.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        otherItem.setOtherCheckBox(false);
                        groupItems.add(otherItem);
                    } else {
                        if (isCheckBox) {
                            GlobalVarsAndFunctions.file_to_be_deleted_others.add(otherItem);
                            GlobalVarsAndFunctions.addSizeOthers(otherItem.getSizeOfTheFile());
                            updateMarkedOthers();
                        } else {
                            updateMarkedOthers();
                        }
                        otherItem.setOtherCheckBox(isCheckBox);
                        groupItems.add(otherItem);
                    }
                }
                individualGroupOthers.setIndividualGrpOfDupes(groupItems);
                assignTheTick.add(individualGroupOthers);
            }
        }
        updateMarkedOthers();
        updateOtherPageDetails(null, null, 0, null);
        return assignTheTick;
    }

    /**
     * Loads the stored locked list, appends every currently selected file, and saves it back.
     * Files already locked are appended again if selected again.
     */
    private void setLockOthers() {
        ArrayList locked = DuplicateFileRemoverSharedPreferences.getLockedOthers(context);
        for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_others.size(); i++) {
            locked.add(GlobalVarsAndFunctions.file_to_be_deleted_others.get(i));
        }
        DuplicateFileRemoverSharedPreferences.setLockedOthers(context, locked);
    }

    /**
     * Picks the singular texts when exactly one file is selected and the plural texts otherwise.
     * The shared delete list, its total size and the full grouped list go to PopUp, with this
     * activity passed as the listener.
     */
    private void showDeleteDialog() {
        int fileCount = GlobalVarsAndFunctions.file_to_be_deleted_others.size();
        if (fileCount == 1) {
            new PopUp(this.context, activity).deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_OTHER_SINGLE, GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_OTHER_SINGLE, null, null, null, null, GlobalVarsAndFunctions.file_to_be_deleted_others, GlobalVarsAndFunctions.size_Of_File_others, null, null, null, null, GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers, null, null, null, null, this);
        } else {
            new PopUp(this.context, activity).deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_OTHERS, GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_OTHERS, null, null, null, null, GlobalVarsAndFunctions.file_to_be_deleted_others, GlobalVarsAndFunctions.size_Of_File_others, null, null, null, null, GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers, null, null, null, null, this);
        }
    }

    /**
     * Handles the storage tree picker started here or by OpenTreeDialogListener. With a valid
     * picked folder, the URI is stored as a string and the delete dialog is reopened. Otherwise a
     * toast asks for the parent storage folder and the picker opens again, repeating until a valid
     * folder is picked or the picker is cancelled. Any non-OK result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE) {
            if (resultCode == RESULT_OK) {
                DocumentFile documentFile = DocumentFile.fromTreeUri(this.activity, data.getData());
                // The picked folder's name decides validity; this is checked before the URI is
                // stored, so an unsuitable folder is never saved.
                if (CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(this.context, documentFile.getName())) {
                    DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(this.context, data.getData() + "");
                    showDeleteDialog();
                    return;
                }
                Toast.makeText(this.context, "Please select parent external storage dir", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                startActivityForResult(intent, GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backpress_other) {
            onBackPressed();
        } else if (id == R.id.delete) {
            deleteDuplicate();
        } else if (id == R.id.lock) {
            lockSelected();
        }
    }

    /**
     * Order matters: context and activity must be set before initUi and the background task,
     * because both read them. The image loader is configured before any adapter can request
     * images.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragments_others);

        LinearLayout llBanner = findViewById(R.id.llBanner);
        // The application context is stored, so code that needs this activity, such as
        // runOnUiThread and PopUp, uses the activity field instead.
        this.context = getApplicationContext();
        this.activity = this;
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, this);
        initUi();
        initializeProperties();
        initiateDataInPage();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_4, menu);
        return true;
    }

    /**
     * Home finishes the screen. Rescan clears the filters and one-time pop-up state, then launches
     * the scanning screen in a new task and closes this one. Select-all and deselect-all rebuild
     * the list through selectAllAndDeselectAll.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            activity.finish();
            return true;
        } else if (id == R.id.action_rescan) {
            GlobalVarsAndFunctions.resetOneTimePopUp();
            filterListOthers.clear();
            Intent i = new Intent(activity, ScaninngOtherActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();
            return true;
        } else if (id == R.id.action_selectall) {
            selectAllAndDeselectAll(true);
            return true;

        } else if (id == R.id.action_deselectall) {
            selectAllAndDeselectAll(false);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the first visible row and its top edge relative to the list's padding. For example,
     * row 5 with its top at -40 px and a top padding of 8 px stores index 5 and top -48.
     */
    @Override
    public void onPause() {
        super.onPause();
        index = linearLayoutManager.findFirstVisibleItemPosition();
        View startView = recyclerViewForIndividualGrp.getChildAt(0);
        top = (startView == null) ? 0 : (startView.getTop() - recyclerViewForIndividualGrp.getPaddingTop());
    }

    /**
     * Restores the saved row and offset, so returning to the screen keeps the user's place.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (index != -1) {
            linearLayoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    /**
     * On the UI thread, adds cleanedCount to the persisted total, shows it and saves it again.
     * When checkNumberOfDigits reports more than 7 the text drops to 20sp, from 5 to 7 it drops to
     * 35sp, and otherwise the size is left as it is. Exceptions are swallowed.
     */
    @Override
    public void filesCleanedOthers(int cleanedCount) {
        try {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    int filesCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context) + cleanedCount;
                    TextView filesCleanedView = activity.findViewById(R.id.photos_cleaned);
                    if (GlobalVarsAndFunctions.checkNumberOfDigits(filesCleaned) > 7) {
                        filesCleanedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(filesCleaned) > 4) {
                        filesCleanedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0f);
                    }
                    filesCleanedView.setText(filesCleaned + "");
                    DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, filesCleaned);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Posts the duplicate count to the UI thread, because this is also reached from the background
     * task through updateOtherPageDetails.
     */
    @Override
    public void updateDuplicateFoundOthers(int numberFound) {
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ((TextView) activity.findViewById(R.id.dupes_found)).setText(GlobalVarsAndFunctions.DUPLICATE_FOUND + numberFound);
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Posts a MarkedSizeUpdater, which makes this safe to call from doInBackground.
     */
    @Override
    public void updateMarkedOthers() {
        try {
            activity.runOnUiThread(new MarkedSizeUpdater());
        } catch (Exception e) {
        }
    }

    /**
     * Acts only when memoryRegainedOthers is null; the other arguments are not read. The count
     * skips single-file groups and adds size minus one for the rest, so groups of sizes 3, 1 and 2
     * give 2 + 0 + 1 = 3.
     */
    @Override
    public void updateOtherPageDetails(String memoryRegainedOthers, String totalDuplicateOthers, int listSize, Object obj) {
        if (memoryRegainedOthers == null) {
            if (groupOfDupes != null) {
                int total = 0;
                for (int i = 0; i < groupOfDupes.size(); i++) {
                    IndividualGroupOthers group = groupOfDupes.get(i);
                    // Every file in a group except the first one counts as a duplicate
                    if (group.getIndividualGrpOfDupes().size() > 1) {
                        total = total + group.getIndividualGrpOfDupes().size() - 1;
                    }


                }
                updateDuplicateFoundOthers(total);
            }
        }
    }

    /**
     * Shows the marked label and fills it with the formatted total size of the current selection,
     * read when the runnable runs.
     */
    class MarkedSizeUpdater implements Runnable {
        MarkedSizeUpdater() {
        }

        public void run() {
            TextView markedView = activity.findViewById(R.id.marked);
            markedView.setVisibility(View.VISIBLE);
            markedView.setText("(Size :" + GlobalVarsAndFunctions.getStringSizeLengthFile(GlobalVarsAndFunctions.size_Of_File_others) + ")");
        }
    }

    // Sorts or filters the duplicate groups in the background, then shows them in the list
    class scan extends AsyncTask<String, String, String> {
        @Override

        public String doInBackground(String... params) {
            // Right after a scan, this flag routes to a fresh sort. It is cleared first, so later
            // entries take the filter path instead.
            if (DuplicateFileRemoverSharedPreferences.isInitiateRescanAndEnterOtherPageFirstTimeAfterScan(DuplicateOthersActivity.this.context)) {
                DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(DuplicateOthersActivity.this.context, false);
                // The sort preference is looked up for each branch. Both lists are filled by
                // separate sort calls on the same source. If no value matches, both lists keep
                // their previous contents.
                if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateOthersActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
                    DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                    DuplicateOthersActivity.tempGroupOfDupes = PopUp.sortByOthersDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateOthersActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
                    DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                    DuplicateOthersActivity.tempGroupOfDupes = PopUp.sortByOthersDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateOthersActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
                    // NAME_UP is paired with the descending name sort and NAME_DOWN with the
                    // ascending one.
                    DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                    DuplicateOthersActivity.tempGroupOfDupes = PopUp.sortByOthersNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateOthersActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
                    DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                    DuplicateOthersActivity.tempGroupOfDupes = PopUp.sortByOthersNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                }
                // After a fresh scan, every non-first file in every group starts marked.
                DuplicateOthersActivity.this.individualGroupOthers = DuplicateOthersActivity.this.setCheckBox(true);
            } else {
                // On a later entry, the filter is applied first, so the selection below is built
                // only from the visible groups.
                DuplicateOthersActivity.this.applyFilterIntDuplicates();
                // A pending filter change is consumed once and marks everything anew; otherwise
                // each group's own check state is kept.
                if (DuplicateFileRemoverSharedPreferences.isInitiateOtherPageAfterApplyFilter(DuplicateOthersActivity.this.context)) {
                    DuplicateFileRemoverSharedPreferences.setInitiateOtherPageAfterApplyFilter(DuplicateOthersActivity.this.context, false);
                    DuplicateOthersActivity.this.individualGroupOthers = DuplicateOthersActivity.this.setCheckBox(true);
                } else {
                    DuplicateOthersActivity.this.individualGroupOthers = DuplicateOthersActivity.this.reassignWithDefaultSelection();
                    DuplicateOthersActivity.this.updateMarkedOthers();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (DuplicateOthersActivity.this.individualGroupOthers.size() != 0) {
                recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
                llNoDuplicatesFoundLayout.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.VISIBLE);
                // A new adapter is built on every load, so it sees the group objects whose check
                // flags were just set.
                DuplicateOthersActivity.this.individualOtherAdapter = new IndividualOtherAdapter(DuplicateOthersActivity.this.context, DuplicateOthersActivity.this.activity, DuplicateOthersActivity.this, DuplicateOthersActivity.this.individualGroupOthers, DuplicateOthersActivity.this.imageLoader, DuplicateOthersActivity.this.options);
                DuplicateOthersActivity.this.updateOtherPageDetails(null, null, 0, null);
                recyclerViewForIndividualGrp.setAdapter(DuplicateOthersActivity.this.individualOtherAdapter);
                DuplicateOthersActivity.this.individualOtherAdapter.notifyDataSetChanged();
                return;
            }
            recyclerViewForIndividualGrp.setVisibility(View.GONE);
            llNoDuplicatesFoundLayout.setVisibility(View.VISIBLE);
            deleteExceptionFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only dismisses the dialog; the activity argument is not kept.
     */
    class DialogDismissListener implements DialogInterface.OnClickListener {
        DialogDismissListener(DuplicateOthersActivity activity) {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog, then on API 21 and above opens the storage tree picker. Its result
     * comes back to onActivityResult under REQUEST_CODE_OPEN_DOCUMENT_TREE.
     */
    class OpenTreeDialogListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                DuplicateOthersActivity.this.startActivityForResult(intent, GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }
}
