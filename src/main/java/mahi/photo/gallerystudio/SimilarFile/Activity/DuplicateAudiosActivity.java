/*
 * Screen that lists groups of duplicate audio files and lets the user mark, delete or lock them.
 * onCreate wires the views and starts the scan task. On the first visit after a scan, that task
 * sorts the global grouped list by the saved preference; otherwise it applies the extension
 * filter. It then builds the selection, and onPostExecute binds the adapter or shows the empty
 * layout. The selection lives in GlobalVarsAndFunctions.file_to_be_deleted_audios and
 * size_Of_File_audios. setCheckBox and reassignWithDefaultSelection clear and rebuild it, leaving
 * the first file of every group unmarked.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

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
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualAudiosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;

/**
 * This instance is passed to IndividualAudiosAdapter and to PopUp.deleteAlertPopUp as a callback
 * argument.
 */
public class DuplicateAudiosActivity extends AppCompatActivity implements AudiosMarkedListener, View.OnClickListener {

    /**
     * Extension filter shared across instances. applyFilterIntDuplicates reads only the keys and
     * never the Boolean values, and a rescan clears the map.
     */
    public static HashMap<String, Boolean> filterListAudios = new HashMap<>();
    public static LinearLayout llOverlayLayout;
    /**
     * Static scroll state saved in onPause and restored in onResume. An index of -1 means nothing
     * has been saved yet, so the first resume does not scroll.
     */
    public static int index = -1;
    public static int top = -1;
    /**
     * Groups currently shown. After applyFilterIntDuplicates this is either tempGroupOfDupes
     * itself or a new list of group objects taken from it.
     */
    public static List<IndividualGroupAudios> groupOfDupes;
    /**
     * Unfiltered sorted list that filtering starts from. It is assigned only on the first entry
     * after a scan.
     */
    public static List<IndividualGroupAudios> tempGroupOfDupes;
    public static RecyclerView recyclerViewForIndividualGrp;
    public FrameLayout deleteExceptionFrameLayout;
    public LinearLayout llNoDuplicatesFoundLayout;
    /**
     * Shared loader and display options, handed to every adapter built here. onCreate configures
     * the loader with this activity.
     */
    public ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    public DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();
    /**
     * Application context set in onCreate, used for preferences, toasts and the layout manager.
     * UI-thread work and dialogs go through activity instead.
     */
    Context context;
    ImageView backButton;
    IndividualAudiosAdapter individualAudiosAdapter;
    List<IndividualGroupAudios> individualGroupAudios;
    Toolbar toolbar;
    LinearLayoutManager linearLayoutManager;
    DuplicateAudiosActivity activity;
    private ImageView deleteDuplicate;
    private ImageView lockSelected;

    /**
     * Picks the groups to show from the filter keys. If there are as many keys as unique audio
     * extensions, all groups are used. If there are some keys, it collects the groups whose
     * extension equals a key, ignoring case, key by key in HashMap iteration order. With no keys,
     * all groups are used again. Example: key mp3 with groups mp3, wav and MP3 keeps the first and
     * third.
     */
    public void applyFilterIntDuplicates() {
        if (filterListAudios.size() == GlobalVarsAndFunctions.uniqueAudiosExtension.size()) {
            groupOfDupes = tempGroupOfDupes;
        } else if (filterListAudios.size() > 0) {
            ArrayList<IndividualGroupAudios> filteredGroups = new ArrayList<>();
            for (Map.Entry<String, Boolean> map : filterListAudios.entrySet()) {
                String key = map.getKey();
                for (int i = 0; i < tempGroupOfDupes.size(); i++) {
                    IndividualGroupAudios individualGroupAudios = tempGroupOfDupes.get(i);
                    if (individualGroupAudios.getGroupExtension().equalsIgnoreCase(key)) {
                        filteredGroups.add(individualGroupAudios);

                    }
                }
            }
            // The filtered list holds the same group objects as tempGroupOfDupes, so ticks set on
            // them later appear in both.
            groupOfDupes = filteredGroups;
        } else {
            groupOfDupes = tempGroupOfDupes;
        }
    }

