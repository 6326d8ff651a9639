/*
 * Shows a PIN pad that guards a grid of private media, then lets the user open, delete or move
 * those items back to their public paths. When LockPinView reports a correct PIN, the pad layout
 * is hidden, the grid is shown and FetchPrivateFile reloads the list; that task also runs on every
 * resume. A security-question panel shows the stored PIN when the typed answer matches. The grid
 * uses multi-choice modal mode: PrivateAdapter keeps one checked flag per list entry.
 * DeleteFromPrivate and RemoveFromPrivate read those flags on a background thread, then drop the
 * handled entries from arrayPrivatesData on the UI thread and end the action mode, which the
 * adapter, tasks and callbacks all share.
 */
package mahi.photo.gallerystudio.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.DBHelperLocation;
import mahi.photo.gallerystudio.CommomData.DBLocationImage;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.DialogDismiss;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Fragment.AlbumImageFragment;
import mahi.photo.gallerystudio.Fragment.MomentTimeFragment;
import mahi.photo.gallerystudio.Model.ModelMediaLock;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.lock.LockPinView;
import mahi.photo.gallerystudio.lock.lockEntryAuthenticationListener;

public class LockDataActivity extends AppCompatActivity implements lockEntryAuthenticationListener {
    /**
     * Backing list for the grid, the click listener and both removal tasks; FetchPrivateFile
     * replaces the whole object with a new list, so code must not hold an older reference across a
     * reload.
     */
    public ArrayList<ModelMediaLock> arrayPrivatesData = new ArrayList<>();
    AdView adView;
    public GridView gridviewPrivate;
    public LinearLayout dLayoutLock;
    public LinearLayout dRlNoMedia;
    public ActionMode dActionMode;

    private LockPinView lockPinView;
    /**
     * View ids for the ten pin images in the order pin1 to pin9, then pin0, so index 9 of
     * dImgArray holds the pin0 view.
     */
    private int[] dResourceLayout = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4,
            R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
    private ImageView[] dImgArray;
    /**
     * Counts wrong PIN entries for the lifetime of this activity instance; it is never reset in
     * the code shown.
     */
    private int dWrongPassCounter = 0;
    private RelativeLayout dRlPin;
    private RelativeLayout dRelDot;
    private Toolbar dToolbar;

    public TextView dTxtForgetPass;

    /**
     * Select-all toggle state for the action mode: true means the next tap on the select item
     * checks every entry, false means it clears them all.
     */
    public boolean dCanAddItem;

    public TextView dTxtPass;
    private ImageView dBtnBack;
    private LinearLayout dBtnDone;
    private TextView dEdtQue;
    public EditText dEdtPass;
    public RelativeLayout dLayoutForgotPass;

    public InputMethodManager dInputMethodManager;
    public PrivateAdapter privateAdapter;
    /**
     * Opened in onCreate and used from RemoveFromPrivate's background thread to look up and retag
     * the media row of a file made public.
     */
    DBLocationImage dbManager;
    RelativeLayout dRlPrivate;

    /**
     * Builds the screen: fullscreen window, opened location database, adaptive banner in its
     * frame, white toolbar title, then view binding and listeners. The PIN layout starts visible
     * and the private grid gone until onPinCorrect swaps them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dbManager = new DBLocationImage(this);
        dbManager.open();

        FrameLayout fl_lock_banner = findViewById(R.id.fl_lock_banner);
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdsConfig.LoadAdaptiveBanner(this,adView);
        fl_lock_banner.addView(adView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">Vault</font>"));
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        // bindControl must run before clickEvent, because the listeners set there use the views it
        // looks up.
        bindControl();
        clickEvent();
        dRlPin.setVisibility(View.VISIBLE);
        dRlPrivate.setVisibility(View.GONE);

        // The toolbar is not installed as the support action bar here, so its back arrow is
        // handled directly by finishing the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Installs the toolbar as the support action bar with a home-as-up arrow and sets its inner
     * title view to "Private".
     */
    private void bindToolbar() {
        dToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtTitle = dToolbar.findViewById(R.id.tvTooltitle);
        txtTitle.setText("Private");

    }

