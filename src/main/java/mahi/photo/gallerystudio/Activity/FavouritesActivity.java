/*
 * Shows the media files marked as favourite in a grid and runs bulk actions on a chosen set of
 * them. Each resume runs FetchAlbumItem, which replaces the shared GlobalFun.arrayListFav with
 * rows read from the database. It then installs a fresh ALBUMPhotosAdapter and the contextual
 * multi-select listener. The adapter's mItemChecked array holds the selection, indexed in step
 * with arrayListFav. Action-mode menu items start background tasks that share, copy, move, hide as
 * private or unfavourite the checked entries. The tasks that change the favourites drop entries
 * from the shared list, end the action mode, flag the other gallery fragments for refresh and call
 * checkDataEmpty.
 */
package mahi.photo.gallerystudio.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.Adapter.AdapterFolder;
import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.DialogDismiss;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.RandomStringGenerator;
import mahi.photo.gallerystudio.Fragment.AlbumImageFragment;
import mahi.photo.gallerystudio.Fragment.MomentTimeFragment;
import mahi.photo.gallerystudio.Fragment.VideoFragment;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.R;

/**
 * Screen state is split between these fields and the static lists in GlobalFun, which other
 * screens also read.
 */
public class FavouritesActivity extends AppCompatActivity {

    GridView MgridViewPhotos;
    String folderName = "";
    String folderId = "";
    ProgressBar Mprogress;
    Activity activity;
    /**
     * Drives the select-all toggle in the action mode. True means the next press of the select
     * item checks every entry, and false means it clears them. onCreateActionMode resets it to
     * true.
     */
    public boolean dCanAddItem;
    int dCurrentPosition;
    /**
     * Non-null only while the contextual selection mode is open. getView reads it to decide
     * whether selection overlays may show, and each bulk task ends the mode through it once it
     * finishes.
     */
    public ActionMode dActionMode;
    /**
     * Destination directory for the move and copy tasks. The folder dialogs must set it before
     * they start MoveMultiple or CopyMultiple.
     */
    public String dParentName;
    /**
     * Set once a move or copy has written a file. checkDataEmpty reads it when the list empties:
     * it reloads the screen if true and closes the screen if false.
     */
    public boolean dChanges = false;
    /**
     * Recreated on every load and set to null while loading. The bulk tasks and the selection
     * listener read its mItemChecked array, so they assume a load has finished with at least one
     * item.
     */
    ALBUMPhotosAdapter photosAdapter;
    TextView tvNodata;
    DataBaseHelper dbHelper;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        activity = FavouritesActivity.this;

