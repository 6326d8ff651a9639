/*
 * Builds the confirmation and result dialogs for the duplicate-file screens, and holds the helpers
 * that reorder the items inside each duplicate group by date or by name. A PopUp is created with a
 * context and an activity: dialogs attach to the activity and screen changes start from it, while
 * stored settings, adapters and one intent use the context. Each dialog picks one of five
 * categories (images, videos, audios, documents, others) by testing its lists or listeners for
 * null in that fixed order, and only the first match acts. Confirmed deletes go to
 * DeleteDuplicateFile or DeleteDuplicateSingleFile. Result dialogs update the shared counters in
 * DuplicateFoundAndSize and GlobalVarsAndFunctions, then call the category's listener or open
 * another screen. The sort helpers reorder the static groupOfDupes lists of the duplicate
 * activities in place and hand back the same outer list.
 */
package mahi.photo.gallerystudio.SimilarFile.Common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mahi.photo.gallerystudio.CommomData.DialogDismiss;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateAudiosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateDocumentsActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateImageActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateOthersActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateVideosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScaninngAudioActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScaninngDocumentActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScaninngImageActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScaninngOtherActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.ScanningVideoActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.SimilarHomeActivity;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualAudiosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualDocumentAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualOtherAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualPhotosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualVideosAdapter;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.delete.DeleteDuplicateFile;
import mahi.photo.gallerystudio.SimilarFile.delete.DeleteDuplicateSingleFile;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.DocumentsMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.OtherMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.DuplicateFoundAndSize;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllAudioFiles;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllDucoumntFiles;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllImageFiles;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllOtherFiles;
import mahi.photo.gallerystudio.SimilarFile.readingfile.ReadingAllVideoFiles;

/**
 * Holds only the two references below; every public dialog method builds a new dialog on each
 * call, so calling one twice stacks two dialogs.
 */
public class PopUp {

    /**
     * Used for the stored settings in DuplicateFileRemoverSharedPreferences and SharedPrefs, for
     * adapter construction, and for the intent in the single-file result dialog; it may be a
     * different object from the activity field.
     */
    Context context;
    /**
     * Owns every dialog built here and starts every screen change; the stop-scanning dialogs and
     * the rescan button also call finish on it, so it must be the screen that should close when
     * the user leaves.
     */
    Activity activity;