    /**
     * Looks up every view field and prepares the grid as four columns with modal multiple choice.
     * The real choice listener is attached only after FetchPrivateFile finishes, so no selection
     * can start before the adapter exists.
     */
    private void bindControl() {
        gridviewPrivate = findViewById(R.id.gvPrivate);
        gridviewPrivate.setNumColumns(4);
        gridviewPrivate.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridviewPrivate.setMultiChoiceModeListener(null);
        // Nested scrolling exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gridviewPrivate.setNestedScrollingEnabled(true);
        }
        dRlNoMedia = findViewById(R.id.rlNoMedia);
        dRlPin = findViewById(R.id.rlPin);
        dRlPrivate = findViewById(R.id.rlPrivate);
        dLayoutLock = findViewById(R.id.layoutLock);
        lockPinView = findViewById(R.id.pinView);
        dRelDot = findViewById(R.id.relDot);
        lockPinView.setModeAuthenticate(this);
        dTxtForgetPass = findViewById(R.id.tvForgotpass);
        dLayoutForgotPass = findViewById(R.id.layoutForgotPass);
        dBtnDone = findViewById(R.id.llDone);
        dBtnBack = findViewById(R.id.btnBack);
        dEdtPass = findViewById(R.id.edtPass);
        dEdtQue = findViewById(R.id.edtQue);
        dTxtPass = findViewById(R.id.txtPass);
        dInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The security question is read from shared preferences once, at bind time, and shown
        // above the answer field.
        String question = SharedPref.getSharedPrefData(this, SharedPref.dSecurityQue);
        dEdtQue.setText(question);

