/*
 * Shows a grid of photos and lets the user select several of them to move into the album folder
 * passed in by the caller. Copy, delete, hide-to-private and share tasks work on the same
 * selection. FetchAlbumItem fills the shared GlobalFun.arrayListPhotos from MediaStore off the UI
 * thread, and only when it finishes does it build ALBUMAdapter and attach the multi-choice
 * listener. Starting the action mode sizes the adapter's dItemChecked array, and the bulk tasks
 * then walk that array against the shared list. Tasks that drop files remove them from the list on
 * the UI thread, then end the action mode and raise the fragments' update flags.
 */
package mahi.photo.gallerystudio.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import mahi.photo.gallerystudio.Adapter.AdapterFolder;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.DialogDismiss;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.RandomStringGenerator;
import mahi.photo.gallerystudio.Fragment.AlbumImageFragment;
import mahi.photo.gallerystudio.Fragment.MomentTimeFragment;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.R;

public class AlbumActivity extends AppCompatActivity{

    GridView MgridViewPhotos;
    ProgressBar Mprogress;


    /**
     * Built only after a fetch finds photos, and set to null at the start of each fetch, so the
     * listener and the bulk tasks assume a fetch has finished with data.
     */
    ALBUMAdapter albumAdapter;
    /**
     * Non-null only while the grid's multi-select action mode is open. getView shows selection
     * overlays only then, and each bulk task finishes it when done.
     */
    public ActionMode dActionMode;
    /**
     * True when the next tap on the select menu item checks every photo, false when it clears
     * them. Reset to true each time the action mode starts.
     */
    public boolean dCanAddItem;

    /**
     * Set once any file is moved or copied. checkDataEmpty uses it to reload instead of closing
     * when the list empties.
     */
    public boolean dChanges = false;
    /**
     * Destination folder for CopyMultiple, filled in by the copy dialog before the task starts.
     */
    public String dParentName;
    Activity activity;
    /**
     * Album folder from the folderPath extra; MoveMultiple uses it as its destination.
     */
    String folderPath = "";
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
       activity = this;
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        folderPath = getIntent().getStringExtra("folderPath");
        Mprogress = findViewById(R.id.progress);
        findViewById(R.id.tvNodata).setVisibility(View.GONE);
        // execute runs onPreExecute at once, so Mprogress must be found first. The grid can be
        // found afterwards because onPostExecute, which sets its adapter, is posted to the main
        // thread and runs only after onCreate returns.
        new FetchAlbumItem().execute();

        MgridViewPhotos = findViewById(R.id.gridViewPhotos);
        // Long press starts multi-select; the working listener replaces this null one once
        // FetchAlbumItem has loaded photos.
        MgridViewPhotos.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        MgridViewPhotos.setMultiChoiceModeListener(null);
        MgridViewPhotos.setTextFilterEnabled(true);