    /**
     * Shows a toast when nothing is marked; otherwise it opens the confirmation through
     * showDeleteDialog.
     */
    private void deleteDuplicate() {
        int size = GlobalVarsAndFunctions.file_to_be_deleted_audios.size();
        if (size <= 0) {
            CommonlyUsed.showToastMsg(this.context, "Please select at least one audio.");
        } else {
            showDeleteDialog();
        }
    }

    /**
     * Rebuilds the adapter from setCheckBox, which rewrites the global selection, and attaches it
     * to the list with a new LinearLayoutManager.
     */
    private void selectAllAndDeselectAll(boolean select) {
        individualAudiosAdapter = new IndividualAudiosAdapter(context, activity, this, null, null, setCheckBox(select), imageLoader, options);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_audios);
        recyclerViewForIndividualGrp.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
        individualAudiosAdapter.notifyDataSetChanged();
        updateAudioPageDetails(null, null, 0, null);

    }

    /**
     * Must run before initializeProperties, which uses the toolbar and the recycler view looked up
     * here.
     */
    private void initUi() {
        backButton = findViewById(R.id.backpress_audios);
        llNoDuplicatesFoundLayout = findViewById(R.id.ll_no_duplicate);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_audios);
        deleteExceptionFrameLayout = findViewById(R.id.delete_exception_frame_layout);
        deleteDuplicate = findViewById(R.id.delete);
        toolbar = findViewById(R.id.toolbar);
        lockSelected = findViewById(R.id.lock);
        deleteDuplicate.setOnClickListener(this);
        lockSelected.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Relies on context having been set in onCreate before this runs.
     */
    private void initializeProperties() {
        setSupportActionBar(toolbar);
        linearLayoutManager = new LinearLayoutManager(this.context);
        recyclerViewForIndividualGrp.setLayoutManager(linearLayoutManager);
    }

    /**
     * doInBackground never reads the empty-string argument, and any exception thrown while
     * starting the task is dropped.
     */
    private void initiateDataInPage() {
        try {
            new scan().execute("");
        } catch (Exception e) {
        }


    }

    /**
     * Does nothing but show a toast when no file is marked. On the first lock, the marked files
     * are copied into a new list that replaces the stored one, and the first-time flag is cleared.
     * After that, setLockAudios appends the marked files to the stored list.
     */
    private void lockSelected() {
        int size = GlobalVarsAndFunctions.file_to_be_deleted_audios.size();
        if (size <= 0) {
            CommonlyUsed.showToastMsg(context, "Please select at least one audio.");
        } else if (DuplicateFileRemoverSharedPreferences.getFirstTimeLockAudios(context)) {
            ArrayList audioItems = new ArrayList<>();
            for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_audios.size(); i++) {
                audioItems.add(GlobalVarsAndFunctions.file_to_be_deleted_audios.get(i));
            }

            DuplicateFileRemoverSharedPreferences.setLockedAudios(context, audioItems);
            DuplicateFileRemoverSharedPreferences.setFirstTimeLockAudios(context, false);
        } else {
            setLockAudios();
        }
    }

    /**
     * Rebuilds the global selection from each group's own tick rather than from one flag, so
     * groups unticked earlier stay unticked. In every group the first file is left unmarked. The
     * other files are marked, and their sizes added up, only when the group is ticked. Group
     * objects are changed in place and returned in a new list.
     */
    public List<IndividualGroupAudios> reassignWithDefaultSelection() {
        List<IndividualGroupAudios> assignWithOutSelection = new ArrayList<>();
        // The selection and its size total are reset first, so marks from an earlier pass are not
        // counted twice.
        GlobalVarsAndFunctions.file_to_be_deleted_audios.clear();
        GlobalVarsAndFunctions.size_Of_File_audios = 0;
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupAudios individualGroupAudios = groupOfDupes.get(i);
                // Writes the group's flag back unchanged; the value read here decides the marks
                // below.
                individualGroupAudios.setCheckBox(individualGroupAudios.isCheckBox());
                ArrayList<AudioItem> groupItems = new ArrayList<>();
                for (int j = 0; j < individualGroupAudios.getIndividualGrpOfDupes().size(); j++) {
                    AudioItem audioItem = individualGroupAudios.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        audioItem.setAudioCheckBox(false);
                        groupItems.add(audioItem);
                    } else {
                        if (individualGroupAudios.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_audios.add(audioItem);
                            GlobalVarsAndFunctions.addSizeAudios(audioItem.getSizeOfTheFile());
                            // Posts a size-label refresh to the UI thread for every file after the
                            // first, whether or not it is ticked.
                            updateMarkedAudios();
                        } else {
                            updateMarkedAudios();
                        }
                        audioItem.setAudioCheckBox(individualGroupAudios.isCheckBox());
                        groupItems.add(audioItem);
                    }
                }
                // Replaces the member list with a rebuilt one that holds the same AudioItem
                // objects in the same order.
                individualGroupAudios.setIndividualGrpOfDupes(groupItems);
                assignWithOutSelection.add(individualGroupAudios);
            }
        }
        updateMarkedAudios();
        updateAudioPageDetails(null, null, 0, null);
        return assignWithOutSelection;
    }

    /**
     * Same pass as reassignWithDefaultSelection, but it forces one flag onto every group. Example:
     * groups of 3 and 2 files with true mark files 2 and 3 of the first group and file 2 of the
     * second, 3 in all, and add their sizes into size_Of_File_audios. With false the selection
     * ends empty. A null groupOfDupes gives an empty list.
     */
    public List<IndividualGroupAudios> setCheckBox(boolean isCheckBox) {
        List<IndividualGroupAudios> assignTheTick = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_audios.clear();
        GlobalVarsAndFunctions.size_Of_File_audios = 0;
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupAudios individualGroupAudios = groupOfDupes.get(i);
                individualGroupAudios.setCheckBox(isCheckBox);
                ArrayList<AudioItem> groupItems = new ArrayList<>();
                for (int j = 0; j < individualGroupAudios.getIndividualGrpOfDupes().size(); j++) {
                    AudioItem audioItem = individualGroupAudios.getIndividualGrpOfDupes().get(j);
                    // The first file of a group is never marked, so at least one file per group
                    // stays out of the selection.
                    if (j == 0) {
                        audioItem.setAudioCheckBox(false);
                        groupItems.add(audioItem);
                    } else {
                        if (isCheckBox) {
                            GlobalVarsAndFunctions.file_to_be_deleted_audios.add(audioItem);
                            GlobalVarsAndFunctions.addSizeAudios(audioItem.getSizeOfTheFile());
                            updateMarkedAudios();
                        } else {
                            updateMarkedAudios();
                        }
                        audioItem.setAudioCheckBox(isCheckBox);
                        groupItems.add(audioItem);
                    }
                }
                individualGroupAudios.setIndividualGrpOfDupes(groupItems);
                assignTheTick.add(individualGroupAudios);
            }
        }
        // Refreshes the size label and the duplicate count once more, which also covers the case
        // of no groups.
        updateMarkedAudios();
        updateAudioPageDetails(null, null, 0, null);
        return assignTheTick;
    }

    /**
     * Appends the marked files to the stored locked list and saves the whole list back.
     */
    private void setLockAudios() {
        ArrayList locked = DuplicateFileRemoverSharedPreferences.getLockedAudios(context);
        for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_audios.size(); i++) {
            locked.add(GlobalVarsAndFunctions.file_to_be_deleted_audios.get(i));
        }
        DuplicateFileRemoverSharedPreferences.setLockedAudios(context, locked);
    }

    /**
     * The single-file and multi-file calls differ only in their title and message constants. Both
     * pass the live global selection, its size total, the grouped list and this activity.
     */
    private void showDeleteDialog() {
        int fileCount = GlobalVarsAndFunctions.file_to_be_deleted_audios.size();
        if (fileCount == 1) {
            new PopUp(this.context, activity).deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_AUDIO_SINGLE, GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_AUDIO_SINGLE, null, null, GlobalVarsAndFunctions.file_to_be_deleted_audios, null, null, GlobalVarsAndFunctions.size_Of_File_audios, null, null, GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios, null, null, null, null, this, null, null);
        } else {
            new PopUp(this.context, activity).deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_AUDIOS, GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_AUDIOS, null, null, GlobalVarsAndFunctions.file_to_be_deleted_audios, null, null, GlobalVarsAndFunctions.size_Of_File_audios, null, null, GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios, null, null, null, null, this, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Static groups, filter and scroll state are left in place for the next visit.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backpress_audios) {
            onBackPressed();
        } else if (id == R.id.delete) {
            deleteDuplicate();
        } else if (id == R.id.lock) {
            lockSelected();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_audios);

        LinearLayout llBanner = findViewById(R.id.llBanner);
        this.context = getApplicationContext();
        this.activity = this;
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, this);
        initUi();
        initializeProperties();
        initiateDataInPage();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_5, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            activity.finish();
            return true;
        } else if (id == R.id.action_rescan) {
            // A rescan resets the one-time pop-up state and the extension filter, opens the
            // scanning screen in a new task and closes this screen.
            GlobalVarsAndFunctions.resetOneTimePopUp();
            filterListAudios.clear();
            Intent i = new Intent(activity, ScaninngAudioActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();
            return true;
        } else if (id == R.id.action_selectall) {
            // Select all and deselect all rebuild the adapter with every group ticked or unticked.
            selectAllAndDeselectAll(true);
            return true;

        } else if (id == R.id.action_deselectall) {
            selectAllAndDeselectAll(false);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the first visible row and its pixel offset below the list's top padding, so
        // onResume can return to the same spot. With no child visible the offset is 0.
        index = linearLayoutManager.findFirstVisibleItemPosition();
        View startView = recyclerViewForIndividualGrp.getChildAt(0);
        top = (startView == null) ? 0 : (startView.getTop() - recyclerViewForIndividualGrp.getPaddingTop());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onPause has stored a position. The values are static, so a new instance of
        // this screen also resumes at the old spot.
        if (index != -1) {
            linearLayoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    @Override
    public void filesCleanedAudios(int cleanedCount) {
        try {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    int filesCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context) + cleanedCount;
                    TextView filesCleanedView = activity.findViewById(R.id.photos_cleaned);
                    // When checkNumberOfDigits returns more than 7 the text drops to 20sp, and for
                    // 5 to 7 it drops to 35sp. At 4 or less the size from the layout stays.
                    if (GlobalVarsAndFunctions.checkNumberOfDigits(filesCleaned) > 7) {
                        filesCleanedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(filesCleaned) > 4) {
                        filesCleanedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0f);
                    }
                    filesCleanedView.setText(filesCleaned + "");
                    // Saved after display so the next call adds on to this total.
                    DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, filesCleaned);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void updateDuplicateFoundAudios(int numberFound) {
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ((TextView) activity.findViewById(R.id.dupes_found)).setText(GlobalVarsAndFunctions.DUPLICATE_FOUND + numberFound);
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void updateMarkedAudios() {
        try {
            activity.runOnUiThread(new MarkedSizeUpdater());
        } catch (Exception e) {
        }
    }

    @Override
    public void updateAudioPageDetails(String memoryRegainedAudios, String totalDuplicateAudios, int listSize, Object obj) {
        if (memoryRegainedAudios == null) {
            if (groupOfDupes != null) {
                int total = 0;
                for (int i = 0; i < groupOfDupes.size(); i++) {
                    IndividualGroupAudios group = groupOfDupes.get(i);
                    // Every file in a group except the first one counts as a duplicate
                    if (group.getIndividualGrpOfDupes().size() > 1) {
                        // Reached only for groups of two or more, so an empty group never
                        // subtracts one from the total.
                        total = total + group.getIndividualGrpOfDupes().size() - 1;
                    }


                }
                updateDuplicateFoundAudios(total);
            }
        }
    }

    /**
     * Makes the marked-size label visible and shows size_Of_File_audios, formatted by
     * getStringSizeLengthFile, inside "(Size :...)". It reads the global when it runs, not when it
     * is posted.
     */
    class MarkedSizeUpdater implements Runnable {
        MarkedSizeUpdater() {
        }

        public void run() {
            TextView markedView = activity.findViewById(R.id.marked);
            markedView.setVisibility(View.VISIBLE);
            markedView.setText("(Size :" + GlobalVarsAndFunctions.getStringSizeLengthFile(GlobalVarsAndFunctions.size_Of_File_audios) + ")");
        }
    }

    // Sorts or filters the duplicate groups in the background, then shows them in the list
    class scan extends AsyncTask<String, String, String> {
        @Override

        public String doInBackground(String... params) {
            // The first entry after a scan clears its flag and sorts the global grouped list by
            // the saved sort setting into both the shown list and the unfiltered list. A sort
            // setting that matches none of the four constants leaves both lists as they were.
            if (DuplicateFileRemoverSharedPreferences.isInitiateRescanAndEnterAudioPageFirstTimeAfterScan(DuplicateAudiosActivity.this.context)) {
                DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(DuplicateAudiosActivity.this.context, false);
                if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateAudiosActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
                    DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                    DuplicateAudiosActivity.tempGroupOfDupes = PopUp.sortByAudiosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateAudiosActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
                    DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                    DuplicateAudiosActivity.tempGroupOfDupes = PopUp.sortByAudiosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateAudiosActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
                    DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                    DuplicateAudiosActivity.tempGroupOfDupes = PopUp.sortByAudiosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(DuplicateAudiosActivity.this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
                    DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                    DuplicateAudiosActivity.tempGroupOfDupes = PopUp.sortByAudiosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                }
                // Ticks every group on this first entry, so every file but the first in each group
                // starts marked.
                DuplicateAudiosActivity.this.individualGroupAudios = DuplicateAudiosActivity.this.setCheckBox(true);
            } else {
                // Later entries filter the unfiltered list. Right after a filter change every
                // group is ticked; otherwise each group keeps its own tick.
                DuplicateAudiosActivity.this.applyFilterIntDuplicates();
                if (DuplicateFileRemoverSharedPreferences.isInitiateAudioPageAfterApplyFilter(DuplicateAudiosActivity.this.context)) {
                    DuplicateFileRemoverSharedPreferences.setInitiateAudioPageAfterApplyFilter(DuplicateAudiosActivity.this.context, false);
                    DuplicateAudiosActivity.this.individualGroupAudios = DuplicateAudiosActivity.this.setCheckBox(true);
                } else {
                    DuplicateAudiosActivity.this.individualGroupAudios = DuplicateAudiosActivity.this.reassignWithDefaultSelection();
                    DuplicateAudiosActivity.this.updateMarkedAudios();
                }
            }
            // The result is unused; onPostExecute reads individualGroupAudios instead.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // Every branch of doInBackground assigns individualGroupAudios from a method that
            // never returns null, so an empty list here just means there are no groups to show.
            if (DuplicateAudiosActivity.this.individualGroupAudios.size() != 0) {
                recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
                llNoDuplicatesFoundLayout.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.VISIBLE);
                DuplicateAudiosActivity.this.individualAudiosAdapter = new IndividualAudiosAdapter(DuplicateAudiosActivity.this.context, DuplicateAudiosActivity.this.activity, DuplicateAudiosActivity.this, null, null, DuplicateAudiosActivity.this.individualGroupAudios, DuplicateAudiosActivity.this.imageLoader, DuplicateAudiosActivity.this.options);
                // Refreshes the duplicate count before the new adapter is attached.
                DuplicateAudiosActivity.this.updateAudioPageDetails(null, null, 0, null);
                recyclerViewForIndividualGrp.setAdapter(DuplicateAudiosActivity.this.individualAudiosAdapter);
                DuplicateAudiosActivity.this.individualAudiosAdapter.notifyDataSetChanged();
                return;
            }
            // No groups: hides the list and deleteExceptionFrameLayout and shows the empty layout.
            recyclerViewForIndividualGrp.setVisibility(View.GONE);
            llNoDuplicatesFoundLayout.setVisibility(View.VISIBLE);
            deleteExceptionFrameLayout.setVisibility(View.GONE);
        }
    }

}