        // Fills the ten pin image views in the same order as dResourceLayout.
        dImgArray = new ImageView[10];
        for (int i = 0; i < 10; i++) {
            dImgArray[i] = findViewById(dResourceLayout[i]);
        }

    }

    /**
     * Hides the dot row and wires the password-recovery panel. Forgot swaps the lock layout for
     * the answer panel and opens the keyboard; back reverses that and closes the keyboard.
     */
    private void clickEvent() {
        dRelDot.setVisibility(View.INVISIBLE);
        dTxtForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dLayoutForgotPass.setVisibility(View.VISIBLE);
                dLayoutLock.setVisibility(View.GONE);
                dTxtForgetPass.setVisibility(View.GONE);
                showSoftKeyboard(dInputMethodManager, dEdtPass);
            }
        });

        dBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animBounce = AnimationUtils.loadAnimation(LockDataActivity.this.getApplicationContext(), R.anim.click_bounce);
                dBtnBack.startAnimation(animBounce);
                dLayoutForgotPass.setVisibility(View.GONE);
                dLayoutLock.setVisibility(View.VISIBLE);
                dTxtForgetPass.setVisibility(View.VISIBLE);
                dismissSoftKeyboard(dInputMethodManager, dEdtPass);
            }
        });

        dBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animBounce = AnimationUtils.loadAnimation(LockDataActivity.this.getApplicationContext(), R.anim.click_bounce);
                dBtnDone.startAnimation(animBounce);
                // The typed answer must equal the stored answer exactly, case included; on a match
                // the stored PIN is shown in dTxtPass. The field is cleared in both outcomes, so a
                // wrong answer must be retyped in full.
                String pass = SharedPref.getSharedPrefData(LockDataActivity.this, SharedPref.dPinLock);
                if (dEdtPass.getText().toString().equals(SharedPref.getSharedPrefData(LockDataActivity.this, SharedPref.dSecurityAns))) {
                    dTxtPass.setText("Your password is :- " + pass);
                    dEdtPass.setText("");
                } else {
                    dEdtPass.setText("");
                    Toast.makeText(LockDataActivity.this, "Enter the right answer", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Besides hiding the keyboard, it leaves the field unfocusable, disabled and unclickable, so
     * it cannot take input again until showSoftKeyboard turns those flags back on.
     */
    public void dismissSoftKeyboard(InputMethodManager inputManager, EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * Restores the four input flags cleared by dismissSoftKeyboard before forcing the keyboard
     * open, so the field can receive the focus requested at the end.
     */
    public void showSoftKeyboard(InputMethodManager inputManager, EditText editText) {
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        inputManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
    }


    /**
     * The home item goes to onBackPressed, which finishes the activity; the item is still passed
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes directly instead of calling the superclass, so back always closes this screen
     * whichever panel is showing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Reloads the private list every time the activity resumes, even while the PIN pad still
     * covers the grid, so returning from the viewer shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        FetchPrivateFile fetchPrivateFile = new FetchPrivateFile();
        fetchPrivateFile.execute();

    }

    /**
     * Ending the action mode runs onDestroyActionMode, which clears every checked flag and nulls
     * dActionMode; the reload on resume then rebuilds the adapter from a fresh list.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dActionMode != null) {
            dActionMode.finish();
        }
    }

    /**
     * Starts a new FetchPrivateFile; an AsyncTask instance can run only once, so each reload needs
     * its own.
     */
    private void loadData() {
        FetchPrivateFile fetchPrivateFile = new FetchPrivateFile();
        fetchPrivateFile.execute();
    }

    /**
     * Clears the entered digits, swaps the PIN layout for the private grid and reloads its data.
     */
    @Override
    public void onPinCorrect() {
        lockPinView.clearPin();
        dRlPin.setVisibility(View.GONE);
        dRlPrivate.setVisibility(View.VISIBLE);
        loadData();

    }

    @Override
    public void onPinWrong() {

        // Offer password recovery after the third wrong pin
        if (++dWrongPassCounter == 3) {
            dTxtForgetPass.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Finishes before delegating, so up navigation always closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Deletes the checked private files and their database rows off the UI thread, behind a
     * progress dialog that cannot be cancelled. The helper is opened in onPreExecute, used in
     * doInBackground and closed in onPostExecute.
     */
    private class DeleteFromPrivate extends AsyncTask<Void, Void, String> {
        Dialog mDialog;
        DataBaseHelper dataBaseHelper;
        // places of the deleted items, highest first; the grid's list loses them on the UI thread
        ArrayList<Integer> removed = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dataBaseHelper = new DataBaseHelper(LockDataActivity.this);
            mDialog = new Dialog(LockDataActivity.this, R.style.CustomDialog);
            mDialog.setContentView(R.layout.gallery_dialog_item_progress);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCancelable(false);
            mDialog.show();
        }

        /**
         * Walks the checked flags from the last index down. An entry is recorded in removed only
         * when its file deletion reports success, and only then is its private row removed. A
         * constraint error skips just that item, while any other exception ends the loop and
         * yields null.
         */
        @Override
        public String doInBackground(Void... params) {

            try {

                // The flags array was sized from the list when the action mode started, so each
                // index i also addresses arrayPrivatesData.
                for (int i = privateAdapter.arrayItemChecked.length - 1; i >= 0; i--) {
                    if (privateAdapter.arrayItemChecked[i]) {
                        try {
                            ModelMediaLock modelMedia = arrayPrivatesData.get(i);

                            boolean isDelete = GlobalFun.deletePrivateFile(LockDataActivity.this, modelMedia);
                            if (isDelete) {
                                dataBaseHelper.removeFromPrivate(modelMedia.getMediaId());
                                removed.add(i);
                            }

                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }
                    }

                }
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        /**
         * Closes the helper and drops the recorded entries. Because removed is in descending order
         * and each element unboxes to an int, remove(int) is used. For example, with [a,b,c,d,e]
         * and b and d checked, removed is [3,1]: remove(3) gives [a,b,c,e], then remove(1) gives
         * [a,c,e].
         */
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            dataBaseHelper.close();
            for (int i : removed) {
                arrayPrivatesData.remove(i);
            }
            // Finishing the mode after the list update clears all flags through
            // onDestroyActionMode.
            if (dActionMode != null) {
                dActionMode.finish();
            }

            // On success the dialog is dismissed and the grid is either replaced by the no-media
            // view, when nothing is left, or refreshed.
            if ("success".equalsIgnoreCase(s)) {
                try {
                    DialogDismiss.dismissWithCheck(mDialog);
                    if (arrayPrivatesData.size() <= 0) {
                        dRlNoMedia.setVisibility(View.VISIBLE);
                    } else {
                        if (privateAdapter != null) {
                            privateAdapter.notifyDataSetChanged();
                        }
                    }
                    Toast.makeText(LockDataActivity.this, "Delete successful", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Moves checked private items back to their original public paths off the UI thread, with the
     * same dialog, helper lifetime and descending removed-index scheme as DeleteFromPrivate.
     */
    private class RemoveFromPrivate extends AsyncTask<Void, Void, String> {
        DataBaseHelper superDbHelper;
        Dialog dDialog;
        // places of the items made public, highest first; the grid's list loses them on the UI thread
        ArrayList<Integer> removed = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            superDbHelper = new DataBaseHelper(LockDataActivity.this);
            dDialog = new Dialog(LockDataActivity.this, R.style.CustomDialog);
            dDialog.setContentView(R.layout.gallery_dialog_item_progress);
            dDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dDialog.setCancelable(false);
            dDialog.show();
        }

        /**
         * For each checked entry, from the highest index down, copies the private copy back to its
         * original path. The private row and file are removed only when the copy reports success
         * and the public file exists. Only in that case is the media store refreshed for the
         * public file and the index recorded.
         */
        @Override
        public String doInBackground(Void... params) {

            try {

                for (int i = privateAdapter.arrayItemChecked.length - 1; i >= 0; i--) {
                    if (privateAdapter.arrayItemChecked[i]) {

                        try {
                            boolean isCopy;
                            ModelMediaLock modelPrivate = arrayPrivatesData.get(i);
                            // getMediaNewPath is the private copy's location and getMediaPath the
                            // original public location; the copy goes from the first to the
                            // second.
                            File privateFile = new File(modelPrivate.getMediaNewPath());
                            File publicFile = new File(modelPrivate.getMediaPath());
                            isCopy = GlobalFun.copyFileToOther(privateFile.getAbsolutePath(), publicFile.getAbsolutePath());

                            if (isCopy) {
                                if (publicFile.exists()) {

                                    superDbHelper.removeFromPrivate(modelPrivate.getMediaId());
                                    GlobalFun.refreshMediaStore(LockDataActivity.this, publicFile);
                                    GlobalFun.deletePrivateFile(LockDataActivity.this, modelPrivate);
                                    removed.add(i);

                                    // The location database is queried by the restored public
                                    // path; an empty cursor leaves the stored type unchanged.
                                    Cursor cursor = dbManager.getMediaInfo(publicFile.getAbsolutePath());
                                    // only a hidden row is turned back: one hidden from Moments or Favourites kept its type
                                    if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE)).startsWith("hidden_")) {
                                        dbManager.updateType(cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_ID)),
                                                cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_TYPE)));
                                    }
                                    cursor.close();

                                }
                            }
                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }

                    }
                }

                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        /**
         * Same list update as in DeleteFromPrivate: descending indices removed with remove(int),
         * then the action mode is ended so the flags reset.
         */
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            superDbHelper.close();
            for (int i : removed) {
                arrayPrivatesData.remove(i);
            }
            if (dActionMode != null) {
                dActionMode.finish();
            }

            if ("success".equalsIgnoreCase(s)) {
                try {
                    DialogDismiss.dismissWithCheck(dDialog);

                    if (arrayPrivatesData.size() <= 0) {
                        dRlNoMedia.setVisibility(View.VISIBLE);

                    } else {
                        if (privateAdapter != null) {
                            privateAdapter.notifyDataSetChanged();
                        }
                    }
                    Toast.makeText(LockDataActivity.this, "Remove from private", Toast.LENGTH_SHORT).show();
                    // Both fragments' static update flags are set only on success, after the list
                    // and grid have been updated.
                    AlbumImageFragment.flagUpdate = true;
                    MomentTimeFragment.MflagUpdate = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }
    }

    /**
     * Reloads the private list from DataBaseHelper and, on the UI thread, installs a fresh adapter
     * plus the item-click and multi-choice listeners that work on that list.
     */
    private class FetchPrivateFile extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Empties the current list on the UI thread first, so the grid shows no stale entries
            // while the query runs.
            arrayPrivatesData.clear();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(LockDataActivity.this);
                // Replaces the field with the list the helper returns; if the query throws, the
                // field keeps the cleared list from onPreExecute.
                arrayPrivatesData = dataBaseHelper.getPrivateData();
                dataBaseHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void value) {
            super.onPostExecute(value);
            // A null result from getPrivateData falls to the else branch, which installs an empty
            // list and shows the no-media view.
            if (arrayPrivatesData != null) {
                // A new adapter leaves arrayItemChecked null until resetData runs in
                // onCreateActionMode.
                privateAdapter = new PrivateAdapter(LockDataActivity.this);
                gridviewPrivate.setAdapter(privateAdapter);
                dRlNoMedia.setVisibility(View.GONE);

                // Both branches open LockShowImageActivity with the tapped index as "position";
                // the video branch only adds a log of the private path.
                gridviewPrivate.setOnItemClickListener((parent, view, position, id) -> {
                    GlobalFun.animationPopUp(LockDataActivity.this, view);
                    if (arrayPrivatesData.get(position).getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        Intent intent = new Intent(LockDataActivity.this, LockShowImageActivity.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        Log.e("private Activity", "" + arrayPrivatesData.get(position).getMediaNewPath());
                    } else {
                        Intent intent = new Intent(LockDataActivity.this, LockShowImageActivity.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                });

                gridviewPrivate.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                    @Override
                    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                        mode.setTitle(gridviewPrivate.getCheckedItemCount() + " Selected");
                        privateAdapter.toggleSelection(position, checked);
                    }

                    // Records the mode so getView shows selection overlays, arms the select item
                    // to check everything on its first tap, and sizes the flag array from the
                    // current list before any toggleSelection call reads it.
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        dActionMode = mode;
                        dCanAddItem = true;
                        privateAdapter.resetData();
                        mode.getMenuInflater().inflate(R.menu.menu_private, menu);
                        return true;
                    }

                    // Returning false tells the framework the menu was not changed.
                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                        switch (item.getItemId()) {
                            // Asks for confirmation showing the grid's checked count; only the
                            // confirm button starts DeleteFromPrivate, and cancel just closes the
                            // dialog.
                            case R.id.menu_delete:
                                final Dialog dialog = new Dialog(LockDataActivity.this, R.style.CustomDialog);
                                dialog.setContentView(R.layout.gallery_dialog_delete);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                TextView tvCopyCancel = dialog.findViewById(R.id.tvCopyCancel);
                                TextView txtDialogConfirm = dialog.findViewById(R.id.txtDialogConfirm);
                                TextView txtWarning = dialog.findViewById(R.id.txtWarning);
                                txtWarning.setText("Are you sure to delete " + gridviewPrivate.getCheckedItemCount() + " files?");

                                tvCopyCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        DialogDismiss.dismissWithCheck(dialog);
                                    }
                                });
                                txtDialogConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogDismiss.dismissWithCheck(dialog);
                                        DeleteFromPrivate deleteFromPrivate = new DeleteFromPrivate();
                                        deleteFromPrivate.execute();
                                    }
                                });
                                dialog.show();
                                break;

                            // Starts the move back to public storage at once, without a
                            // confirmation dialog.
                            case R.id.menu_public:
                                RemoveFromPrivate removeFromPrivate = new RemoveFromPrivate();
                                removeFromPrivate.execute();
                                break;

                            // Toggles between checking every entry and clearing them all, swapping
                            // the icon to match. Each setItemChecked call also updates the grid's
                            // checked count used in the title.
                            case R.id.menu_select:
                                if (!dCanAddItem) {
                                    item.setIcon(R.drawable.menu_checked);
                                    dCanAddItem = true;
                                    for (int i = 0; i < privateAdapter.arrayItemChecked.length; i++) {
                                        privateAdapter.arrayItemChecked[i] = false;
                                        gridviewPrivate.setItemChecked(i, false);
                                    }
                                    mode.setTitle("0 Selected");
                                } else {
                                    item.setIcon(R.drawable.menu_cancel);
                                    dCanAddItem = false;
                                    for (int i = 0; i < privateAdapter.arrayItemChecked.length; i++) {
                                        privateAdapter.arrayItemChecked[i] = true;
                                        gridviewPrivate.setItemChecked(i, true);
                                    }
                                    mode.setTitle(gridviewPrivate.getCheckedItemCount() + " Selected");
                                }

                                break;
                            // Returning false leaves unknown menu items to other handlers.
                            default:
                                return false;
                        }
                        return true;
                    }

                    // Clears every flag and the sparse selection, then drops the mode reference so
                    // later getView calls hide all overlays.
                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        for (int i = 0; i < privateAdapter.arrayItemChecked.length; i++) {
                            privateAdapter.arrayItemChecked[i] = false;
                        }
                        privateAdapter.removeSelection();
                        dActionMode = null;
                    }
                });

            } else {
                arrayPrivatesData = new ArrayList<>();
                arrayPrivatesData.clear();
                dRlNoMedia.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Grid adapter over arrayPrivatesData. It keeps a selection flag per index in arrayItemChecked
     * and a sparse copy of the checked indices for the current action mode.
     */
    private class PrivateAdapter extends BaseAdapter {
        Context dContext;
        /**
         * One entry per list index; null until resetData and valid only while its length matches
         * the list it was sized from.
         */
        public boolean[] arrayItemChecked;
        private SparseBooleanArray selectedItemsIds;

        public PrivateAdapter(Context context) {
            this.dContext = context;
        }

        /**
         * Reports zero when the list is null, so the grid shows no cells instead of failing.
         */
        @Override
        public int getCount() {
            if (arrayPrivatesData != null) {
                return arrayPrivatesData.size();
            } else {
                return 0;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the position itself; callers read item data from arrayPrivatesData by index.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * Requires resetData to have run first, since both the array and the sparse map are
         * created there.
         */
        public void toggleSelection(int position, boolean value) {
            arrayItemChecked[position] = value;
            if (value) {
                selectedItemsIds.put(position, value);
            } else {
                selectedItemsIds.delete(position);
            }
            notifyDataSetChanged();
        }

        public void removeSelection() {
            selectedItemsIds.clear();
            notifyDataSetChanged();
        }

        /**
         * Sizes the flags to the current list; for example, with 12 entries, indices 0 to 11 start
         * unchecked.
         */
        public void resetData() {
            arrayItemChecked = new boolean[arrayPrivatesData.size()];
            selectedItemsIds = new SparseBooleanArray();
        }

        /**
         * Reuses the row's ViewHolder through the view tag. The selection overlay shows only
         * during an action mode and only for a checked index. Each cell shows the private copy
         * through Glide, scaled to 300 by 300 with a placeholder.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (convertView == null) {
                // Inflating with a null parent means the item layout's own layout parameters are
                // not applied by the grid.
                convertView = LayoutInflater.from(dContext).inflate(R.layout.item_private, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mImgView = convertView.findViewById(R.id.imgView);
                mViewHolder.mImgVideo = convertView.findViewById(R.id.imgVideo);
                mViewHolder.mLlSelected = convertView.findViewById(R.id.llSelected);
                convertView.setTag(mViewHolder);

            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            if (arrayPrivatesData.size() > 0) {
                if (dActionMode == null) {
                    mViewHolder.mLlSelected.setVisibility(View.GONE);
                } else {
                    if (arrayItemChecked[position]) {
                        mViewHolder.mLlSelected.setVisibility(View.VISIBLE);
                    } else {
                        mViewHolder.mLlSelected.setVisibility(View.GONE);
                    }
                }

                // Video detection uses the original path's extension with a case-sensitive test,
                // so "clip.mp4" gets the video badge but "clip.MP4" is treated as an image.
                String filePath = arrayPrivatesData.get(position).getMediaPath();
                if (filePath.endsWith(".mp4") || filePath.endsWith(".mkv")
                        || filePath.endsWith(".wmv") || filePath.endsWith(".3gp")) {
                    mViewHolder.mImgVideo.setVisibility(View.VISIBLE);
                    Glide.with(dContext).load(arrayPrivatesData.get(position).getMediaNewPath())
                            .placeholder(R.drawable.placeholder)
                            .override(300, 300)
                            .into(mViewHolder.mImgView);
                } else {
                    mViewHolder.mImgVideo.setVisibility(View.GONE);
                    Glide.with(dContext).load(arrayPrivatesData.get(position).getMediaNewPath())
                            .placeholder(R.drawable.placeholder)
                            .override(300, 300)
                            .into(mViewHolder.mImgView);
                }


            }

            return convertView;
        }

        /**
         * Caches the thumbnail, video badge and selection overlay views of one grid cell.
         */
        public class ViewHolder {
            ImageView mImgView, mImgVideo;
            RelativeLayout mLlSelected;

        }

    }
}