    /**
     * Both references are stored as given with no null check; a null activity only fails later,
     * when a dialog method first builds a dialog or starts an intent with it.
     */
    public PopUp(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Rebuilds the audio duplicate list with a new IndividualAudiosAdapter in the order given by
     * the stored sort key, compared case-insensitively against four constants. DATE_UP picks the
     * helper that puts older items first, DATE_DOWN newer first, NAME_UP reverse name order and
     * NAME_DOWN name order. If the key matches none of them, nothing changes and the view keeps
     * its current adapter. The key is read again for every branch tested, up to four reads.
     */
    private void changeInAudios(final Context context, Activity activity, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions) {

        // sort order is read through the popup's own context, not the passed one
        if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            // The list handed to the adapter is the static DuplicateAudiosActivity.groupOfDupes
            // itself, reordered in place by the helper, and the adapter goes on that activity's
            // static recycler view, so both must already be set when a key matches.
            IndividualAudiosAdapter individualAudiosAdapter = new IndividualAudiosAdapter(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, sortByAudiosDateAscending(DuplicateAudiosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
            individualAudiosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            IndividualAudiosAdapter individualAudiosAdapter = new IndividualAudiosAdapter(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, sortByAudiosDateDescending(DuplicateAudiosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
            individualAudiosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            IndividualAudiosAdapter individualAudiosAdapter = new IndividualAudiosAdapter(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, sortByAudiosNameDescending(DuplicateAudiosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
            individualAudiosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            IndividualAudiosAdapter individualAudiosAdapter = new IndividualAudiosAdapter(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, sortByAudiosNameAscending(DuplicateAudiosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
            individualAudiosAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same dispatch as the audio version, for the documents screen, but the sort key is read
     * through the context parameter. Of the five listeners passed in, only the documents listener
     * reaches the new IndividualDocumentAdapter. The key mapping is the same: DATE_UP gives oldest
     * first, DATE_DOWN newest first, NAME_UP reverse name order, NAME_DOWN name order.
     */
    private void changeInDocuments(final Context context, Activity activity, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions) {

        // Every branch reads DuplicateDocumentsActivity.groupOfDupes and its recycler view, so
        // those static fields must be set before any branch is taken.
        if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            IndividualDocumentAdapter individualDocumentAdapter = new IndividualDocumentAdapter(context, activity, documentsRefreshRecyclerViewCallBacks, sortByDocumentsDateAscending(DuplicateDocumentsActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
            individualDocumentAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            IndividualDocumentAdapter individualDocumentAdapter = new IndividualDocumentAdapter(context, activity, documentsRefreshRecyclerViewCallBacks, sortByDocumentsDateDescending(DuplicateDocumentsActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
            individualDocumentAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            IndividualDocumentAdapter individualDocumentAdapter = new IndividualDocumentAdapter(context, activity, documentsRefreshRecyclerViewCallBacks, sortByDocumentsNameDescending(DuplicateDocumentsActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
            individualDocumentAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            IndividualDocumentAdapter individualDocumentAdapter = new IndividualDocumentAdapter(context, activity, documentsRefreshRecyclerViewCallBacks, sortByDocumentsNameAscending(DuplicateDocumentsActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
            individualDocumentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same dispatch for the others screen, reading the sort key through the context parameter and
     * giving IndividualOtherAdapter only the others listener together with the image loader and
     * its display options.
     */
    private void changeInOthers(final Context context, Activity activity, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions) {

        // Once a branch matches, the helper reorders DuplicateOthersActivity.groupOfDupes in
        // place, so that static list stays sorted after the adapter swap.
        if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            IndividualOtherAdapter individualOtherAdapter = new IndividualOtherAdapter(context, activity, othersRefreshRecyclerViewCallBacks, sortByOthersDateAscending(DuplicateOthersActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
            individualOtherAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            IndividualOtherAdapter individualOtherAdapter = new IndividualOtherAdapter(context, activity, othersRefreshRecyclerViewCallBacks, sortByOthersDateDescending(DuplicateOthersActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
            individualOtherAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            IndividualOtherAdapter individualOtherAdapter = new IndividualOtherAdapter(context, activity, othersRefreshRecyclerViewCallBacks, sortByOthersNameDescending(DuplicateOthersActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
            individualOtherAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            IndividualOtherAdapter individualOtherAdapter = new IndividualOtherAdapter(context, activity, othersRefreshRecyclerViewCallBacks, sortByOthersNameAscending(DuplicateOthersActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
            individualOtherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same dispatch for the photo screen. IndividualPhotosAdapter gets three listeners in the
     * order images, videos, audios; the documents and others listeners are not part of this
     * signature.
     */
    private void changeInPhotos(final Context context, Activity activity, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions) {

        // The key mapping matches the other screens: DATE_UP picks sortByPhotosDateAscending,
        // which puts the oldest photo of each group first.
        if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            IndividualPhotosAdapter individualPhotosAdapter = new IndividualPhotosAdapter(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByPhotosDateAscending(DuplicateImageActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
            individualPhotosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            IndividualPhotosAdapter individualPhotosAdapter = new IndividualPhotosAdapter(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByPhotosDateDescending(DuplicateImageActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
            individualPhotosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            IndividualPhotosAdapter individualPhotosAdapter = new IndividualPhotosAdapter(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByPhotosNameDescending(DuplicateImageActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
            individualPhotosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            IndividualPhotosAdapter individualPhotosAdapter = new IndividualPhotosAdapter(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByPhotosNameAscending(DuplicateImageActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
            individualPhotosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same dispatch for the video screen. The three listeners go to IndividualVideosAdapter with
     * the video listener first, then images, then audios, which differs from the order the photo
     * version uses.
     */
    private void changeInVideos(final Context context, Activity activity, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions) {

        // DATE_UP again picks the Ascending helper, which orders each group oldest first.
        if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            IndividualVideosAdapter individualVideosAdapter = new IndividualVideosAdapter(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByVideosDateAscending(DuplicateVideosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
            individualVideosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            IndividualVideosAdapter individualVideosAdapter = new IndividualVideosAdapter(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByVideosDateDescending(DuplicateVideosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
            individualVideosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            IndividualVideosAdapter individualVideosAdapter = new IndividualVideosAdapter(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByVideosNameDescending(DuplicateVideosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
            individualVideosAdapter.notifyDataSetChanged();
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(this.context).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            IndividualVideosAdapter individualVideosAdapter = new IndividualVideosAdapter(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, sortByVideosNameAscending(DuplicateVideosActivity.groupOfDupes), imageLoader, displayImageOptions);
            DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
            individualVideosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the given dialog, then opens the app-store listing for this app's package. The
     * market scheme is tried first. If no installed activity can handle it, startActivity throws
     * ActivityNotFoundException, and the same package id is opened as a web store page in whatever
     * browser handles it. A failure of that second launch is not caught here.
     */
    public void rate_app(Dialog dialog) {
        dialog.dismiss();
        try {
            // getPackageName gives the running application's package, so the listing always
            // matches the installed build without a hard-coded id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }


    /**
     * Installs the given audio adapter on the audio screen's recycler view, then re-sorts and
     * rebinds the photos, videos, documents and others screens so each follows the current sort
     * key. Each changeIn call reaches its screen's static list and recycler view whenever the
     * stored key matches one of the four constants, so those screens must already have set them.
     */
    private void refreshAudiosRecyclerViewForIndividualGrp(final Context context, Activity activity, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions, IndividualAudiosAdapter individualAudiosAdapter) {

        DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
        individualAudiosAdapter.notifyDataSetChanged();

        // The four refreshes run one after another on the calling thread, each creating a new
        // adapter; the calling order has no effect on the result, since every screen reads only
        // its own list.
        changeInPhotos(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInVideos(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInDocuments(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInOthers(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
    }

    /**
     * Installs the given documents adapter, then refreshes the photos, videos, audios and others
     * screens through their changeIn methods, leaving the documents screen with the adapter passed
     * in rather than a re-sorted one.
     */
    private void refreshDocumentsRecyclerViewForIndividualGrp(final Context context, Activity activity, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions, IndividualDocumentAdapter individualDocumentAdapter) {
        DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
        individualDocumentAdapter.notifyDataSetChanged();

        changeInPhotos(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInVideos(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInAudios(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInOthers(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
    }

    /**
     * Installs the given others adapter, then refreshes photos, videos, audios and documents, so
     * every screen except the others screen picks up the stored sort order.
     */
    private void refreshOthersRecyclerViewForIndividualGrp(final Context context, Activity activity, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions, IndividualOtherAdapter individualOtherAdapter) {
        DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
        individualOtherAdapter.notifyDataSetChanged();

        changeInPhotos(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInVideos(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInAudios(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInDocuments(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
    }

    /**
     * Installs the given photos adapter, then refreshes videos, audios, documents and others; the
     * photo list keeps whatever order the caller's adapter already has.
     */
    private void refreshPhotosRecyclerViewForIndividualGrp(final Context context, Activity activity, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions, IndividualPhotosAdapter individualPhotosAdapter) {
        DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
        individualPhotosAdapter.notifyDataSetChanged();

        changeInVideos(context, activity, videosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInAudios(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInDocuments(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInOthers(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
    }

    /**
     * Installs the given videos adapter, then refreshes photos, audios, documents and others with
     * new adapters built from the current sort key.
     */
    private void refreshVideosRecyclerViewForIndividualGrp(final Context context, Activity activity, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final ImageLoader imageLoader, final DisplayImageOptions displayImageOptions, IndividualVideosAdapter individualVideosAdapter) {
        DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
        individualVideosAdapter.notifyDataSetChanged();

        changeInPhotos(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInAudios(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInDocuments(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
        changeInOthers(context, activity, audiosRefreshRecyclerViewCallBacks, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, imageLoader, displayImageOptions);
    }


    /**
     * Orders each group's audio items newest first, because the comparator compares object2's date
     * with object1's and so reverses Date's natural order. For dates d1 < d2 < d3 held as d1, d3,
     * d2, the group ends up as d3, d2, d1. The outer list keeps its group order; only items inside
     * each group move. The changeIn methods call this for DATE_DOWN.
     */
    public static List<IndividualGroupAudios> sortByAudiosDateDescending(List<IndividualGroupAudios> groupOfDupes) {
        // Unlike some of the other helpers, there is no null check on the list here; a null
        // groupOfDupes throws NullPointerException at size().
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<AudioItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            // Collections.sort is stable, so items with equal dates keep their previous relative
            // order; a date sort run after a name sort leaves same-date items in name order.
            Collections.sort(individualGrpOfDupes, new Comparator<AudioItem>() {
                public int compare(final AudioItem object1, final AudioItem object2) {
                    return new Date(object2.getDateAndTime()).compareTo(new Date(object1.getDateAndTime()));
                }
            });
            // The sorted list is written back through the setter, so the group holds the sorted
            // order even if the getter returned a list other than the group's own field.
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }
        // The same outer list reference comes back, which lets callers pass the result straight
        // into an adapter constructor.
        return groupOfDupes;
    }

    /**
     * Orders each group's audio items oldest first, comparing object1's date with object2's in
     * Date's natural order. A null list is returned as null without any work. For items held as
     * d3, d1, d2 the result is d1, d2, d3. The changeIn methods call this for DATE_UP.
     */
    public static List<IndividualGroupAudios> sortByAudiosDateAscending(List<IndividualGroupAudios> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<AudioItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<AudioItem>() {
                    public int compare(final AudioItem object1, final AudioItem object2) {
                        return new Date(object1.getDateAndTime()).compareTo(new Date(object2.getDateAndTime()));
                    }
                });
                // Each group is sorted and written back on its own, so an empty group sorts as a
                // no-op and is stored unchanged.
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's audio items by the value GlobalVarsAndFunctions.getFileName derives from
     * getAudio, not by the raw getAudio value, compared with compareTo. A null outer list is
     * returned as null. The changeIn methods call this for NAME_DOWN.
     */
    public static List<IndividualGroupAudios> sortByAudiosNameAscending(List<IndividualGroupAudios> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<AudioItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<AudioItem>() {
                    public int compare(final AudioItem object1, final AudioItem object2) {
                        // The name is derived again on every comparison, so a group of n items
                        // calls getFileName roughly 2·n·log2(n) times; for 8 items that is about
                        // 48 calls.
                        return GlobalVarsAndFunctions.getFileName(object1.getAudio()).compareTo(GlobalVarsAndFunctions.getFileName(object2.getAudio()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's audio items in reverse name order by swapping the operands: object2's
     * name is compared with object1's. For names that compare as a < b < c, the group ends up c,
     * b, a. There is no null check on the outer list. The changeIn methods call this for NAME_UP.
     */
    public static List<IndividualGroupAudios> sortByAudiosNameDescending(List<IndividualGroupAudios> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<AudioItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<AudioItem>() {
                public int compare(final AudioItem object1, final AudioItem object2) {
                    return GlobalVarsAndFunctions.getFileName(object2.getAudio()).compareTo(GlobalVarsAndFunctions.getFileName(object1.getAudio()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's document items newest first by comparing object2's date with object1's.
     * As with the other date helpers named Descending, the result runs from the latest date to
     * the earliest. There is no null check, so a null list throws at size(). Called for DATE_DOWN.
     */
    public static List<IndividualGroupDocuments> sortByDocumentsDateDescending(List<IndividualGroupDocuments> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<DocumentItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<DocumentItem>() {
                public int compare(final DocumentItem object1, final DocumentItem object2) {
                    // Wrapping both timestamps in Date and using compareTo gives -1, 0 or 1, so
                    // the comparator cannot overflow the way subtracting two large values could.
                    return new Date(object2.getDateAndTime()).compareTo(new Date(object1.getDateAndTime()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's document items oldest first, in Date's natural order; a null list is
     * returned untouched. Called for DATE_UP, so a document group dated d2, d3, d1 shows as d1,
     * d2, d3.
     */
    public static List<IndividualGroupDocuments> sortByDocumentsDateAscending(List<IndividualGroupDocuments> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<DocumentItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<DocumentItem>() {
                    public int compare(final DocumentItem object1, final DocumentItem object2) {
                        // Items with equal dates compare as 0 and keep their earlier relative
                        // positions, because the sort is stable.
                        return new Date(object1.getDateAndTime()).compareTo(new Date(object2.getDateAndTime()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's document items by the name GlobalVarsAndFunctions.getFileName derives
     * from getDocument, in compareTo order. A null outer list is passed back as null. Called for
     * NAME_DOWN.
     */
    public static List<IndividualGroupDocuments> sortByDocumentsNameAscending(List<IndividualGroupDocuments> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<DocumentItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<DocumentItem>() {
                    public int compare(final DocumentItem object1, final DocumentItem object2) {
                        // If getFileName returns null for an item, calling compareTo on it throws,
                        // and the whole sort stops with that group part sorted; nothing here
                        // catches it.
                        return GlobalVarsAndFunctions.getFileName(object1.getDocument()).compareTo(GlobalVarsAndFunctions.getFileName(object2.getDocument()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's document items in reverse name order, with object2's name compared with
     * object1's. There is no null check on the outer list. Called for NAME_UP, so names that
     * compare as a < b show as b, a.
     */
    public static List<IndividualGroupDocuments> sortByDocumentsNameDescending(List<IndividualGroupDocuments> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<DocumentItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<DocumentItem>() {
                public int compare(final DocumentItem object1, final DocumentItem object2) {
                    return GlobalVarsAndFunctions.getFileName(object2.getDocument()).compareTo(GlobalVarsAndFunctions.getFileName(object1.getDocument()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's others items newest first by comparing object2's date with object1's;
     * there is no null check on the outer list. Called for DATE_DOWN from changeInOthers.
     */
    public static List<IndividualGroupOthers> sortByOthersDateDescending(List<IndividualGroupOthers> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<OtherItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<OtherItem>() {
                public int compare(final OtherItem object1, final OtherItem object2) {
                    return new Date(object2.getDateAndTime()).compareTo(new Date(object1.getDateAndTime()));
                }
            });
            // Writing back after sorting means a group whose getter returns a separate list still
            // ends up holding the sorted order.
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's others items oldest first in Date's natural order; a null list is
     * returned as null. Called for DATE_UP, so an others group dated d3, d2, d1 becomes d1, d2,
     * d3.
     */
    public static List<IndividualGroupOthers> sortByOthersDateAscending(List<IndividualGroupOthers> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<OtherItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<OtherItem>() {
                    public int compare(final OtherItem object1, final OtherItem object2) {
                        return new Date(object1.getDateAndTime()).compareTo(new Date(object2.getDateAndTime()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's others items by the name getFileName derives from getOther, in compareTo
     * order, with a null check on the outer list. Called for NAME_DOWN.
     */
    public static List<IndividualGroupOthers> sortByOthersNameAscending(List<IndividualGroupOthers> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<OtherItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<OtherItem>() {
                    public int compare(final OtherItem object1, final OtherItem object2) {
                        // Only the items within one group are compared; groups are never merged or
                        // reordered, so group boundaries survive any sort.
                        return GlobalVarsAndFunctions.getFileName(object1.getOther()).compareTo(GlobalVarsAndFunctions.getFileName(object2.getOther()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's others items in reverse name order by comparing object2's name with
     * object1's; there is no null check on the outer list. Called for NAME_UP.
     */
    public static List<IndividualGroupOthers> sortByOthersNameDescending(List<IndividualGroupOthers> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<OtherItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<OtherItem>() {
                public int compare(final OtherItem object1, final OtherItem object2) {
                    return GlobalVarsAndFunctions.getFileName(object2.getOther()).compareTo(GlobalVarsAndFunctions.getFileName(object1.getOther()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's photos newest first, since the comparator puts object2's date before
     * object1's. There is no null check, so changeInPhotos with DATE_DOWN needs
     * DuplicateImageActivity.groupOfDupes to be set.
     */
    public static List<IndividualGroupPhotos> sortByPhotosDateDescending(List<IndividualGroupPhotos> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<ImageItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<ImageItem>() {
                public int compare(final ImageItem object1, final ImageItem object2) {
                    // Example: three photos dated d1 < d2 < d3 held as d2, d1, d3 come out as d3,
                    // d2, d1.
                    return new Date(object2.getDateAndTime()).compareTo(new Date(object1.getDateAndTime()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's photos oldest first in Date's natural order; a null list is returned as
     * null. Called for DATE_UP, so photos held as d3, d1, d2 come out as d1, d2, d3.
     */
    public static List<IndividualGroupPhotos> sortByPhotosDateAscending(List<IndividualGroupPhotos> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<ImageItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<ImageItem>() {
                    public int compare(final ImageItem object1, final ImageItem object2) {
                        return new Date(object1.getDateAndTime()).compareTo(new Date(object2.getDateAndTime()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's photos by the name getFileName derives from getImage, using compareTo; a
     * null outer list is returned as null. Called for NAME_DOWN.
     */
    public static List<IndividualGroupPhotos> sortByPhotosNameAscending(List<IndividualGroupPhotos> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<ImageItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<ImageItem>() {
                    public int compare(final ImageItem object1, final ImageItem object2) {
                        // Equal names compare as 0 and keep their prior order, so a group of
                        // copies with the same file name keeps its previous order after a name
                        // sort.
                        return GlobalVarsAndFunctions.getFileName(object1.getImage()).compareTo(GlobalVarsAndFunctions.getFileName(object2.getImage()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's photos in reverse name order by comparing object2's name with object1's;
     * there is no null check on the outer list. Called for NAME_UP.
     */
    public static List<IndividualGroupPhotos> sortByPhotosNameDescending(List<IndividualGroupPhotos> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<ImageItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<ImageItem>() {
                public int compare(final ImageItem object1, final ImageItem object2) {
                    return GlobalVarsAndFunctions.getFileName(object2.getImage()).compareTo(GlobalVarsAndFunctions.getFileName(object1.getImage()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's videos newest first by comparing object2's date with object1's; there is
     * no null check. Called for DATE_DOWN from changeInVideos.
     */
    public static List<IndividualGroupVideos> sortByVideosDateDescending(List<IndividualGroupVideos> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<VideoItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<VideoItem>() {
                public int compare(final VideoItem object1, final VideoItem object2) {
                    // Two new Date objects are created per comparison; for a group of n videos
                    // that is about 2·n·log2(n) allocations, around 48 for eight videos.
                    return new Date(object2.getDateAndTime()).compareTo(new Date(object1.getDateAndTime()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's videos oldest first in Date's natural order; a null list is returned as
     * null. Called for DATE_UP.
     */
    public static List<IndividualGroupVideos> sortByVideosDateAscending(List<IndividualGroupVideos> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<VideoItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<VideoItem>() {
                    public int compare(final VideoItem object1, final VideoItem object2) {
                        return new Date(object1.getDateAndTime()).compareTo(new Date(object2.getDateAndTime()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }
        return groupOfDupes;
    }

    /**
     * Orders each group's videos by the name getFileName derives from getVideo, in compareTo
     * order, with a null check on the outer list. Called for NAME_DOWN.
     */
    public static List<IndividualGroupVideos> sortByVideosNameAscending(List<IndividualGroupVideos> groupOfDupes) {
        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                List<VideoItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
                Collections.sort(individualGrpOfDupes, new Comparator<VideoItem>() {
                    public int compare(final VideoItem object1, final VideoItem object2) {
                        return GlobalVarsAndFunctions.getFileName(object1.getVideo()).compareTo(GlobalVarsAndFunctions.getFileName(object2.getVideo()));
                    }
                });
                groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
            }
        }

        return groupOfDupes;
    }

    /**
     * Orders each group's videos in reverse name order by comparing object2's name with object1's;
     * there is no null check on the outer list. Called for NAME_UP.
     */
    public static List<IndividualGroupVideos> sortByVideosNameDescending(List<IndividualGroupVideos> groupOfDupes) {
        for (int i = 0; i < groupOfDupes.size(); i++) {
            List<VideoItem> individualGrpOfDupes = groupOfDupes.get(i).getIndividualGrpOfDupes();
            Collections.sort(individualGrpOfDupes, new Comparator<VideoItem>() {
                public int compare(final VideoItem object1, final VideoItem object2) {
                    return GlobalVarsAndFunctions.getFileName(object2.getVideo()).compareTo(GlobalVarsAndFunctions.getFileName(object1.getVideo()));
                }
            });
            groupOfDupes.get(i).setIndividualGrpOfDupes(individualGrpOfDupes);
        }

        return groupOfDupes;
    }

    /**
     * Asks the user to confirm, then deletes the files queued in the global preview lists for one
     * category. The caller supplies the message; the title is DELETE_ALERT_TITLE. The listeners
     * only choose the category: the first non-null one in the order images, videos, audios,
     * documents, others decides which preview list and grouped list go to
     * DeleteDuplicateSingleFile, and the listener itself is not passed on. If all five are null,
     * YES only dismisses.
     */
    public void deleteAlertPopPreview(String message, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks) {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // With setCancelable(false), back presses and outside touches leave the dialog open, so
        // only YES or NO close it.
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The dialog is dismissed before the delete starts, so it is already gone when any
                // later UI from the delete appears.
                dialog.dismiss();

                // Because this is an else-if chain, passing both an image and a video listener
                // deletes only images; callers pass exactly one non-null listener to get the
                // category they want.
                if (imagesRefreshRecyclerViewCallBacks != null) {
                    new DeleteDuplicateSingleFile(context, activity).deleteImages(GlobalVarsAndFunctions.file_to_be_deleted_images_preview, GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                } else if (videosRefreshRecyclerViewCallBacks != null) {
                    new DeleteDuplicateSingleFile(context, activity).deleteVideos(GlobalVarsAndFunctions.file_to_be_deleted_videos_preview, GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                } else if (audiosRefreshRecyclerViewCallBacks != null) {
                    new DeleteDuplicateSingleFile(context, activity).deleteAudios(GlobalVarsAndFunctions.file_to_be_deleted_audios_preview, GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
                } else if (documentsRefreshRecyclerViewCallBacks != null) {
                    new DeleteDuplicateSingleFile(context, activity).deleteDocuments(GlobalVarsAndFunctions.file_to_be_deleted_documents_preview, GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
                } else if (othersRefreshRecyclerViewCallBacks != null) {
                    new DeleteDuplicateSingleFile(context, activity).deleteOthers(GlobalVarsAndFunctions.file_to_be_deleted_others_preview, GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
                }
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // A refused delete leaves nothing queued for the next preview
                GlobalVarsAndFunctions.file_to_be_deleted_images_preview.clear();
                GlobalVarsAndFunctions.file_to_be_deleted_videos_preview.clear();
                GlobalVarsAndFunctions.file_to_be_deleted_audios_preview.clear();
                GlobalVarsAndFunctions.file_to_be_deleted_documents_preview.clear();
                GlobalVarsAndFunctions.file_to_be_deleted_others_preview.clear();
            }
        });

        final AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle(GlobalVarsAndFunctions.DELETE_ALERT_TITLE);
        alert.show();
    }


    /**
     * Confirmation dialog for a bulk delete. The first non-null file list in the order images,
     * videos, audios, documents, others chooses the category. DeleteDuplicateFile receives that
     * list and the grouped list for the same category, with null in the other four file-list slots
     * and the other four grouped slots, while all five listeners, stringurl and size_Of_File pass
     * through unchanged. If every file list is null, YES only dismisses.
     */
    public void deleteAlertPopUp(String message, final String stringurl, final ArrayList<ImageItem> file_to_be_deleted_images, final ArrayList<VideoItem> file_to_be_deleted_videos, final ArrayList<AudioItem> file_to_be_deleted_audios, final ArrayList<DocumentItem> file_to_be_deleted_documents, final ArrayList<OtherItem> file_to_be_deleted_others, final long size_Of_File, final List<IndividualGroupPhotos> listOfGroupedDuplicatesPhotos, final List<IndividualGroupVideos> listOfGroupedDuplicatesVideos, final List<IndividualGroupAudios> listOfGroupedDuplicatesAudios, final List<IndividualGroupDocuments> listOfGroupedDuplicatesDocument, final List<IndividualGroupOthers> listOfGroupedDuplicatesOthers, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks) {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // The builder is not cancelable, so the user must answer YES or NO; the NO handler only
        // dismisses and leaves every list untouched.
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                if (file_to_be_deleted_images != null) {
                    // The arguments after stringurl are five file lists, the size, then five
                    // grouped lists, each group in the order images, videos, audios, documents,
                    // others. For videos, only the second file-list slot and the second grouped
                    // slot hold values. A change to the constructor's parameters must keep these
                    // null positions lined up with that order. The work starts through execute()
                    // after the dialog has been dismissed.
                    new DeleteDuplicateFile(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, stringurl, file_to_be_deleted_images, null, null, null, null, size_Of_File, listOfGroupedDuplicatesPhotos, null, null, null, null).execute();
                } else if (file_to_be_deleted_videos != null) {
                    new DeleteDuplicateFile(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, stringurl, null, file_to_be_deleted_videos, null, null, null, size_Of_File, null, listOfGroupedDuplicatesVideos, null, null, null).execute();
                } else if (file_to_be_deleted_audios != null) {
                    new DeleteDuplicateFile(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, stringurl, null, null, file_to_be_deleted_audios, null, null, size_Of_File, null, null, listOfGroupedDuplicatesAudios, null, null).execute();
                } else if (file_to_be_deleted_documents != null) {
                    new DeleteDuplicateFile(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, stringurl, null, null, null, file_to_be_deleted_documents, null, size_Of_File, null, null, null, listOfGroupedDuplicatesDocument, null).execute();
                } else if (file_to_be_deleted_others != null) {
                    new DeleteDuplicateFile(context, activity, imagesRefreshRecyclerViewCallBacks, videosRefreshRecyclerViewCallBacks, audiosRefreshRecyclerViewCallBacks, documentsRefreshRecyclerViewCallBacks, othersRefreshRecyclerViewCallBacks, stringurl, null, null, null, null, file_to_be_deleted_others, size_Of_File, null, null, null, null, listOfGroupedDuplicatesOthers).execute();
                }
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        final AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle(GlobalVarsAndFunctions.DELETE_ALERT_TITLE);
        alert.show();
    }

    /**
     * Shows the stop-scan confirmation over the audio scanning screen. The dialog_stop_scanning
     * layout must contain views tvNo and txtYes, because both are looked up and given listeners
     * without a null check. Back presses and outside touches are disabled, so the user leaves only
     * through one of the two buttons.
     */
    public void showAlertStopScanningAudio(final ReadingAllAudioFiles readingAllAudioFiles) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_stop_scanning);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background removes the default dialog frame, so only what the
        // layout itself draws shows, styled by R.style.CustomDialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog through DialogDismiss.dismissWithCheck; the scan keeps
                // running and no setting changes.
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes works in a fixed order: it stores the stop flag, tells the reader's task to
                // stop, starts SimilarHomeActivity with NEW_TASK and CLEAR_TOP, which closes the
                // activities above an existing home instance in its task, finishes this screen,
                // and closes the dialog last. The flag is stored before stopAsyncTask, so it is
                // already saved when the task is told to stop.
                DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
                readingAllAudioFiles.stopAsyncTask();
                Intent i = new Intent(activity, SimilarHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Closes whichever dialog it is attached to when a button is pressed; the PopUp argument is
     * ignored and nothing is stored, so every instance acts the same.
     */
    class DismissDialogListener implements DialogInterface.OnClickListener {
        DismissDialogListener(PopUp popUp) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Acts exactly like DismissDialogListener, closing the dialog it is attached to and ignoring
     * its constructor argument; being a separate type, it can be attached as a cancel handler
     * while the other serves as a confirm handler.
     */
    class CancelDismissListener implements DialogInterface.OnClickListener {
        CancelDismissListener(PopUp popUp) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Stop-scan confirmation for the document scanning screen, built like the audio version; it
     * differs only in the reader whose stopAsyncTask is called on Yes.
     */
    public void showAlertStopScanningDocumnet(final ReadingAllDucoumntFiles readingAllDocumentFiles) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_stop_scanning);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop flag goes into the stored settings through the popup's context before
                // the document reader is stopped and the home screen opened.
                DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
                readingAllDocumentFiles.stopAsyncTask();
                Intent i = new Intent(activity, SimilarHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Stop-scan confirmation for the image scanning screen; Yes stops the given
     * ReadingAllImageFiles after storing the stop flag, then returns to SimilarHomeActivity and
     * finishes this activity.
     */
    public void showAlertStopScanningImage(final ReadingAllImageFiles readingAllImageFiles) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_stop_scanning);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
                readingAllImageFiles.stopAsyncTask();
                Intent i = new Intent(activity, SimilarHomeActivity.class);
                // The NEW_TASK and CLEAR_TOP flags together bring the home screen forward in its
                // task rather than stacking a second copy above existing screens there.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Stop-scan confirmation for the others scanning screen, built the same way; its Yes path
     * finishes the popup's activity, so the activity given to the constructor must be the scanning
     * screen.
     */
    public void showAlertStopScanningOther(final ReadingAllOtherFiles readingAllOtherFiles) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_stop_scanning);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
                readingAllOtherFiles.stopAsyncTask();
                Intent i = new Intent(activity, SimilarHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Stop-scan confirmation for the video scanning screen; as in the other four, the dialog is
     * dismissed after finish has been called on the activity.
     */
    public void showAlertStopScanningVideo(final ReadingAllVideoFiles readingAllVideoFiles) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_stop_scanning);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
                readingAllVideoFiles.stopAsyncTask();
                Intent i = new Intent(activity, SimilarHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        dialog.show();
    }

    /**
     * When its button is pressed, finishes the popup's activity; the dialog itself is not
     * dismissed by this listener.
     */
    class FinishToHomeListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent sim_home_intent = new Intent(activity, SimilarHomeActivity.class);
            sim_home_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.finish();
        }
    }

    /**
     * Shows the result after a bulk delete, with the given title and message texts. OK updates the
     * category's counters, calls its listener and steps the rate-us flags; Rescan clears the
     * category's pending state and reopens its scanning screen. The category comes from the first
     * non-null listener, in the order images, videos, audios, documents, others. cleanedCount
     * is the amount taken off the displayed totals, as the image branch shows.
     */
    public void showSpaceRecoveredPopUp(String prompt_title_string, String prompt_message_string, final ImagesMarkedListener imagesRefreshRecyclerViewCallBacks, final VideosMarkedListener videosRefreshRecyclerViewCallBacks, final AudiosMarkedListener audiosRefreshRecyclerViewCallBacks, final DocumentsMarkedListener documentsRefreshRecyclerViewCallBacks, final OtherMarkedListener othersRefreshRecyclerViewCallBacks, final int cleanedCount) {

        AlertDialog.Builder diologBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The view is inflated with no parent because the AlertDialog supplies its own container
        // through setView.
        View dialogView = inflater.inflate(R.layout.memory_regained_popup, null);
        diologBuilder.setView(dialogView);
        // The dialog is not cancelable, so it closes only through OK or Rescan, both of which
        // dismiss it after their work.
        diologBuilder.setCancelable(false);
        TextView titleText = dialogView.findViewById(R.id.cleaned_photo);
        // Both text views are forced to black whatever the dialog theme would otherwise choose.
        titleText.setTextColor(Color.BLACK);
        titleText.setText(prompt_title_string);
        TextView messageText = dialogView.findViewById(R.id.cleaned_memory);
        messageText.setTextColor(Color.BLACK);
        messageText.setText(prompt_message_string);
        final AlertDialog alert_dialog = diologBuilder.create();
        Button okButton = dialogView.findViewById(R.id.dialogButtonok);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // COUNT1 is read, raised by one and saved on every OK press, so it counts OK
                // presses across all dialog instances and app runs.
                int okPressCount = SharedPrefs.getInt(context, "COUNT1");
                okPressCount = okPressCount + 1;
                SharedPrefs.save(context, "COUNT1", okPressCount);
                if (imagesRefreshRecyclerViewCallBacks != null) {
                    // Image example: with 5 groups in DuplicateImageActivity.groupOfDupes and
                    // cleanedCount 2, updateDuplicateFoundImages receives 3, the stored
                    // duplicate-photo total drops by 2, filesCleanedImages receives 2, and the
                    // regained-memory text is reset to empty.
                    int duplicatesLeft = DuplicateImageActivity.groupOfDupes.size();
                    duplicatesLeft = duplicatesLeft - cleanedCount;
                    DuplicateFoundAndSize.setTotalDuplicatePhotos(DuplicateFoundAndSize.getTotalDuplicatePhotos() - cleanedCount);
                    DuplicateFoundAndSize.setMemoryRegainedPhotos("");
                    imagesRefreshRecyclerViewCallBacks.updateDuplicateFoundImages(duplicatesLeft);
                    imagesRefreshRecyclerViewCallBacks.filesCleanedImages(cleanedCount);
                    // The page details are cleared with nulls and zero before updateMarkedImages
                    // runs, so the marked-item refresh is the last listener call in this branch.
                    imagesRefreshRecyclerViewCallBacks.updatePhotoPageDetails(null, null, 0, null);
                    imagesRefreshRecyclerViewCallBacks.updateMarkedImages();

                } else if (videosRefreshRecyclerViewCallBacks != null) {
                    int duplicatesLeft = DuplicateVideosActivity.groupOfDupes.size();
                    duplicatesLeft = duplicatesLeft - cleanedCount;
                    DuplicateFoundAndSize.setTotalDuplicateVideos(DuplicateFoundAndSize.getTotalDuplicateVideos() - cleanedCount);
                    DuplicateFoundAndSize.setMemoryRegainedVideos("");
                    videosRefreshRecyclerViewCallBacks.updateDuplicateFoundVideos(duplicatesLeft);
                    videosRefreshRecyclerViewCallBacks.filesCleanedVideos(cleanedCount);
                    videosRefreshRecyclerViewCallBacks.updateVideoPageDetails(null, null, 0, null);
                    videosRefreshRecyclerViewCallBacks.updateMarkedVideos();

                } else if (audiosRefreshRecyclerViewCallBacks != null) {
                    int duplicatesLeft = DuplicateAudiosActivity.groupOfDupes.size();
                    duplicatesLeft = duplicatesLeft - cleanedCount;
                    DuplicateFoundAndSize.setMemoryRegainedAudios("");
                    DuplicateFoundAndSize.setTotalDuplicateAudios(DuplicateFoundAndSize.getTotalDuplicateAudios() - cleanedCount);
                    audiosRefreshRecyclerViewCallBacks.updateDuplicateFoundAudios(duplicatesLeft);
                    audiosRefreshRecyclerViewCallBacks.filesCleanedAudios(cleanedCount);
                    audiosRefreshRecyclerViewCallBacks.updateAudioPageDetails(null, null, 0, null);
                    audiosRefreshRecyclerViewCallBacks.updateMarkedAudios();

                } else if (documentsRefreshRecyclerViewCallBacks != null) {
                    // The documents branch follows the same arithmetic as images: with 4 groups
                    // and cleanedCount 1, updateDuplicateFoundDocuments receives 3 and the
                    // stored document total drops by 1.
                    int duplicatesLeft = DuplicateDocumentsActivity.groupOfDupes.size();
                    duplicatesLeft = duplicatesLeft - cleanedCount;
                    DuplicateFoundAndSize.setMemoryRegainedDocuments("");
                    DuplicateFoundAndSize.setTotalDuplicateDocuments(DuplicateFoundAndSize.getTotalDuplicateDocuments() - cleanedCount);
                    documentsRefreshRecyclerViewCallBacks.updateDuplicateFoundDocuments(duplicatesLeft);
                    documentsRefreshRecyclerViewCallBacks.filesCleanedDocuments(cleanedCount);
                    documentsRefreshRecyclerViewCallBacks.updateDocumentPageDetails(null, null, 0, null);
                    documentsRefreshRecyclerViewCallBacks.updateMarkedDocuments();

                } else if (othersRefreshRecyclerViewCallBacks != null) {
                    int duplicatesLeft = DuplicateOthersActivity.groupOfDupes.size();
                    duplicatesLeft = duplicatesLeft - cleanedCount;
                    DuplicateFoundAndSize.setMemoryRegainedOthers("");
                    DuplicateFoundAndSize.setTotalDuplicateOthers(DuplicateFoundAndSize.getTotalDuplicateOthers() - cleanedCount);
                    othersRefreshRecyclerViewCallBacks.updateDuplicateFoundOthers(duplicatesLeft);
                    othersRefreshRecyclerViewCallBacks.filesCleanedOthers(cleanedCount);
                    othersRefreshRecyclerViewCallBacks.updateOtherPageDetails(null, null, 0, null);
                    othersRefreshRecyclerViewCallBacks.updateMarkedOthers();

                }
                // resetDeleteClickAction is a static counter shared by all popups. The temp copy
                // holds its value from before the increment, so the block below runs only on the
                // press that finds the counter at 0. Example: counter 0 gives temp 0 and counter
                // 1, and the block runs; on the next press temp is 1 and it is skipped.
                GlobalVarsAndFunctions.resetDeleteClickAction_temp = GlobalVarsAndFunctions.resetDeleteClickAction;
                GlobalVarsAndFunctions.resetDeleteClickAction = GlobalVarsAndFunctions.resetDeleteClickAction + 1;
                if (GlobalVarsAndFunctions.resetDeleteClickAction_temp == 0) {
                    // Toggles the mandatory rate-us flag: if it is set, it is cleared; otherwise,
                    // while the stored limit is at most 2, the flag is set and the limit raised by
                    // one. Starting from limit 0 with the flag off, successive qualifying presses
                    // go set (limit 1), clear, set (2), clear, set (3), clear, after which the
                    // limit check stops any further setting.
                    if (DuplicateFileRemoverSharedPreferences.getMandatoryRateUsPopUsFlag(context)) {
                        DuplicateFileRemoverSharedPreferences.setMandatoryRateUsPopUsFlag(context, false);
                    } else if (DuplicateFileRemoverSharedPreferences.getRateUsPopUpLimit(context) <= 2) {
                        DuplicateFileRemoverSharedPreferences.setMandatoryRateUsPopUsFlag(context, true);
                        DuplicateFileRemoverSharedPreferences.setRateUsPopUpLimit(context, DuplicateFileRemoverSharedPreferences.getRateUsPopUpLimit(context) + 1);
                    }
                }
                // The dialog is dismissed only after all counters and flags are written, so
                // listener callbacks above run while it is still showing.
                alert_dialog.dismiss();


            }
        });
        // Rescan clears the chosen category's pending delete list and size counter, zeroes its
        // stored totals and regained-memory text, reports 0 cleaned to the listener, then opens
        // that category's scanning screen with NEW_TASK and finishes this one. If no listener is
        // non-null, it only dismisses.
        Button rescanButton = dialogView.findViewById(R.id.dialogButtonrescan);
        rescanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (imagesRefreshRecyclerViewCallBacks != null) {
                    // The global list is emptied in place, so any other holder of the same list
                    // reference also sees it empty.
                    GlobalVarsAndFunctions.file_to_be_deleted_images.clear();
                    GlobalVarsAndFunctions.size_Of_File_images = 0;
                    DuplicateFoundAndSize.setMemoryRegainedPhotos("");
                    DuplicateFoundAndSize.setTotalDuplicatePhotos(0);
                    imagesRefreshRecyclerViewCallBacks.filesCleanedImages(0);
                    Intent i = new Intent(activity, ScaninngImageActivity.class);
                    // setFlags replaces any flags on the intent rather than adding to them,
                    // leaving NEW_TASK as the only flag.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    activity.finish();
                } else if (videosRefreshRecyclerViewCallBacks != null) {
                    GlobalVarsAndFunctions.file_to_be_deleted_videos.clear();
                    GlobalVarsAndFunctions.size_Of_File_videos = 0;
                    DuplicateFoundAndSize.setMemoryRegainedVideos("");
                    DuplicateFoundAndSize.setTotalDuplicateVideos(0);
                    videosRefreshRecyclerViewCallBacks.filesCleanedVideos(0);
                    Intent i = new Intent(activity, ScanningVideoActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    activity.finish();
                } else if (audiosRefreshRecyclerViewCallBacks != null) {
                    GlobalVarsAndFunctions.file_to_be_deleted_audios.clear();
                    GlobalVarsAndFunctions.size_Of_File_audios = 0;
                    DuplicateFoundAndSize.setMemoryRegainedAudios("");
                    DuplicateFoundAndSize.setTotalDuplicateAudios(0);
                    audiosRefreshRecyclerViewCallBacks.filesCleanedAudios(0);
                    Intent i = new Intent(activity, ScaninngAudioActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    activity.finish();
                } else if (documentsRefreshRecyclerViewCallBacks != null) {
                    GlobalVarsAndFunctions.file_to_be_deleted_documents.clear();
                    GlobalVarsAndFunctions.size_Of_File_documents = 0;
                    DuplicateFoundAndSize.setMemoryRegainedDocuments("");
                    DuplicateFoundAndSize.setTotalDuplicateDocuments(0);
                    documentsRefreshRecyclerViewCallBacks.filesCleanedDocuments(0);
                    Intent i = new Intent(activity, ScaninngDocumentActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    activity.finish();
                } else if (othersRefreshRecyclerViewCallBacks != null) {
                    GlobalVarsAndFunctions.file_to_be_deleted_others.clear();
                    GlobalVarsAndFunctions.size_Of_File_others = 0;
                    DuplicateFoundAndSize.setMemoryRegainedOthers("");
                    DuplicateFoundAndSize.setTotalDuplicateOthers(0);
                    othersRefreshRecyclerViewCallBacks.filesCleanedOthers(0);
                    Intent i = new Intent(activity, ScaninngOtherActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    activity.finish();
                }
                // Dismissed after finish was called on the activity in every matching branch.
                alert_dialog.dismiss();
            }
        });
        alert_dialog.show();
    }

    /**
     * Shows the counts after a single-file delete, with the two given texts. Accept clears the
     * chosen category's preview delete queue and opens that category's result screen with extra tS
     * naming the category as images, videos, audios, documents or others. Only the images branch
     * also stores NavigateFromHome as false. The dialog is not cancelable, and the current
     * activity is not finished here.
     */
    public void showSpaceRecoveredPopUpSingle(String duplicatesFound, String sizeOfDupes, final ImagesMarkedListener imagesMarkedListener, final VideosMarkedListener videosMarkedListener, final AudiosMarkedListener audiosMarkedListener, final DocumentsMarkedListener documentsMarkedListener, final OtherMarkedListener otherMarkedListener) {

        AlertDialog.Builder diologBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.memory_single_regained_popup, null);
        diologBuilder.setView(dialogView);
        diologBuilder.setCancelable(false);
        TextView duplicatesFoundAfter = dialogView.findViewById(R.id.duplicatesfoundafter);
        duplicatesFoundAfter.setTextColor(Color.BLACK);
        duplicatesFoundAfter.setText(duplicatesFound);
        TextView sizeOfDuplicates = dialogView.findViewById(R.id.sizeofdupes);
        sizeOfDuplicates.setTextColor(Color.BLACK);
        sizeOfDuplicates.setText(sizeOfDupes);
        final AlertDialog alert_dialog = diologBuilder.create();
        Button acceptButton = dialogView.findViewById(R.id.dialogButtonAccept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (imagesMarkedListener != null) {
                    CommonlyUsed.logError("Image marked listener!!!");
                    // NavigateFromHome is written as false only for images; the other four
                    // categories leave the stored value as it was.
                    DuplicateFileRemoverSharedPreferences.setNavigateFromHome(context, false);
                    // The preview queue is cleared before the display screen opens, so that screen
                    // starts with nothing queued for deletion in this category.
                    GlobalVarsAndFunctions.file_to_be_deleted_images_preview.clear();
                    // The intent is built from the context field but launched through the
                    // activity, so the activity's task is the one that starts the screen.
                    Intent intent = new Intent(context, DuplicateImageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // tS names the category, as the scanning screens put it.
                    intent.putExtra("tS", "images");
                    activity.startActivity(intent);
                } else if (videosMarkedListener != null) {
                    CommonlyUsed.logError("videos marked listener!!!");
                    GlobalVarsAndFunctions.file_to_be_deleted_videos_preview.clear();
                    Intent intent = new Intent(context, DuplicateVideosActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("tS", "videos");
                    activity.startActivity(intent);
                } else if (audiosMarkedListener != null) {
                    CommonlyUsed.logError("audios marked listener!!!");
                    GlobalVarsAndFunctions.file_to_be_deleted_audios_preview.clear();
                    Intent intent = new Intent(context, DuplicateAudiosActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("tS", "audios");
                    activity.startActivity(intent);
                } else if (documentsMarkedListener != null) {
                    CommonlyUsed.logError("document marked listener!!!");
                    GlobalVarsAndFunctions.file_to_be_deleted_documents_preview.clear();
                    Intent intent = new Intent(context, DuplicateDocumentsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("tS", "documents");
                    activity.startActivity(intent);
                } else if (otherMarkedListener != null) {
                    CommonlyUsed.logError("other marked listener!!!");
                    GlobalVarsAndFunctions.file_to_be_deleted_others_preview.clear();
                    Intent intent = new Intent(context, DuplicateOthersActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("tS", "others");
                    activity.startActivity(intent);
                }
                // The dialog is dismissed in every case, after the screen launch when a listener
                // matched and with no other action when all five are null.
                alert_dialog.dismiss();

            }

        });
        alert_dialog.show();

    }
}
