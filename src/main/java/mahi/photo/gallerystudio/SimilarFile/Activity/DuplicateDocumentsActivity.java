/*
 * Shows the groups of duplicate documents found by an earlier scan and lets the user mark, lock
 * and delete copies. On create, the background task scan takes the groups from
 * GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument. After a fresh scan it sorts them;
 * otherwise it applies the extension filter. It then marks copies and hands the groups to
 * IndividualDocumentAdapter on the UI thread. The marked items and their total size live in the
 * shared GlobalVarsAndFunctions.file_to_be_deleted_documents and size_Of_File_documents, which
 * setCheckBox and reassignWithDefaultSelection rebuild from scratch. Static fields keep the
 * groups, the filter and the scroll position across instances, and header counters are posted
 * through runOnUiThread because the background task also calls them.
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
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualDocumentAdapter;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.DocumentsMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;

/**
 * Implements DocumentsMarkedListener so the adapter and the delete popup can push count and size
 * changes back into the header, and handles clicks on the back, delete and lock images.
 */
public class DuplicateDocumentsActivity extends AppCompatActivity implements DocumentsMarkedListener,
        View.OnClickListener {


    Toolbar toolbar;
    /**
     * Filled by scan.doInBackground and read in onPostExecute, where its emptiness decides whether
     * the list or the no-duplicates layout is shown.
     */
    List<IndividualGroupDocuments> individualGroupDocuments;
    private ImageView deleteDuplicate;
    private ImageView lockSelected;
    /**
     * One loader and one set of options are shared by every adapter built in this activity; the
     * loader is configured in onCreate before the first adapter exists.
     */
    public ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    public DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();
    public FrameLayout deleteExceptionFrameLayout;
    public LinearLayout llNoDuplicatesFoundLayout;
    Context context;
    DuplicateDocumentsActivity duplicateDocumentsActivity;
    IndividualDocumentAdapter individualDocumentAdapter;
    /**
     * groupOfDupes is the list actually shown and may be filtered; tempGroupOfDupes keeps the full
     * sorted list that every filter pass starts from.
     */
    public static List<IndividualGroupDocuments> groupOfDupes;
    public static List<IndividualGroupDocuments> tempGroupOfDupes;
    public static RecyclerView recyclerViewForIndividualGrp;
    ImageView backPressImage;

    /**
     * Keys are the document extensions the user chose to show; only the key set is read here, and
     * the Boolean values play no part. Cleared on rescan.
     */
    public static HashMap<String, Boolean> filterListDocuments = new HashMap<String, Boolean>();
    LinearLayoutManager linearLayoutManager;
    /**
     * Scroll position saved in onPause and restored in onResume; index -1 means nothing has been
     * saved yet.
     */
    public static int index = -1;
    public static int top = -1;

    /**
     * When the filter holds as many keys as there are unique extensions, or no keys at all, the
     * full list is shown. Otherwise the groups whose extension matches any key, ignoring case, are
     * collected. Example: filter {pdf, docx} over groups pdf, txt, docx gives the pdf and docx
     * groups.
     */
    public void applyFilterIntDuplicates() {
        if (filterListDocuments.size() == GlobalVarsAndFunctions.uniqueDocumentsExtension.size()) {
            groupOfDupes = tempGroupOfDupes;
        } else {
            if (filterListDocuments.size() > 0) {

                List<IndividualGroupDocuments> filteredGroups = new ArrayList<IndividualGroupDocuments>();
                // HashMap iteration order is unspecified, so the result is grouped by extension in
                // no fixed extension order, with tempGroupOfDupes order kept inside each
                // extension.
                for (Map.Entry<String, Boolean> entry : filterListDocuments.entrySet()) {
                    String string_ext = entry.getKey();

                    for (int i = 0; i < tempGroupOfDupes.size(); i++) {
                        IndividualGroupDocuments current = tempGroupOfDupes.get(i);
                        if (current.getGroupExtension().equalsIgnoreCase(string_ext)) {
                            filteredGroups.add(current);

                        }
                    }

                }
                CommonlyUsed.logError("Size of: " + filteredGroups.size());

                groupOfDupes = filteredGroups;
            } else {
                groupOfDupes = tempGroupOfDupes;
            }
        }
    }


    /**
     * Requires at least one marked document. On API 20 and above the dialog opens at once. Below
     * that it opens when no SD card path is found, or when a storage access framework URI has
     * already been saved; with an SD card and no saved URI no dialog is opened.
     */
    private void deleteDuplicate() {
        if (GlobalVarsAndFunctions.file_to_be_deleted_documents.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                showDeleteDialog();
            } else if (CommonlyUsed.getSDCardPath(duplicateDocumentsActivity) == null) {
                showDeleteDialog();
            } else if (DuplicateFileRemoverSharedPreferences.
                    getStorageAccessFrameWorkURIPermission(duplicateDocumentsActivity) == null) {
            } else showDeleteDialog();
        } else {

            CommonlyUsed.showToastMsg(duplicateDocumentsActivity, "Please select at least one documents.");
        }
    }

    /**
     * The two conditions cover every int: above one gives the plural message, one or less
     * (including zero) gives the singular.
     */
    public static String getExceptionsText(int filesWithException) {
        if (filesWithException > 1) {
            return GlobalVarsAndFunctions.LOCK_ALERT_MESSAGE_DOCUMENTS;
        } else if (filesWithException <= 1) {
            return GlobalVarsAndFunctions.LOCK_ALERT_MESSAGE_DOCUMENT;
        }
        return null;
    }

    /**
     * setCheckBox rebuilds the marked list and size for the chosen state first; then a fresh
     * adapter over its result is attached with a new LinearLayoutManager, and the duplicate count
     * is recomputed.
     */
    private void selectAllAndDeselectAll(boolean select) {
        individualDocumentAdapter = new IndividualDocumentAdapter(duplicateDocumentsActivity,
                duplicateDocumentsActivity, this, setCheckBox(select), imageLoader, options);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_document);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                duplicateDocumentsActivity);
        recyclerViewForIndividualGrp
                .setLayoutManager(layoutManager);
        recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
        individualDocumentAdapter.notifyDataSetChanged();
        updateDocumentPageDetails(null, null, 0, null);
    }

    /**
     * Must run before initializeProperties, which needs recyclerViewForIndividualGrp to be found
     * already.
     */
    private void initUi() {
        backPressImage =
                findViewById(R.id.backpress_documents);
        llNoDuplicatesFoundLayout = findViewById(R.id.ll_no_duplicate);
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_document);
        deleteExceptionFrameLayout = findViewById(R.id.delete_exception_frame_layout);
        deleteDuplicate = findViewById(R.id.delete);
        lockSelected = findViewById(R.id.lock);
        deleteDuplicate.setOnClickListener(this);
        lockSelected.setOnClickListener(this);
        backPressImage.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the action bar is what lets onCreateOptionsMenu place the home,
        // rescan and selection items on it.
        setSupportActionBar(toolbar);
    }

    /**
     * The manager is kept in a field so onPause and onResume can read and restore the scroll
     * position through it.
     */
    private void initializeProperties() {
        linearLayoutManager = new LinearLayoutManager(duplicateDocumentsActivity);
        recyclerViewForIndividualGrp
                .setLayoutManager(linearLayoutManager);

    }

    /**
     * Starts the background load; any exception thrown while starting the task is caught and
     * dropped.
     */
    private void initiateDataInPage() {

        try {
            new scan().execute("");

        } catch (Exception e) {
        }
    }

    /**
     * With nothing marked only a toast is shown. While the first-time preference flag is true, the
     * marked items replace the stored locked list and the flag is cleared; later calls append
     * through setLockDocument. Neither path changes the marked list or the adapter.
     */
    private void lockSelected() {
        if (GlobalVarsAndFunctions.file_to_be_deleted_documents.size() > 0) {
            if (DuplicateFileRemoverSharedPreferences
                    .
                            getFirstTimeLockDocuments
                                    (duplicateDocumentsActivity)) {

                // first lock: store the current selection as the locked list
                ArrayList<DocumentItem> locked = new ArrayList<DocumentItem>();
                for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_documents.size(); i++) {
                    DocumentItem documentItem = GlobalVarsAndFunctions.file_to_be_deleted_documents.get(i);
                    locked.add(documentItem);
                }
                DuplicateFileRemoverSharedPreferences.setLockedDocuments(duplicateDocumentsActivity, locked);
                DuplicateFileRemoverSharedPreferences.setFirstTimeLockDocuments(duplicateDocumentsActivity, false);

            } else setLockDocument();


        } else {
            CommonlyUsed.showToastMsg(duplicateDocumentsActivity, "Please select at least one documents.");
        }
    }

    /**
     * Works like setCheckBox but keeps each group's own checkbox state instead of forcing one
     * value. Example: a checked group of three items marks items two and three, and adds their two
     * sizes to the total. Returns a new outer list holding the same group objects, whose item
     * lists are replaced by fresh copies.
     */
    public List<IndividualGroupDocuments> reassignWithDefaultSelection() {
        List<IndividualGroupDocuments> individualGroupDocuments = new ArrayList<IndividualGroupDocuments>();
        GlobalVarsAndFunctions.file_to_be_deleted_documents.clear();
        GlobalVarsAndFunctions.size_Of_File_documents = 0;
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupDocuments group = groupOfDupes.get(i);
                // Writes the group's own value back, so the group state is left unchanged.
                group.setCheckBox(group.isCheckBox());
                List<DocumentItem> individualGrpOfDupes = new ArrayList<DocumentItem>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    DocumentItem documentItem = group.getIndividualGrpOfDupes().get(j);

                    // The first item of every group is always left unmarked, so one copy of each
                    // duplicate set survives a delete.
                    if (j == 0) {
                        documentItem.setDocumentCheckBox(false);
                        individualGrpOfDupes.add(documentItem);
                    } else {
                        if (group.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_documents.add(documentItem);
                            GlobalVarsAndFunctions.addSizeDocuments(documentItem.getSizeOfTheFile());
                            // Each call posts a MarkedSizeUpdater; the label shows whatever
                            // running total exists when that runnable runs, not when it was
                            // posted.
                            updateMarkedDocuments();
                        } else {
                            updateMarkedDocuments();
                        }
                        documentItem.setDocumentCheckBox(group.isCheckBox());
                        individualGrpOfDupes.add(documentItem);
                    }
                }


                group.setIndividualGrpOfDupes(individualGrpOfDupes);
                individualGroupDocuments.add(group);
            }
        }
        // Covers the case where no group or item triggered an update inside the loops.
        updateMarkedDocuments();
        updateDocumentPageDetails(null, null, 0, null);

        return individualGroupDocuments;
    }

    /**
     * Forces every group and every item after the first to isCheckBox, and rebuilds the marked
     * list and size to match. Example: groups of 2 and 3 items with true mark 1 + 2 = 3 items;
     * with false the marked list ends empty and the size at 0. Called both from scan's background
     * thread and from the menu on the UI thread.
     */
    public List<IndividualGroupDocuments> setCheckBox(boolean isCheckBox) {
        List<IndividualGroupDocuments> individualGroupDocuments = new ArrayList<IndividualGroupDocuments>();
        GlobalVarsAndFunctions.file_to_be_deleted_documents.clear();
        GlobalVarsAndFunctions.size_Of_File_documents = 0;
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupDocuments group = groupOfDupes.get(i);
                group.setCheckBox(isCheckBox);
                List<DocumentItem> individualGrpOfDupes = new ArrayList<DocumentItem>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    DocumentItem documentItem = group.getIndividualGrpOfDupes().get(j);

                    if (j == 0) {
                        documentItem.setDocumentCheckBox(false);
                        individualGrpOfDupes.add(documentItem);
                    } else {
                        if (isCheckBox) {
                            GlobalVarsAndFunctions.file_to_be_deleted_documents.add(documentItem);
                            GlobalVarsAndFunctions.addSizeDocuments(documentItem.getSizeOfTheFile());
                            updateMarkedDocuments();
                        } else {
                            updateMarkedDocuments();
                        }

                        documentItem.setDocumentCheckBox(isCheckBox);
                        individualGrpOfDupes.add(documentItem);
                    }
                }
                group.setIndividualGrpOfDupes(individualGrpOfDupes);
                individualGroupDocuments.add(group);
            }
        }
        // Final size and count refresh after all groups are rebuilt, including when groupOfDupes
        // is null.
        updateMarkedDocuments();
        updateDocumentPageDetails(null, null, 0, null);
        return individualGroupDocuments;
    }


    /**
     * Loads the stored locked list, appends every marked item and saves it back; no duplicate
     * check is made, so an item locked twice is stored twice.
     */
    private void setLockDocument() {
        ArrayList<DocumentItem> lockedDocumentItems = DuplicateFileRemoverSharedPreferences
                .getLockedDocuments(duplicateDocumentsActivity);

        for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_documents.size(); i++) {
            DocumentItem documentItem = GlobalVarsAndFunctions.file_to_be_deleted_documents.get(i);
            lockedDocumentItems.add(documentItem);
        }

        DuplicateFileRemoverSharedPreferences.setLockedDocuments(duplicateDocumentsActivity, lockedDocumentItems);
    }

    /**
     * Picks the singular texts for exactly one marked item and the plural texts otherwise. Both
     * calls pass the same marked list, its total size, the full grouped list and this activity as
     * the listener argument.
     */
    private void showDeleteDialog() {

        if (GlobalVarsAndFunctions.file_to_be_deleted_documents.size() == 1) {
            // The application context and the activity are passed separately; the activity is what
            // the popup can call back into.
            new PopUp(context, duplicateDocumentsActivity)
                    .
                            deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_DOCUMENT_SINGLE,
                                    GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_DOCUMENT_SINGLE, null, null, null, GlobalVarsAndFunctions.file_to_be_deleted_documents, null, GlobalVarsAndFunctions.size_Of_File_documents,
                                    null, null, null, GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument, null, null, null
                            ,null,this,null);
        } else {
            new PopUp(context, duplicateDocumentsActivity)
                    .
                            deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_DOCUMENTS,
                                    GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_DOCUMENTS,
                                    null, null, null, GlobalVarsAndFunctions.file_to_be_deleted_documents, null,
                                    GlobalVarsAndFunctions.size_Of_File_documents, null, null, null, GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument,
                                    null, null, null, null,this,null);
        }
    }

    /**
     * Handles the directory picker. Only a RESULT_OK answer to the tree request is acted on. An
     * accepted tree URI is saved as a string, which is what deleteDuplicate checks on older
     * devices, and the delete dialog is opened. Otherwise a toast is shown and the picker
     * reopened, so it repeats until a proper tree is picked or the user cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE) {
            if (resultCode == RESULT_OK) {
                DocumentFile documentFile = DocumentFile.fromTreeUri(duplicateDocumentsActivity, data.getData());

                if (CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(duplicateDocumentsActivity, documentFile.getName())) {
                    DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(duplicateDocumentsActivity,
                            String.valueOf(data.getData()));
                    showDeleteDialog();
                } else {
                    Toast.makeText(duplicateDocumentsActivity,
                            "Please select parent external storage dir", Toast.LENGTH_SHORT).show();

                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
                }
            }
        }
    }

    /**
     * Back closes this screen without any extra steps.
     */
    @Override
    public void onBackPressed() {

        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id among the three images registered in initUi.
        int id = v.getId();
        if (id == R.id.backpress_documents) {
            finish();
        } else if (id == R.id.delete) {
            deleteDuplicate();
        } else if (id == R.id.lock) {
            lockSelected();
        }

    }


    /**
     * The order matters: the layout must exist before views are found, the fields and image loader
     * must be set before adapters are built, and the layout manager must be attached before the
     * background load posts its result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_documents);
        LinearLayout llBanner = findViewById(R.id.llBanner);

        context = getApplicationContext();
        duplicateDocumentsActivity = this;
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, this);
        initUi();
        initializeProperties();
        initiateDataInPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_3, menu);
        return true;
    }

    /**
     * Home returns to SimilarHomeActivity, clearing activities above it. Rescan resets one-time
     * popup state and clears the filter so the next result shows every extension, then opens the
     * scanning screen. Select all and deselect all rebuild the list through
     * selectAllAndDeselectAll.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {

            Intent intent = new Intent(duplicateDocumentsActivity, SimilarHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            duplicateDocumentsActivity.startActivity(intent);
            duplicateDocumentsActivity.finish();
            return true;

        } else if (id == R.id.action_rescan) {
            GlobalVarsAndFunctions.resetOneTimePopUp();
            filterListDocuments.clear();
            Intent intent = new Intent(duplicateDocumentsActivity, ScaninngDocumentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            duplicateDocumentsActivity.startActivity(intent);
            duplicateDocumentsActivity.finish();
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
     * Saves the first visible adapter position and the first child's pixel offset from the top
     * padding; the offset is 0 when no child is laid out.
     */
    @Override
    public void onPause() {
        super.onPause();
        index = linearLayoutManager.findFirstVisibleItemPosition();
        View v = recyclerViewForIndividualGrp.getChildAt(0);
        // Example: a first child whose top is at -40 with 8 padding gives top -48, so on resume
        // that item is scrolled 48 pixels past the padding again.
        top = (v == null) ? 0 : (v.getTop() - recyclerViewForIndividualGrp.getPaddingTop());
    }

    /**
     * Restores the position only once something was saved; because index and top are static, a new
     * instance in the same process also starts at the old position.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (index != -1) {
            linearLayoutManager.scrollToPositionWithOffset(index, top);
        }

    }


    /**
     * Adds count to the stored cleaned total, shows it and saves it back. The text shrinks to 35sp
     * when checkNumberOfDigits returns more than 4 and to 20sp when it returns more than 7;
     * otherwise the layout size is kept. Posted to the UI thread because callers may be on another
     * thread.
     */
    @Override
    public void filesCleanedDocuments(final int count) {
        try {
            duplicateDocumentsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int filesCleaned = DuplicateFileRemoverSharedPreferences.
                            getFilesCleaned(duplicateDocumentsActivity) + count;
                    TextView photosCleanedTextView = duplicateDocumentsActivity.
                            findViewById(R.id.photos_cleaned);
                    if (GlobalVarsAndFunctions.checkNumberOfDigits(filesCleaned) > 7) {
                        photosCleanedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(filesCleaned) > 4) {
                        photosCleanedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0F);
                    }
                    photosCleanedTextView.setText(filesCleaned + "");
                    DuplicateFileRemoverSharedPreferences.
                            setFilesCleaned(duplicateDocumentsActivity, filesCleaned);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Only a null totalDocuments triggers work, and the other arguments are ignored. Each group
     * adds its copies beyond the first. Example: groups of 1, 2 and 4 items give 0 + 1 + 3 = 4.
     * With groupOfDupes null nothing is updated.
     */
    @Override
    public void updateDocumentPageDetails(String totalDocuments, String selectedGroups
            , int selectedImages, Object doc) {

        if (totalDocuments == null) {
            int totalNumberDuplicateFiles = 0;
            if (groupOfDupes != null) {
                for (int i = 0; i < groupOfDupes.size(); i++) {
                    IndividualGroupDocuments rowItem = groupOfDupes.get(i);
                    if (rowItem.getIndividualGrpOfDupes().size() > 1) {
                        totalNumberDuplicateFiles = totalNumberDuplicateFiles +
                                rowItem.getIndividualGrpOfDupes().size() - 1;
                    }
                }
                updateDuplicateFoundDocuments(totalNumberDuplicateFiles);
            }

        }


    }

    /**
     * Posted to the UI thread because it is reached from scan's background thread through
     * setCheckBox and reassignWithDefaultSelection.
     */
    @Override
    public void updateDuplicateFoundDocuments(final int count) {
        try {
            duplicateDocumentsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView photoDupesFound = duplicateDocumentsActivity
                            .findViewById(R.id.dupes_found);
                    photoDupesFound.setText(GlobalVarsAndFunctions.DUPLICATE_FOUND + count);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * MarkedSizeUpdater reads the shared size when it runs, so several quick posts all show the
     * latest total.
     */
    @Override
    public void updateMarkedDocuments() {
        try {
            duplicateDocumentsActivity.runOnUiThread
                    (new MarkedSizeUpdater());
        } catch (Exception e) {
        }

    }

    /**
     * Decides which list to show. The first entry after a scan, flagged in preferences, sorts by
     * the saved key and marks every copy. A later entry applies the filter; it marks every copy
     * when opened right after a filter, and otherwise keeps each group's own state. Each flag is
     * cleared on first use, so later openings take the next branch.
     */
    class scan extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {

            if (DuplicateFileRemoverSharedPreferences
                    .isInitiateRescanAndEnterDocumentPageFirstTimeAfterScan
                            (duplicateDocumentsActivity)) {
                DuplicateFileRemoverSharedPreferences
                        .setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan
                                (duplicateDocumentsActivity, false);
                // sort the groups by the saved sort order

                if (DuplicateFileRemoverSharedPreferences
                        .getSortBy(duplicateDocumentsActivity)
                        .equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
                    // Each saved sort key selects one PopUp sort, called separately for the shown
                    // and the full list. If no key matches, both keep their earlier static values.
                    groupOfDupes = PopUp
                            .sortByDocumentsDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                    tempGroupOfDupes = PopUp
                            .sortByDocumentsDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy
                        (duplicateDocumentsActivity).equalsIgnoreCase
                        (GlobalVarsAndFunctions.
                                DATE_DOWN)) {
                    groupOfDupes = PopUp
                            .sortByDocumentsDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                    tempGroupOfDupes = PopUp
                            .sortByDocumentsDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                } else if (DuplicateFileRemoverSharedPreferences.
                        getSortBy(duplicateDocumentsActivity).equalsIgnoreCase
                        (GlobalVarsAndFunctions.NAME_UP)) {
                    groupOfDupes = PopUp
                            .sortByDocumentsNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                    tempGroupOfDupes = PopUp
                            .sortByDocumentsNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                } else if (DuplicateFileRemoverSharedPreferences.
                        getSortBy(duplicateDocumentsActivity).equalsIgnoreCase
                        (GlobalVarsAndFunctions.NAME_DOWN)) {
                    groupOfDupes = PopUp
                            .sortByDocumentsNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                    tempGroupOfDupes = PopUp
                            .sortByDocumentsNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                }


                // Runs on the background thread, so the shared marked list and size are rebuilt
                // off the UI thread here.
                individualGroupDocuments = setCheckBox(true);
            } else {
                //handling if same page is opened as a result of user applying filter and finshed scan

                applyFilterIntDuplicates();

                if (DuplicateFileRemoverSharedPreferences.isInitiateDocumentPageAfterApplyFilter
                        (duplicateDocumentsActivity)) {
                    DuplicateFileRemoverSharedPreferences.
                            setInitiateDocumentPageAfterApplyFilter(duplicateDocumentsActivity, false);
                    //opening document page after apply filter
                    individualGroupDocuments = setCheckBox(true);
                } else {
                    //opening document page normally
                    individualGroupDocuments = reassignWithDefaultSelection();
                    updateMarkedDocuments();

                }
            }

            // The result is not used; onPostExecute reads the individualGroupDocuments field
            // instead.
            return null;
        }

        /**
         * Runs on the UI thread. A non-empty list shows the recycler view and the delete and lock
         * bar and attaches a fresh adapter; an empty one shows the no-duplicates layout and hides
         * the bar.
         */
        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (individualGroupDocuments.size() != 0) {
                recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
                llNoDuplicatesFoundLayout.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.VISIBLE);

                individualDocumentAdapter = new IndividualDocumentAdapter(duplicateDocumentsActivity,
                        duplicateDocumentsActivity, DuplicateDocumentsActivity.this, individualGroupDocuments, imageLoader, options);
                // Refreshes the duplicate count before the adapter is attached, so header and list
                // agree.
                updateDocumentPageDetails(null, null, 0, null);
                recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
                individualDocumentAdapter.notifyDataSetChanged();
            } else {
                recyclerViewForIndividualGrp.setVisibility(View.GONE);
                llNoDuplicatesFoundLayout.setVisibility(View.VISIBLE);
                deleteExceptionFrameLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Makes the marked label visible and writes the total marked size, formatted by
     * getStringSizeLengthFile, inside "(Size : ...)".
     */
    class MarkedSizeUpdater implements Runnable {
        public MarkedSizeUpdater() {
        }

        @Override
        public void run() {
            TextView textView = findViewById(
                    R.id.marked);
            textView.setVisibility(View.VISIBLE);
            textView.setText("(Size : " + GlobalVarsAndFunctions.getStringSizeLengthFile(
                    GlobalVarsAndFunctions.size_Of_File_documents) + ")");

        }
    }

    /**
     * Dismisses the dialog and, on API 21 and above, opens the directory picker whose answer is
     * handled in onActivityResult; below 21 it only dismisses.
     */
    class grantPeremissionYes implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    /**
     * Only dismisses the dialog; the activity passed to the constructor is not stored.
     */
    class grantPeremissionNo implements DialogInterface.OnClickListener {
        grantPeremissionNo(DuplicateDocumentsActivity activity) {
        }

        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();

        }
    }
}