        // The banner is created in code and placed into the layout's frame, with its unit id taken
        // from a string resource.
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_fav_banner);
        adView = new AdView(activity);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdsConfig.LoadAdaptiveBanner(activity, adView);
        fl_adplaceholder.addView(adView);

        dbHelper = new DataBaseHelper(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24));
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=\"#ffffff\">" + "Favourite" + "</font>"));

        Mprogress = findViewById(R.id.progress);
        tvNodata = findViewById(R.id.tvNodata);
        tvNodata.setVisibility(View.GONE);

        MgridViewPhotos = findViewById(R.id.gridViewPhotos);
        // Modal multiple choice makes a long press open a contextual action mode. The listener is
        // left null here and installed only after data loads, because its callbacks use
        // photosAdapter.
        MgridViewPhotos.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        MgridViewPhotos.setMultiChoiceModeListener(null);
        MgridViewPhotos.setTextFilterEnabled(true);

        MgridViewPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                GlobalFun.animationPopUp(activity, view);

                // The clicked position indexes straight into the shared favourites list, because
                // getCount comes from that same list.
                MediaModel model = GlobalFun.arrayListFav.get(position);
                // Images open the viewer with the list position and the "fav" type, so the viewer
                // can read the same shared list. Videos pass only their path. Any other media type
                // does nothing on click.
                if (model.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {

                    Intent i = new Intent(activity, ImageViewScreenActivity.class);
                    i.putExtra("position", position);
                    i.putExtra("image_type", "fav");
                    startActivity(i);

                } else if (model.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {

                    Intent i = new Intent(activity, VideoPlayViewActivity.class);
                    i.putExtra("medium", GlobalFun.arrayListFav.get(position).getMediaPath());
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(i);
                }
            }
        });
    }
    /**
     * Reloading on every resume makes changes made in the viewer or elsewhere, such as an item
     * unfavourited there, show up when the user returns to this grid.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Load the favourites from the database in the background
        new FetchAlbumItem().execute();
    }

    /**
     * Lets the user pick a destination for moving the checked items: either an existing image
     * folder or a newly named album under the gallery directory. Both paths set dParentName first
     * and then start MoveMultiple.
     */
    public void openMoveDialog() {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.gallery_dialog_folder_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so the dialog closes only through its cancel button or a choice.
        dialog.setCancelable(false);

        TextView tvCopyTitle = dialog.findViewById(R.id.tvCopyTitle);
        tvCopyTitle.setText("Move To");

        dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        GridView gvDialogList = dialog.findViewById(R.id.lvFolder);
        gvDialogList.setAdapter(new AdapterFolder(activity, GlobalFun.ImagesFolderArrayList));
        gvDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogDismiss.dismissWithCheck(dialog);
                // The destination is the directory holding the folder's first picture. For
                // example, a first picture at /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera.
                dParentName = new File(
                        GlobalFun.ImagesFolderArrayList.get(position).getFirstPic()).getParent();
                new MoveMultiple().execute();
            }
        });

        View tvCreateNewfolder = dialog.findViewById(R.id.tvCreateNew);
        tvCreateNewfolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
                final Dialog dialog_new = new Dialog(activity, R.style.CustomDialog);
                dialog_new.setContentView(R.layout.gallerydialog_create_new_folder);
                dialog_new.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                final EditText txtNewAlbum = dialog_new.findViewById(R.id.txtNewAlbum);
                dialog_new.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDismiss.dismissWithCheck(dialog_new);
                    }
                });
                dialog_new.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String folderName = txtNewAlbum.getText().toString();
                        // An empty name keeps the dialog open and puts an error on the field. Any
                        // other text is used as a subfolder of the gallery directory.
                        if (!folderName.isEmpty()) {
                            File folder = new File(GlobalFun.createGalleryDirectory(), folderName);
                            // An album that already exists is reused, and mkdir runs only when the
                            // folder is missing.
                            if (!folder.exists()) {
                                folder.mkdir();
                            }
                            dParentName = folder.getAbsolutePath();
                            DialogDismiss.dismissWithCheck(dialog_new);
                            new MoveMultiple().execute();
                        } else {
                            txtNewAlbum.requestFocus();
                            txtNewAlbum.setError("Album name can not be empty!");
                        }
                    }
                });
                dialog_new.show();
            }
        });
        dialog.show();
    }

    /**
     * Moves each checked favourite by copying it to dParentName and then deleting the source
     * through GlobalFun.deleteFile. A progress dialog that cannot be cancelled blocks the screen
     * meanwhile. It uses its own database helper, opened in onPreExecute and closed in
     * onPostExecute.
     */
    private class MoveMultiple extends AsyncTask<Void, Void, Void> {
        DataBaseHelper dbHelper;
        Dialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dbHelper = new DataBaseHelper(activity);
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Walks the checked flags from the highest index down. Removing entry i from the
                // list then never shifts the lower indexes still to be visited. For example, with
                // 0 and 2 checked, entry 2 is removed first and index 0 still names the same file.
                for (int i = photosAdapter.mItemChecked.length - 1; i >= 0; i--) {
                    if (photosAdapter.mItemChecked[i]) {
                        File sourceFile = new File(GlobalFun.arrayListFav.get(i).getMediaPath());
                        File targetFile = new File(dParentName, sourceFile.getName());
                        // Skips items whose target path equals their source, which is the case
                        // when the chosen folder is the item's own folder. Copying onto itself and
                        // then deleting the source would otherwise lose the file.
                        if (!targetFile.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                            if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath())) {
                                if (targetFile.exists()) {
                                    GlobalFun.refreshMediaStore(activity, targetFile);
                                    // The favourite row and list entry are dropped only when copy,
                                    // existence check and delete all succeed. A file whose copy
                                    // fails stays in place and stays favourited.
                                    if (GlobalFun.deleteFile(activity, GlobalFun.arrayListFav.get(i))) {
                                        dbHelper.removeFromFavorite(GlobalFun.arrayListFav.get(i).getMediaId());
                                        final int removed = i;
                                        // The list and the adapter may only be changed on the UI
                                        // thread, so the removal is posted there. The index is
                                        // copied to a final local because the lambda cannot
                                        // capture the changing loop variable.
                                        activity.runOnUiThread(() -> { GlobalFun.arrayListFav.remove(removed); photosAdapter.notifyDataSetChanged(); });

                                        dChanges = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The try wraps the whole loop, so an exception stops the remaining items. Items
                // already handled stay moved.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            dbHelper.close();
            // Finishing the mode triggers onDestroyActionMode, which clears the check flags and
            // hides the selection overlays.
            if (dActionMode != null) {
                dActionMode.finish();
            }

            photosAdapter.notifyDataSetChanged();
            DialogDismiss.dismissWithCheck(dialog);
            Toast.makeText(activity, "Move successful", Toast.LENGTH_SHORT).show();

            // Moving can empty the list, so the screen checks whether to reload or close.
            checkDataEmpty();
            // The static flags tell the album, video and moments screens to reload their media,
            // since files changed location on disk.
            AlbumImageFragment.flagUpdate = true;
            VideoFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
        }
    }

    /**
     * Acts only when no favourites remain. After a move or copy it reloads, which shows the
     * no-data text because the list is empty. Otherwise it closes the screen. For example,
     * unfavouriting every item with no earlier move or copy returns straight to the previous
     * screen.
     */
    public void checkDataEmpty() {
        if (GlobalFun.arrayListFav.size() <= 0) {
            if (dChanges) {
                new FetchAlbumItem().execute();
            } else {
                finish();
            }
        }
    }

    /**
     * Removes the checked items from favourites only; no file on disk is touched. Like the move
     * task, it walks indexes from high to low and posts each list removal to the UI thread.
     */
    private class UnfavouriteMultiple extends AsyncTask<Void, Void, Void> {
        DataBaseHelper dbHelper;
        Dialog dDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dbHelper = new DataBaseHelper(activity);
            dDialog = new Dialog(activity, R.style.CustomDialog);
            dDialog.setContentView(R.layout.gallery_dialog_item_progress);
            dDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dDialog.setCancelable(false);
            dDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                for (int i = photosAdapter.mItemChecked.length - 1; i >= 0; i--) {
                    if (photosAdapter.mItemChecked[i]) {
                        dbHelper.removeFromFavorite(GlobalFun.arrayListFav.get(i).getMediaId());
                        final int removed = i;
                        activity.runOnUiThread(() -> { GlobalFun.arrayListFav.remove(removed); photosAdapter.notifyDataSetChanged(); });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            dbHelper.close();
            if (dActionMode != null) {
                dActionMode.finish();
            }
            // Reloads the shared photo and album data before the grid is refreshed and the album
            // and moments screens are flagged.
            GlobalFun.fetchPhotoData(activity);
            GlobalFun.fetchAlbum(activity);
            photosAdapter.notifyDataSetChanged();
            DialogDismiss.dismissWithCheck(dDialog);

            Toast.makeText(activity, "Remove from favourite", Toast.LENGTH_SHORT).show();
            checkDataEmpty();

            AlbumImageFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
        }
    }

    /**
     * Mirrors openMoveDialog but starts CopyMultiple. The shared dParentName field carries the
     * chosen folder to the task.
     */
    public void openCopyDialog() {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.gallery_dialog_folder_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvCopyTitle = dialog.findViewById(R.id.tvCopyTitle);
        tvCopyTitle.setText("Copy To");

        dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });

        GridView gvDialogList = dialog.findViewById(R.id.lvFolder);
        gvDialogList.setAdapter(new AdapterFolder(activity, GlobalFun.ImagesFolderArrayList));

        gvDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogDismiss.dismissWithCheck(dialog);
                dParentName = new File(
                        GlobalFun.ImagesFolderArrayList.get(position).getFirstPic()).getParent();
                new CopyMultiple().execute();
            }
        });


        View tvCreateNewfolder = dialog.findViewById(R.id.tvCreateNew);
        tvCreateNewfolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
                final Dialog dialog_new = new Dialog(activity, R.style.CustomDialog);
                dialog_new.setContentView(R.layout.gallerydialog_create_new_folder);
                dialog_new.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                final EditText txtNewAlbum = dialog_new.findViewById(R.id.txtNewAlbum);

                dialog_new.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDismiss.dismissWithCheck(dialog_new);
                    }
                });

                dialog_new.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String folderName = txtNewAlbum.getText()
                                .toString();

                        if (!folderName.isEmpty()) {
                            File folder = new File(GlobalFun.createGalleryDirectory(), folderName);
                            if (!folder.exists()) {
                                folder.mkdir();
                            }

                            dParentName = folder.getAbsolutePath();
                            DialogDismiss.dismissWithCheck(dialog_new);
                            new CopyMultiple().execute();
                        } else {
                            txtNewAlbum.requestFocus();
                            txtNewAlbum.setError("Album name can not be empty!");
                        }
                    }
                });
                dialog_new.show();
            }
        });
        dialog.show();
    }

    /**
     * Copies each checked favourite into dParentName and keeps the originals, so the favourites
     * list and its indexes stay unchanged. No database work is done, so no helper is opened.
     */
    public class CopyMultiple extends AsyncTask<Void, Void, Void> {

        Dialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {

                for (int i = photosAdapter.mItemChecked.length - 1; i >= 0; i--) {
                    if (photosAdapter.mItemChecked[i]) {
                        File sourceFile = new File(GlobalFun.arrayListFav.get(i).getMediaPath());
                        File targetFile = new File(dParentName, sourceFile.getName());
                        // Unlike the move task, there is no same-path check here; the outcome when
                        // source and target match depends on GlobalFun.copyFileToOther.
                        if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath())) {
                            if (targetFile.exists()) {
                                GlobalFun.refreshMediaStore(activity, targetFile);
                                // Marks that files changed, so a later emptying of the list
                                // reloads the screen instead of closing it.
                                dChanges = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dActionMode != null) {
                dActionMode.finish();
            }

            AlbumImageFragment.flagUpdate = true;
            VideoFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
            // Nothing was removed, so the grid only redraws with the selection cleared, and
            // checkDataEmpty is not needed.
            photosAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "Copy successful", Toast.LENGTH_SHORT).show();
            DialogDismiss.dismissWithCheck(dialog);
        }
    }


    /**
     * Hides each checked favourite as private. It copies the file to a randomly named sibling in
     * the same directory, deletes the original, records the new path in the private table and
     * drops the favourite row and list entry.
     */
    private class AddPrivateMultiple extends AsyncTask<Void, Void, Void> {
        Dialog Mdialog;
        DataBaseHelper dSuperDbHelper;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dSuperDbHelper = new DataBaseHelper(activity);
            Mdialog = new Dialog(activity, R.style.CustomDialog);
            Mdialog.setContentView(R.layout.gallery_dialog_item_progress);
            Mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Mdialog.setCancelable(false);
            Mdialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                File sourceFile, privateFile;

                for (int i = photosAdapter.mItemChecked.length - 1; i >= 0; i--) {
                    if (photosAdapter.mItemChecked[i]) {

                        sourceFile = new File(GlobalFun.arrayListFav.get(i).getMediaPath());
                        // The 30-character random name has no extension and keeps the file in its
                        // own directory.
                        privateFile = new File(sourceFile.getParent() + File.separator + new RandomStringGenerator(30).nextString());

                        if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), privateFile.getAbsolutePath())) {
                            if (privateFile.exists()) {

                                // The private row and the favourite removal follow whether or not
                                // this delete succeeds; only the copy and the existence check gate
                                // them.
                                GlobalFun.deleteFile(activity, GlobalFun.arrayListFav.get(i));
                                dSuperDbHelper.addToPrivate(GlobalFun.arrayListFav.get(i), privateFile.getAbsolutePath());
                                dSuperDbHelper.removeFromFavorite(GlobalFun.arrayListFav.get(i).getMediaId());
                                final int removed = i;
                                // Posted to the UI thread for the same reason as in the move task.
                                // The descending loop keeps the lower indexes still to be visited
                                // valid.
                                activity.runOnUiThread(() -> { GlobalFun.arrayListFav.remove(removed); photosAdapter.notifyDataSetChanged(); });


                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            dSuperDbHelper.close();
            if (dActionMode != null) {
                dActionMode.finish();
            }
            GlobalFun.fetchPhotoData(activity);
            GlobalFun.fetchAlbum(activity);
            photosAdapter.notifyDataSetChanged();
            DialogDismiss.dismissWithCheck(Mdialog);
            Toast.makeText(activity, "Added to private", Toast.LENGTH_SHORT).show();

            checkDataEmpty();
            AlbumImageFragment.flagUpdate = true;
            VideoFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
        }
    }

    /**
     * Builds one content Uri per checked item and passes the list to GlobalFun.shareMultipleFile
     * after the action mode ends. Nothing is removed, so the loop runs in ascending order.
     */
    private class ShareMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dialog;
        ArrayList shareList = new ArrayList();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();

            shareList.clear();
        }

        @Override
        public Void doInBackground(Void... params) {
            for (int i = 0; i < photosAdapter.mItemChecked.length; i++) {
                // Each item has its own try, so one bad entry is skipped and the rest are still
                // shared.
                try {
                    if (photosAdapter.mItemChecked[i]) {

                        File file = new File(GlobalFun.arrayListFav.get(i).getMediaPath());

                        try {

                            // The authority is the package name plus ".provider", which must match
                            // a FileProvider declared in the manifest. getUriForFile throws for
                            // paths outside the provider's configured roots.
                            shareList.add(FileProvider.getUriForFile(
                                    activity,
                                    activity.getPackageName() + ".provider",
                                    file));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // When no provider Uri can be made, a plain file Uri is used instead.
                            shareList.add(Uri.fromFile(file));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            DialogDismiss.dismissWithCheck(dialog);
            if (dActionMode != null) {
                dActionMode.finish();
            }
            GlobalFun.shareMultipleFile(activity, shareList);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Up navigation closes the screen instead of going to a parent activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Draws the favourites grid from GlobalFun.arrayListFav and keeps the selection state that the
     * bulk tasks read. Item identity is only the position, so the checked flags hold only while
     * the list order is unchanged.
     */
    public class ALBUMPhotosAdapter extends BaseAdapter {

        Context dContext;

        /**
         * One flag per favourite, sized by resetData when an action mode opens. It is null until
         * the first action mode, so toggleSelection and the checked branch of getView need
         * resetData to have run.
         */
        public boolean[] mItemChecked;
        /**
         * Holds only the checked positions; unchecked ones are deleted instead of being stored as
         * false.
         */
        private SparseBooleanArray mSelectedItemsIds;

        public ALBUMPhotosAdapter(Context mContext) {
            this.dContext = mContext;
        }

        @Override
        public int getCount() {
            return GlobalFun.arrayListFav.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the media model; callers read the model from the
            // shared list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Keeps the flag array and the sparse set in step and then redraws, so the overlay for
         * that cell updates at once.
         */
        public void toggleSelection(int position, boolean value) {
            mItemChecked[position] = value;

            if (value) {
                mSelectedItemsIds.put(position, value);
            } else {
                mSelectedItemsIds.delete(position);
            }

            notifyDataSetChanged();
        }

        /**
         * Clears only the sparse set. onDestroyActionMode resets mItemChecked itself just before
         * calling this.
         */
        public void removeSelection() {
            mSelectedItemsIds.clear();
            notifyDataSetChanged();
        }

        /**
         * Called when the action mode starts, so the flag array matches the list size at that
         * moment. For example, 12 favourites give a 12-slot array with every flag false.
         */
        public void resetData() {
            this.mItemChecked = new boolean[GlobalFun.arrayListFav.size()];
            mSelectedItemsIds = new SparseBooleanArray();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // Views are inflated once and then reused, and the holder saves repeated
                // findViewById calls when cells scroll.
                convertView = LayoutInflater.from(dContext).inflate(R.layout.item_photos, null);
                holder = new ViewHolder();
                holder.dImgView = convertView.findViewById(R.id.imgView);
                holder.mImgVideo = convertView.findViewById(R.id.imgVideo);
                holder.mLlSelected = convertView.findViewById(R.id.llSelected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // With an empty list nothing is bound and a recycled view keeps its old content.
            if (GlobalFun.arrayListFav.size() > 0) {

                // Outside the action mode every overlay is hidden, so stale selection marks never
                // show on recycled cells.
                if (dActionMode == null) {
                    holder.mLlSelected.setVisibility(View.GONE);

                } else {

                    if (mItemChecked[position]) {
                        holder.mLlSelected.setVisibility(View.VISIBLE);
                    } else {
                        holder.mLlSelected.setVisibility(View.GONE);
                    }
                }

                // The video badge is always hidden, so videos and images look alike here.
                holder.mImgVideo.setVisibility(View.GONE);
                // Glide loads the file path scaled down to 300 by 300 pixels and shows the
                // placeholder until it arrives.
                Glide.with(dContext)
                        .load(GlobalFun.arrayListFav.get(position).getMediaPath())
                        .placeholder(R.drawable.placeholder)
                        .override(300, 300)
                        .into(holder.dImgView);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView mImgVideo;
            ImageView dImgView;
            RelativeLayout mLlSelected;
        }
    }

    /**
     * Reloads the favourites from the database and rebuilds the grid. The list is cleared and the
     * adapter dropped first, then the list is replaced off the UI thread and a new adapter and
     * selection listener are set up when the load finishes.
     */
    private class FetchAlbumItem extends AsyncTask<Void, Void, Void> {
        DataBaseHelper dbHelper;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            if (Mprogress.getVisibility() == View.GONE) {
                Mprogress.setVisibility(View.VISIBLE);
            }

            try {
                // The shared list is emptied before loading, so other code reading it during the
                // load sees no stale entries.
                GlobalFun.arrayListFav.clear();
            } catch (Exception e) {
            }

            photosAdapter = null;

            dbHelper = new DataBaseHelper(activity);
        }

        @Override
        public Void doInBackground(Void... params) {

            // Replaces the shared list reference rather than filling the old list, so any code
            // still holding the earlier list keeps a cleared copy.
            GlobalFun.arrayListFav = dbHelper.getFavoriteFile();

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (Mprogress.getVisibility() == View.VISIBLE) {
                Mprogress.setVisibility(View.GONE);
            }

            dbHelper.close();

            // A new adapter and listener are built only when favourites exist. With none, only the
            // no-data text is shown and the grid keeps whatever adapter it had.
            if (GlobalFun.arrayListFav.size() > 0) {

                //Initiating Custom Adapter for Photos Grid View
                photosAdapter = null;
                photosAdapter = new ALBUMPhotosAdapter(activity);
                MgridViewPhotos.setAdapter(photosAdapter);
                MgridViewPhotos.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

                    @Override
                    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                        // The title shows the grid's own checked count, for example "3 Selected"
                        // after three items are long-pressed or tapped.
                        mode.setTitle(MgridViewPhotos.getCheckedItemCount() + " Selected");
                        photosAdapter.toggleSelection(position, checked);
                    }

                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        dActionMode = mode;
                        dCanAddItem = true;
                        // The flag array is sized here, so it always matches the list size when
                        // the mode opened. That holds until a task removes entries and the mode
                        // finishes.
                        photosAdapter.resetData();
                        mode.getMenuInflater().inflate(R.menu.menu_select_fav, menu);
                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        // Returning false means the menu is not changed after creation.
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_select:
                                // The first press after the mode opens finds dCanAddItem true and
                                // goes to the else branch: it checks every item and swaps the icon
                                // to cancel. The next press clears every item and sets the icon
                                // back.
                                if (!dCanAddItem) {

                                    item.setIcon(R.drawable.menu_checked);
                                    dCanAddItem = true;

                                    for (int i = 0; i < photosAdapter.mItemChecked.length; i++) {
                                        photosAdapter.mItemChecked[i] = false;
                                        MgridViewPhotos.setItemChecked(i, false);
                                    }
                                    mode.setTitle("0 Selected");

                                } else {
                                    item.setIcon(R.drawable.menu_cancel);
                                    dCanAddItem = false;
                                    for (int i = 0; i < photosAdapter.mItemChecked.length; i++) {
                                        photosAdapter.mItemChecked[i] = true;
                                        // setItemChecked also fires onItemCheckedStateChanged,
                                        // which calls toggleSelection for each position. The flag
                                        // array ends up true either way, and the sparse set and
                                        // overlays update too.
                                        MgridViewPhotos.setItemChecked(i, true);
                                    }

                                    mode.setTitle(MgridViewPhotos.getCheckedItemCount() + " Selected");
                                }

                                break;
                            case R.id.menu_share:

                                // Share, private and unfavourite start at once on the current
                                // selection. Move and copy first open a folder dialog, and their
                                // task starts only after a folder is chosen.
                                new ShareMultiple().execute();

                                break;
                            case R.id.menu_move:

                                openMoveDialog();

                                break;
                            case R.id.menu_copy:

                                openCopyDialog();

                                break;
                            case R.id.menu_private:

                                new AddPrivateMultiple().execute();

                                break;
                            case R.id.menu_unfav:

                                new UnfavouriteMultiple().execute();

                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the mode open after a click. The started task
                        // finishes it in onPostExecute.
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        //clear the check state of every item
                        for (int i = 0; i < photosAdapter.mItemChecked.length; i++) {
                            photosAdapter.mItemChecked[i] = false;
                        }
                        //clear the selection and refresh the grid
                        photosAdapter.removeSelection();
                        //reset Action Mode
                        dActionMode = null;
                    }
                });

            } else {
                // The view is looked up again here, although tvNodata already refers to it. It is
                // shown only on this path and is not hidden again by this load.
                findViewById(R.id.tvNodata).setVisibility(View.VISIBLE);
            }
        }
    }
}