        //click on a photo opens it in the image viewer
        MgridViewPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position equals the index in GlobalFun.arrayListPhotos, because the
                // adapter reads that list directly.
                dCurrentPosition = position;
                Intent intent = new Intent(activity, ImageViewScreenActivity.class);
                intent.putExtra("image_type", "createalbum");
                intent.putExtra("position", dCurrentPosition);
                startActivity(intent);

            }
        });
    }
    /**
     * Called after tasks that remove photos. With an empty list it reloads when a move or copy
     * succeeded (dChanges), and otherwise closes the screen; a non-empty list is left as it is.
     */
    public void checkDataEmpty() {
        if (GlobalFun.arrayListPhotos.size() <= 0) {
            if (dChanges) {
                new FetchAlbumItem().execute();
            } else {
                finish();
            }

        }
    }

    /**
     * Lets the user pick an existing folder or make a new one, stores that path in dParentName and
     * starts CopyMultiple on the current selection. The dialog is not cancelable, so only its
     * cancel button, a folder pick or create-new closes it.
     */
    public void openCopyDialog() {

        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.gallery_dialog_folder_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvMoveTitle = dialog.findViewById(R.id.tvCopyTitle);
        tvMoveTitle.setText("Copy To");

        dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });

        GridView lvFolder = dialog.findViewById(R.id.lvFolder);
        final AdapterFolder adapterFolder = new AdapterFolder(activity, GlobalFun.ImagesFolderArrayList);
        lvFolder.setAdapter(adapterFolder);
        lvFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogDismiss.dismissWithCheck(dialog);
                // The destination is the parent directory of the folder entry's first picture,
                // since folder entries carry a sample file path rather than the folder itself.
                dParentName = new File(GlobalFun.ImagesFolderArrayList.get(position).getFirstPic()).getParent();
                new CopyMultiple().execute();
            }
        });

        dialog.findViewById(R.id.tvCreateNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
                final Dialog newAlbumDialog = new Dialog(activity, R.style.CustomDialog);
                newAlbumDialog.setContentView(R.layout.gallerydialog_create_new_folder);
                newAlbumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final EditText txtNewAlbum = newAlbumDialog.findViewById(R.id.txtNewAlbum);
                newAlbumDialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDismiss.dismissWithCheck(newAlbumDialog);
                    }
                });

                newAlbumDialog.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String album = txtNewAlbum.getText().toString();
                        if (!album.isEmpty()) {
                            // The new album goes under the gallery directory given by GlobalFun;
                            // an existing folder with the same name is reused.
                            File newGalleryFolder = new File(GlobalFun.createGalleryDirectory(), album);
                            if (!newGalleryFolder.exists()) {
                                newGalleryFolder.mkdir();

                            }
                            dParentName = newGalleryFolder.getAbsolutePath();
                            DialogDismiss.dismissWithCheck(newAlbumDialog);

                            new CopyMultiple().execute();
                        } else {
                            txtNewAlbum.requestFocus();
                            txtNewAlbum.setError("Album name can not be empty!");
                        }
                    }
                });
                newAlbumDialog.show();

            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

 @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen directly when the up arrow is pressed.
        finish();
        return super.onSupportNavigateUp();
    }

    public void fetchPhotoDataOfBucketId() {
    }

    /**
     * Feeds the grid straight from GlobalFun.arrayListPhotos, so any change to that list must be
     * followed by notifyDataSetChanged on the UI thread. dItemChecked holds the selection state
     * per position that the bulk tasks read, and dSelectedItemsIds mirrors only the checked
     * positions.
     */
    public class ALBUMAdapter extends BaseAdapter {
        public boolean[] dItemChecked;
    Context dContext;
        private SparseBooleanArray dSelectedItemsIds;
        public ALBUMAdapter(Context context) {
            dContext = context;
        }
        @Override
        public int getCount() {
            return  GlobalFun.arrayListPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Requires resetData to have run, which onCreateActionMode does; before that both
         * selection structures are null. position must be below the array size fixed by that
         * reset.
         */
        public void toggleSelection(int position, boolean value) {
            dItemChecked[position] = value;
            if (value)
                dSelectedItemsIds.put(position, value);
            else
                dSelectedItemsIds.delete(position);
            notifyDataSetChanged();
        }

        public void removeSelection() {
            dSelectedItemsIds.clear();
            notifyDataSetChanged();
        }

        /**
         * Sizes the selection array to the list length at this moment. For example, with 12
         * photos, positions 0 to 11 stay valid until the next reset.
         */
        public void resetData() {
            dItemChecked = new boolean[ GlobalFun.arrayListPhotos.size()];
            dSelectedItemsIds = new SparseBooleanArray();

        }

        @SuppressLint({"SetTextI18n", "ResourceAsColor"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder dHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(dContext).inflate(R.layout.item_photos, null);
                dHolder = new ViewHolder();
                dHolder.dImgView = convertView.findViewById(R.id.imgView);
                dHolder.dImgVideo = convertView.findViewById(R.id.imgVideo);
                dHolder.dLlSelected = convertView.findViewById(R.id.llSelected);
                convertView.setTag(dHolder);
            } else {
                dHolder = (ViewHolder) convertView.getTag();
            }
            // The size check keeps the list from being read after a refetch has cleared it while
            // the grid still holds this adapter.
            if ( GlobalFun.arrayListPhotos.size() > 0) {
                // Outside action mode every overlay is hidden, whatever dItemChecked still holds.
                if (dActionMode == null) {
                    dHolder.dLlSelected.setVisibility(View.GONE);
                } else {
                    if (dItemChecked[position]) {
                        dHolder.dLlSelected.setVisibility(View.VISIBLE);
                    } else {
                        dHolder.dLlSelected.setVisibility(View.GONE);
                    }
                }
                // Only images are queried, so the video badge is always hidden.
                dHolder.dImgVideo.setVisibility(View.GONE);

                // Decoding at 300 by 300 keeps grid thumbnails small. The placeholder shows while
                // loading and also covers a recycled cell's old image.
                Glide.with(dContext).load( GlobalFun.arrayListPhotos.get(position).getMediaPath()).placeholder(R.drawable.placeholder).override(300, 300).into(dHolder.dImgView);
            }
            return convertView;
        }

        class  ViewHolder {
            ImageView dImgView;
            ImageView dImgVideo;
            RelativeLayout dLlSelected;
        }
    }
    int dCurrentPosition;

    // moves the selected photos into this album's folder
    private class MoveMultiple extends AsyncTask<Void, Void, Void> {
        DataBaseHelper dbHelper;
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dbHelper = new DataBaseHelper(activity);
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Walks from the last index down, so each posted removal only shifts entries above
                // the indices still to be read. For example, removing index 7 leaves indices 0 to
                // 6 unchanged for the rest of the loop.
                for (int i = albumAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (albumAdapter.dItemChecked[i]) {
                        File sourceFile = new File( GlobalFun.arrayListPhotos.get(i).getMediaPath());
                        dParentName = new File( GlobalFun.arrayListPhotos.get(i).getMediaPath()).getParent();
                        // The destination is always the album folder; the parent computed just
                        // above is replaced.
                        dParentName = folderPath;

                        File targetFile = new File(dParentName, sourceFile.getName());
                        // Photos already in the album folder are skipped, so a file is never
                        // copied onto itself and then deleted.
                        if (!targetFile.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                            // The original is deleted only after a successful copy that left the
                            // target on disk. The media store learns of the new file first.
                            if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath())) {
                                if (targetFile.exists()) {
                                    GlobalFun.refreshMediaStore(activity, targetFile);
                                    if ( GlobalFun.deleteFile(activity,  GlobalFun.arrayListPhotos.get(i))) {
                                        dbHelper.removeFromFavorite( GlobalFun.arrayListPhotos.get(i).getMediaId());
                                         final int removed = i;
                                         // The removal is posted to the UI thread because the
                                         // adapter reads the list there. The index is copied into
                                         // a final local for the lambda.
                                         activity.runOnUiThread(() -> { GlobalFun.arrayListPhotos.remove(removed); albumAdapter.notifyDataSetChanged(); });
                                        dChanges = true;
                                    }
                                }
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dbHelper.close();
            // Finishing the action mode triggers onDestroyActionMode, which clears every selection
            // flag.
            if (dActionMode != null) {
                dActionMode.finish();
            }
            albumAdapter.notifyDataSetChanged();
            DialogDismiss.dismissWithCheck(dialog);
            Toast.makeText(activity, "Completed", Toast.LENGTH_SHORT).show();
            // The removals posted during the loop were queued on the main thread before this
            // callback, so checkDataEmpty sees the shrunken list.
            checkDataEmpty();
            // Static flags tell the album and moments screens to reload their data.
            AlbumImageFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
        }
    }

    /**
     * Deletes each selected photo, and for every delete that succeeds also drops the photo from
     * favorites and from the list. It then reloads the shared photo and album data through
     * GlobalFun.
     */
    private class DeleteMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dDialog;
        DataBaseHelper dbHelper;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dbHelper = new DataBaseHelper(activity);
            dDialog = new Dialog(activity, R.style.CustomDialog);
            dDialog.setContentView(R.layout.gallery_dialog_item_progress);
            dDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dDialog.setCancelable(false);
            dDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Reverse order keeps the indices still to be visited valid while the posted
                // removals shift later entries.
                for (int i = albumAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (albumAdapter.dItemChecked[i]) {
                        if ( GlobalFun.deleteFile(activity,  GlobalFun.arrayListPhotos.get(i))) {
                            dbHelper.removeFromFavorite( GlobalFun.arrayListPhotos.get(i).getMediaId());
                             final int removed = i;
                             activity.runOnUiThread(() -> { GlobalFun.arrayListPhotos.remove(removed); albumAdapter.notifyDataSetChanged(); });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dbHelper.close();
            if (dActionMode != null) {
                dActionMode.finish();
            }
             // Reloading happens after the action mode ends, so the grid is refreshed against the
             // newly fetched shared data.
             GlobalFun.fetchPhotoData(activity);
             GlobalFun.fetchAlbum(activity);
            albumAdapter.notifyDataSetChanged();
            DialogDismiss.dismissWithCheck(dDialog);
            Toast.makeText(activity, "Delete successful", Toast.LENGTH_SHORT).show();
            AlbumImageFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
        }
    }

    /**
     * Copies the selected photos into dParentName, leaving the originals and the list untouched.
     * dParentName must be set before execute, as openCopyDialog does.
     */
    public class CopyMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for (int i = albumAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (albumAdapter.dItemChecked[i]) {
                        File sourceFile = new File( GlobalFun.arrayListPhotos.get(i).getMediaPath());
                        // The copy keeps the source file name inside the destination folder.
                        File targetFile = new File(dParentName, sourceFile.getName());
                        if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath())) {
                            if (targetFile.exists()) {
                                GlobalFun.refreshMediaStore(activity, targetFile);
                                // Marks a change only when the copied file is actually present on
                                // disk.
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dActionMode != null) {
                dActionMode.finish();
            }
            AlbumImageFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
            albumAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "Copy successful", Toast.LENGTH_SHORT).show();
            DialogDismiss.dismissWithCheck(dialog);

        }
    }

    /**
     * Hides the selected photos. Each one is copied beside itself under a random 30-character
     * name, the original is deleted, and the database records the photo with its new path as
     * private.
     */
    private class AddPrivateMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dDialog;
        DataBaseHelper dSuperDbHelper;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dSuperDbHelper = new DataBaseHelper(activity);
            dDialog = new Dialog(activity, R.style.CustomDialog);
            dDialog.setContentView(R.layout.gallery_dialog_item_progress);
            dDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dDialog.setCancelable(false);
            dDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for (int i = albumAdapter.dItemChecked.length - 1; i >= 0; i--) {
                    if (albumAdapter.dItemChecked[i]) {
                        File sourceFile = new File( GlobalFun.arrayListPhotos.get(i).getMediaPath());
                        // The random name has no extension, and the copy stays in the source's
                        // folder.
                        File privateFile = new File(sourceFile.getParent() + File.separator + new RandomStringGenerator(30).nextString());

                        if (GlobalFun.copyFileToOther(sourceFile.getAbsolutePath(), privateFile.getAbsolutePath())) {
                            if (privateFile.exists()) {
                                // The delete result is not checked: the private record, the
                                // favorite removal and the list removal follow whenever the copy
                                // exists.
                                GlobalFun.deleteFile(activity,  GlobalFun.arrayListPhotos.get(i));
                                dSuperDbHelper.addToPrivate( GlobalFun.arrayListPhotos.get(i), privateFile.getAbsolutePath());

                                dSuperDbHelper.removeFromFavorite( GlobalFun.arrayListPhotos.get(i).getMediaId());
                                 final int removed = i;
                                 activity.runOnUiThread(() -> { GlobalFun.arrayListPhotos.remove(removed); albumAdapter.notifyDataSetChanged(); });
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dSuperDbHelper.close();
            if (dActionMode != null) {
                dActionMode.finish();
            }
             // Shared photo and album data are refetched so other screens no longer list the
             // hidden files.
             GlobalFun.fetchPhotoData(activity);
             GlobalFun.fetchAlbum(activity);
            albumAdapter.notifyDataSetChanged();
            albumAdapter.notifyDataSetChanged();

            DialogDismiss.dismissWithCheck(dDialog);
            Toast.makeText(activity, "Added to private", Toast.LENGTH_SHORT).show();

            // Closes the screen or reloads if every photo was hidden.
            checkDataEmpty();
            AlbumImageFragment.flagUpdate = true;
            MomentTimeFragment.MflagUpdate = true;
        }
    }
    /**
     * Collects URIs for the selected photos in grid order and hands them to
     * GlobalFun.shareMultipleFile once the progress dialog is closed.
     */
    private class ShareMultiple extends AsyncTask<Void, Void, Void> {
        Dialog dialog;
        ArrayList shareList = new ArrayList();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(activity, R.style.CustomDialog);
            dialog.setContentView(R.layout.gallery_dialog_item_progress);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
            shareList.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs forward because nothing is removed, which keeps the share order equal to the
            // grid order.
            for (int i = 0; i < albumAdapter.dItemChecked.length; i++) {
                try {
                    if (albumAdapter.dItemChecked[i]) {
                        File file = new File( GlobalFun.arrayListPhotos.get(i).getMediaPath());
                        try {
                            // The authority is the package name plus .provider. If FileProvider
                            // throws for this file, a plain file URI is added instead, so every
                            // selected file still yields one entry.
                            shareList.add(FileProvider.getUriForFile(activity, getPackageName() + ".provider", file));
                        } catch (Exception e) {
                            e.printStackTrace();
                            shareList.add(Uri.fromFile(file));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DialogDismiss.dismissWithCheck(dialog);
            if (dActionMode != null) {
                dActionMode.finish();
            }
            GlobalFun.shareMultipleFile(activity, shareList);
        }
    }

   /**
    * Reloads GlobalFun.arrayListPhotos from MediaStore, then builds the adapter and the selection
    * listener. It is started by onCreate and by checkDataEmpty.
    */
   private class FetchAlbumItem extends AsyncTask<Void, Void, Void> {
        public FetchAlbumItem() {

        }
        DataBaseHelper dbhelper;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Mprogress.getVisibility() == View.GONE) {
                Mprogress.setVisibility(View.VISIBLE);
            }
            try {
                // The list is emptied before the query starts, so the grid's old adapter reports
                // zero items until the new one is set.
                GlobalFun.arrayListPhotos.clear();
            } catch (Exception e) {

            }
            albumAdapter = null;
            dbhelper = new DataBaseHelper(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Queries the Files table limited to the image media type, so every image on external
            // storage is returned, most recently modified first.
            String[] projection = {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,};
            Uri uri = MediaStore.Files.getContentUri("external");
            String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
            Cursor cursor = getContentResolver().query(uri, projection, selection, null, sortOrder);
            try {
                // An empty result leaves the list empty, and onPostExecute then shows the
                // no-photos toast.
                if (cursor.moveToFirst()) {
                    GlobalFun.arrayListPhotos.clear();
                    Calendar calendar = Calendar.getInstance();
                    while (!cursor.isAfterLast()) {
                        File file = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                        // Rows whose file is no longer on disk are skipped.
                        if (file.exists()) {
                            long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                            calendar.setTimeInMillis(dateTaken);
                            // Formats the taken time as day, abbreviated month and four-digit
                            // year, using the default time zone of Calendar.getInstance.
                            String date = DateFormat.format("dd MMM yyyy", calendar).toString();
                            // MediaModel receives, in this order, the id, media type, taken time,
                            // formatted date, bucket id, bucket name and path.
                            GlobalFun.arrayListPhotos.add(new MediaModel(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                                    cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)),
                                    dateTaken,
                                    date,
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))));
                        }
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (Mprogress.getVisibility() == View.VISIBLE) {
                Mprogress.setVisibility(View.GONE);
            }
            // The helper opened in onPreExecute is closed here on the UI thread.
            dbhelper.close();

            if (GlobalFun.arrayListPhotos == null) {
                finish();
            } else {
                // With photos found, a new adapter replaces the old one and the selection listener
                // is attached. With none, only a toast is shown and the screen stays open.
                if (GlobalFun.arrayListPhotos.size() > 0) {

                     albumAdapter = null;
                     albumAdapter = new ALBUMAdapter(activity);
                     MgridViewPhotos.setAdapter( albumAdapter);


                     MgridViewPhotos.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                        @Override
                        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                            // The title uses the grid's own checked count; for example, three
                            // checked cells give "3 Selected".
                            mode.setTitle("" + MgridViewPhotos.getCheckedItemCount() + " Selected");
                            // Every check change, including those that setItemChecked causes in
                            // select-all, is mirrored into the adapter.
                            albumAdapter.toggleSelection(position, checked);
                        }

                        @Override
                        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                            dActionMode = mode;
                            dCanAddItem = true;
                            // The framework creates the mode before delivering the first check
                            // callback, so the selection arrays are sized in time for
                            // toggleSelection.
                            albumAdapter.resetData();
                            mode.getMenuInflater().inflate(R.menu.menu_photo_move, menu);
                            return true;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                            // Returning false tells the framework the menu was not changed.
                            return false;
                        }

                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_select:
                                    // When dCanAddItem is true, this tap selects all and flips the
                                    // icon to cancel, so the next tap clears all. For example,
                                    // with 5 photos the first tap checks 0 to 4 and shows "5
                                    // Selected"; the second unchecks them and shows "0 Selected".
                                    if (!dCanAddItem) {
                                        item.setIcon(R.drawable.menu_checked);
                                        dCanAddItem= true;
                                        for (int i = 0; i < albumAdapter.dItemChecked.length; i++) {
                                            albumAdapter.dItemChecked[i] = false;
                                            MgridViewPhotos.setItemChecked(i, false);
                                        }
                                        mode.setTitle("0 Selected");
                                    } else {
                                        item.setIcon(R.drawable.menu_cancel);
                                        dCanAddItem = false;
                                        for (int i = 0; i < albumAdapter.dItemChecked.length; i++) {
                                            albumAdapter.dItemChecked[i] = true;
                                            MgridViewPhotos.setItemChecked(i, true);
                                        }
                                        mode.setTitle("" + MgridViewPhotos.getCheckedItemCount() + " Selected");
                                    }
                                    break;

                                case R.id.menu_done:
                                    // Done moves the current selection into folderPath.
                                    new MoveMultiple().execute();
                                    break;


                            }
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode mode) {
                            // Clears the flags so the next action mode starts with nothing
                            // selected. Setting dActionMode to null makes getView hide every
                            // overlay.
                            for (int i = 0; i < albumAdapter.dItemChecked.length; i++) {
                                albumAdapter.dItemChecked[i] = false;
                            }
                            albumAdapter.removeSelection();
                            dActionMode = null;
                        }

                    });
                } else {
                    Toast.makeText(activity, "No Photos Found.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
