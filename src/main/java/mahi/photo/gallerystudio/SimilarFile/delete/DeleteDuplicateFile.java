/*
 * Deletes the duplicate files a user marked in one category (photos, videos, audios, documents or
 * others) on a background thread, then rebuilds that category's duplicate list on screen. The
 * caller supplies the marked items for one category, the group lists those items index into, and a
 * freed-space figure. onPreExecute shows a blocking progress dialog, and doInBackground deletes
 * files and removes their entries from the groups. onPostExecute then re-sorts and re-filters the
 * shared grouped lists, recomputes the pending-deletion totals through the listener, attaches a
 * fresh adapter to the category screen's static RecyclerView and shows a space-recovered popup.
 * Only the first non-null item list, in the order photos, videos, audios, documents, others, is
 * acted on in both the background and the post step.
 */
package mahi.photo.gallerystudio.SimilarFile.delete;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateAudiosActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateDocumentsActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateImageActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateOthersActivity;
import mahi.photo.gallerystudio.SimilarFile.Activity.DuplicateVideosActivity;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualAudiosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualDocumentAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualOtherAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualPhotosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Adapter.IndividualVideosAdapter;
import mahi.photo.gallerystudio.SimilarFile.Common.PopUp;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.DocumentsMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.ImagesMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.OtherMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.interfac.VideosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.DocumentItem;
import mahi.photo.gallerystudio.SimilarFile.model.ImageItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupDocuments;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupOthers;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupPhotos;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupVideos;
import mahi.photo.gallerystudio.SimilarFile.model.OtherItem;
import mahi.photo.gallerystudio.SimilarFile.model.VideoItem;

/**
 * State moves through static fields of GlobalVarsAndFunctions and the Duplicate*Activity classes,
 * so this task both reads and replaces data other screens use; like any AsyncTask it must be
 * executed from the UI thread.
 */
public class DeleteDuplicateFile extends AsyncTask<Void, Void, Void> {
    /**
     * Sizes of the marked item lists, captured in the constructor; a null list leaves its count at
     * 0. They feed only the popup text and count, not the deletion loops.
     */
    int audioCount = 0, documentCount = 0, photoCount = 0, otherCount = 0, videoCount = 0;
    /**
     * Freed-space figure supplied by the caller and only formatted into the popup; this class
     * never measures the deleted files.
     */
    long spaceSize;
    String progressMessage;
    /**
     * Created in onPreExecute and dismissed and cleared in onPostExecute; onPostExecute skips the
     * whole refresh when this is null.
     */
    private ProgressDialog deleteDialog;
    private Context deleteContext;
    private Activity deleteActivity;
    /**
     * Group lists that marked photos point into by their 1-based group tag; deletion edits these
     * groups in place.
     */
    List<IndividualGroupPhotos> photoGroups;
    /**
     * Marked photos to delete; a non-null value selects the photo category ahead of every other
     * category.
     */
    ArrayList<ImageItem> imageItems;
    /**
     * Handed to adapters and the popup; setCheckBoxForImages calls its updateMarkedImages while
     * rebuilding totals.
     */
    ImagesMarkedListener imagesListener;

    /**
     * Video counterparts of the photo fields above, used only when imageItems is null.
     */
    List<IndividualGroupVideos> videoGroups;
    ArrayList<VideoItem> videoItems;
    VideosMarkedListener videosListener;

    /**
     * Audio counterparts, used only when imageItems and videoItems are both null.
     */
    List<IndividualGroupAudios> audioGroups;
    ArrayList<AudioItem> audioItems;
    AudiosMarkedListener audiosListener;

    /**
     * Document counterparts, used only when no photo, video or audio list was given.
     */
    List<IndividualGroupDocuments> documentGroups;
    ArrayList<DocumentItem> documentItems;
    DocumentsMarkedListener documentsListener;

    /**
     * Other-file counterparts, the last branch of every category check.
     */
    List<IndividualGroupOthers> otherGroups;
    ArrayList<OtherItem> otherItems;
    OtherMarkedListener othersListener;

    /**
     * Shared loader and display options from GlobalVarsAndFunctions, passed to every adapter built
     * in onPostExecute.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private TextView tvPhotoCleaned;

    /**
     * Only stores references and counts; nothing runs until execute is called. Pass one non-null
     * item list with its matching group list and listener, because when several are non-null only
     * the first in photo, video, audio, document, other order is used.
     */
    public DeleteDuplicateFile(
            Context context, Activity activity, ImagesMarkedListener imagesMarkedListener,
            VideosMarkedListener videosMarkedListener, AudiosMarkedListener audiosMarkedListener,
            DocumentsMarkedListener documentsMarkedListener, OtherMarkedListener othersMarkedListener,
            String progressMessage, ArrayList<ImageItem> imageItems, ArrayList<VideoItem> videoItems,
            ArrayList<AudioItem> audioItems, ArrayList<DocumentItem> documentItems,
            ArrayList<OtherItem> others, long spaceSize,
            List<IndividualGroupPhotos> photoGroups, List<IndividualGroupVideos> videoGroups,
            List<IndividualGroupAudios> audioGroups, List<IndividualGroupDocuments> documentGroups,
            List<IndividualGroupOthers> othersGroups
    ) {
        this.deleteContext = context;
        this.deleteActivity = activity;
        this.spaceSize = spaceSize;
        this.progressMessage = progressMessage;

        this.imageItems = imageItems;
        // Counts are taken here, before deletion, so the popup reports how many items were marked
        // rather than how many deletes succeeded.
        if (imageItems != null) {
            photoCount = imageItems.size();
        }
        this.videoItems = videoItems;
        if (videoItems != null) {
            videoCount = videoItems.size();
        }
        this.audioItems = audioItems;
        if (audioItems != null) {
            audioCount = audioItems.size();
        }
        this.documentItems = documentItems;
        if (documentItems != null) {
            documentCount = documentItems.size();
        }
        this.otherItems = others;
        if (others != null) {
            otherCount = others.size();
        }

        this.photoGroups = photoGroups;
        this.videoGroups = videoGroups;
        this.audioGroups = audioGroups;
        this.documentGroups = documentGroups;
        this.otherGroups = othersGroups;

        // Fetched once so all adapters created later share one loader and one option set.
        imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
        options = GlobalVarsAndFunctions.getOptions();

        this.imagesListener = imagesMarkedListener;
        this.videosListener = videosMarkedListener;
        this.audiosListener = audiosMarkedListener;
        this.documentsListener = documentsMarkedListener;
        this.othersListener = othersMarkedListener;
    }

    /**
     * For each marked audio, finds its group by tag and deletes the group entry whose position
     * equals the marked item's position, removing it from the group's list. Only called from
     * doInBackground, so it runs on the worker thread.
     */
    private void deleteAudiosByPosition() {

        List<IndividualGroupAudios> individualGroupAudioses = audioGroups;
        // Local copy of the field reference; the list itself is not copied.
        ArrayList<AudioItem> audioItems = this.audioItems;

        // doInBackground calls this only when audioItems is non-null; an empty list deletes
        // nothing.
        for (int i = 0; i < audioItems.size(); i++) {
            AudioItem audioItem = audioItems.get(i);
            int audioItemGrpTag = audioItem.getAudioItemGrpTag();
            int audioItemPosition = audioItem.getPosition();

            // Group tags are 1-based: tag 3 reads index 2. A tag of 0 or one above the group list
            // size throws IndexOutOfBoundsException.
            IndividualGroupAudios individualGroup = individualGroupAudioses.get(audioItemGrpTag - 1);
            List<AudioItem> audioDuplicatesArrList = individualGroup.getIndividualGrpOfDupes();

            for (int j = 0; j < audioDuplicatesArrList.size(); j++) {
                AudioItem innerAudioItemModel = audioDuplicatesArrList.get(j);
                // Entries match by their position value, not by object identity, so the marked
                // item and the group entry may be different instances.
                if (innerAudioItemModel.getPosition() == audioItemPosition) {
                    // Deletes the file behind the group entry's path, which may differ from the
                    // path on the marked item itself.
                    GlobalVarsAndFunctions.deleteFile(deleteActivity, deleteContext, innerAudioItemModel.getAudio());
                    // remove(Object) drops the first element equal to this entry according to the
                    // item class's equals, shrinking the list by one.
                    audioDuplicatesArrList.remove(innerAudioItemModel);
                }
            }

            // Writes the edited list back so the group holds it whether or not the getter returned
            // its internal list.
            individualGroup.setIndividualGrpOfDupes(audioDuplicatesArrList);
            // Re-applies the group's current checkbox value, leaving its selection state
            // unchanged.
            individualGroup.setCheckBox(individualGroup.isCheckBox());
        }
    }

    /**
     * Document version of deleteAudiosByPosition: the same tag lookup, position match, file delete
     * and list removal.
     */
    private void deleteDocumentByPosition() {

        List<IndividualGroupDocuments> individualGroupDocuments = documentGroups;
        ArrayList<DocumentItem> documentItems = this.documentItems;

        for (int i = 0; i < documentItems.size(); i++) {
            DocumentItem docItem = documentItems.get(i);
            int documentItemGrpTag = docItem.getDocumentItemGrpTag();
            int documentItemPosition = docItem.getPosition();

            // Same 1-based tag rule: a tag outside 1..size throws IndexOutOfBoundsException.
            IndividualGroupDocuments individualGroup = individualGroupDocuments.get(documentItemGrpTag - 1);
            List<DocumentItem> documentsDuplicatesArrList = individualGroup.getIndividualGrpOfDupes();

            for (int j = 0; j < documentsDuplicatesArrList.size(); j++) {
                DocumentItem innerDocumentItemModel = documentsDuplicatesArrList.get(j);
                if (innerDocumentItemModel.getPosition() == documentItemPosition) {
                    // Deletes the path stored on the group entry that matched by position.
                    GlobalVarsAndFunctions.deleteFile(deleteActivity, deleteContext, innerDocumentItemModel.getDocument());
                    documentsDuplicatesArrList.remove(innerDocumentItemModel);
                }
            }

            // Stores the shrunk list back on the group.
            individualGroup.setIndividualGrpOfDupes(documentsDuplicatesArrList);
            individualGroup.setCheckBox(individualGroup.isCheckBox());
        }
    }

    /**
     * Other-file version of the same tag-and-position deletion.
     */
    private void deleteOthersByPosition() {

        List<IndividualGroupOthers> individualGroupOthers = otherGroups;
        ArrayList<OtherItem> otherItems = this.otherItems;

        for (int i = 0; i < otherItems.size(); i++) {
            OtherItem otherItem = otherItems.get(i);
            int otherItemGrpTag = otherItem.getOtherItemGrpTag();
            int otherItemPosition = otherItem.getPosition();

            // Tag 1 maps to index 0; an out-of-range tag throws.
            IndividualGroupOthers individualGroup = individualGroupOthers.get(otherItemGrpTag-1);
            List<OtherItem> otherDuplicatesArrList = individualGroup.getIndividualGrpOfDupes();

            for (int j = 0; j < otherDuplicatesArrList.size(); j++) {
                OtherItem innerOtherItemModel = otherDuplicatesArrList.get(j);
                if (innerOtherItemModel.getPosition() == otherItemPosition) {
                    // The group entry's path is passed to GlobalVarsAndFunctions.deleteFile
                    // together with the activity and context.
                    GlobalVarsAndFunctions.deleteFile(deleteActivity, deleteContext, innerOtherItemModel.getOther());
                    otherDuplicatesArrList.remove(innerOtherItemModel);
                }
            }

            individualGroup.setIndividualGrpOfDupes(otherDuplicatesArrList);
            individualGroup.setCheckBox(individualGroup.isCheckBox());
        }
    }

    /**
     * Photo version of the tag-and-position deletion, with the deleted path logged.
     */
    private void deletePhotosByPosition() {

        List<IndividualGroupPhotos> individualGroupPhotos = photoGroups;
        ArrayList<ImageItem> imageItems = this.imageItems;

        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem imageItem = imageItems.get(i);
            int imageItemGrpTag = imageItem.getImageItemGrpTag();
            int imageItemPosition = imageItem.getPosition();

            // The 1-based tag selects the group; for example, tag 5 reads photoGroups index 4.
            IndividualGroupPhotos individualGroup = individualGroupPhotos.get(imageItemGrpTag-1);
            List<ImageItem> imageDuplicatesArrList = individualGroup.getIndividualGrpOfDupes();

            for (int j = 0; j < imageDuplicatesArrList.size(); j++) {
                ImageItem innerImageItemModel = imageDuplicatesArrList.get(j);
                if (innerImageItemModel.getPosition() == imageItemPosition) {
                    String filePath = innerImageItemModel.getImage();

                    // Logs each deleted photo path at error level, just before the delete call.
                    Log.e("deletePhotosByPosition", "---asdfasd-----" + filePath);

                    GlobalVarsAndFunctions.deleteFile(deleteActivity, deleteContext, filePath);
                    // Removes the entry from the group list after the file delete call.
                    imageDuplicatesArrList.remove(innerImageItemModel);
                }
            }

            individualGroup.setIndividualGrpOfDupes(imageDuplicatesArrList);
            individualGroup.setCheckBox(individualGroup.isCheckBox());
        }
    }

    /**
     * Video version of the tag-and-position deletion, with the tag and the resolved group's own
     * tag both logged.
     */
    private void deleteVideosByPosition() {

        List<IndividualGroupVideos> individualGroupVideos = videoGroups;
        ArrayList<VideoItem> videoItems = this.videoItems;

        for (int i = 0; i < videoItems.size(); i++) {
            VideoItem videoItem = videoItems.get(i);
            int videoItemGrpTag = videoItem.getVideoItemGrpTag();
            int videoItemPosition = videoItem.getPosition();

            // The two log lines let the item's tag be compared with the group tag found at index
            // tag-1.
            CommonlyUsed.logError("Video tag: " + videoItemGrpTag);

            IndividualGroupVideos individualGroup = individualGroupVideos.get(videoItemGrpTag-1);

            CommonlyUsed.logError("Video group tag: " + individualGroup.getGroupTag());

            List<VideoItem> videoDuplicatesArrList = individualGroup.getIndividualGrpOfDupes();

            for (int j = 0; j < videoDuplicatesArrList.size(); j++) {

                VideoItem innerVideoItemModel = videoDuplicatesArrList.get(j);
                if (innerVideoItemModel.getPosition() == videoItemPosition) {
                    GlobalVarsAndFunctions.deleteFile(deleteActivity, deleteContext, innerVideoItemModel.getVideo());
                    // Drops the matched entry from the group list after its file is deleted.
                    videoDuplicatesArrList.remove(innerVideoItemModel);
                }
            }

            individualGroup.setIndividualGrpOfDupes(videoDuplicatesArrList);
            individualGroup.setCheckBox(individualGroup.isCheckBox());
        }
    }

    /**
     * Rebuilds DuplicateAudiosActivity.groupOfDupes, reading
     * GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios rather than audioGroups, and installs a
     * new adapter on that screen's static RecyclerView. When the saved sort key matches none of
     * the four constants, the existing groupOfDupes is kept unsorted.
     */
    private void setAudioDuplicateAdapterWithData(AudiosMarkedListener listener) {
        // getSortBy is read again in each branch and compared ignoring case; the first constant
        // that matches picks the PopUp sorter.
        if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            DuplicateAudiosActivity.groupOfDupes = PopUp.sortByAudiosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesAudios);
        }

        // Filtering runs only when some extensions are selected but not as many as exist. For
        // example, with 5 unique extensions and 2 selected keys it filters; with 0 or 5 keys every
        // group stays.
        if (DuplicateAudiosActivity.filterListAudios.size() != GlobalVarsAndFunctions.uniqueAudiosExtension.size()
                && DuplicateAudiosActivity.filterListAudios.size() > 0) {

            // A fresh list, so groupOfDupes is replaced rather than edited.
            ArrayList<IndividualGroupAudios> filteredGroups = new ArrayList<>();

            // Groups are appended extension by extension in the map's iteration order, so the sort
            // order above holds only within each extension.
            for (Map.Entry<String, Boolean> entry : DuplicateAudiosActivity.filterListAudios.entrySet()) {
                // Only the key is read; any key present counts as selected, whatever its Boolean
                // value.
                String extension = entry.getKey();
                for (int j = 0; j < DuplicateAudiosActivity.groupOfDupes.size(); j++) {
                    IndividualGroupAudios group = DuplicateAudiosActivity.groupOfDupes.get(j);
                    // The extension comparison ignores case, so MP3 and mp3 match each other.
                    if (group.getGroupExtension().equalsIgnoreCase(extension)) {
                        filteredGroups.add(group);
                    }
                }
            }
            DuplicateAudiosActivity.groupOfDupes = filteredGroups;
        }
        // setCheckBoxForAudio runs first as an argument, rebuilding the pending-deletion list and
        // size from the filtered groups before the adapter sees them. The adapter also receives
        // the image and video listeners.
        IndividualAudiosAdapter individualAudiosAdapter = new IndividualAudiosAdapter(deleteContext, deleteActivity, listener, imagesListener, videosListener, setCheckBoxForAudio(true, listener),
                imageLoader, options);
        DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(individualAudiosAdapter);
        // Requests a full redraw from the newly attached adapter.
        individualAudiosAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes GlobalVarsAndFunctions.file_to_be_deleted_audios and size_Of_File_audios from the
     * flag stored on each audio in groupOfDupes, and returns those groups for the adapter. For
     * example, a group of three whose second item is checked adds one item and its size and calls
     * updateMarkedAudios twice.
     */
    private List<IndividualGroupAudios> setCheckBoxForAudio(boolean isCheck, AudiosMarkedListener listener) {
        List<IndividualGroupAudios> selectOrUnselect = new ArrayList<>();
        // Clearing first makes the totals a fresh count instead of adding to earlier selections.
        GlobalVarsAndFunctions.file_to_be_deleted_audios.clear();
        GlobalVarsAndFunctions.size_Of_File_audios = 0;

        // A null groupOfDupes returns an empty list and leaves both totals cleared.
        if (DuplicateAudiosActivity.groupOfDupes != null) {
            for (int i = 0; i < DuplicateAudiosActivity.groupOfDupes.size(); i++) {
                IndividualGroupAudios group = DuplicateAudiosActivity.groupOfDupes.get(i);
                group.setCheckBox(group.isCheckBox());
                List<AudioItem> groupItems = new ArrayList<>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    AudioItem item = group.getIndividualGrpOfDupes().get(j);
                    // Index 0 is re-set to its own flag and never added to the delete list,
                    // whatever that flag is.
                    if (j == 0) {
                        item.setAudioCheckBox(item.isAudioCheckBox());
                        groupItems.add(item);
                    } else {
                        if (item.isAudioCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_audios.add(item);
                            GlobalVarsAndFunctions.addSizeAudios(item.getSizeOfTheFile());
                            // The listener is notified after every non-first item, checked or not,
                            // so a group of n items triggers n-1 updates.
                            listener.updateMarkedAudios();
                        } else {
                            listener.updateMarkedAudios();
                        }
                        item.setAudioCheckBox(item.isAudioCheckBox());
                        groupItems.add(item);
                    }
                }
                // The rebuilt list holds the same item objects in the same order.
                group.setIndividualGrpOfDupes(groupItems);
                selectOrUnselect.add(group);
            }
        }
        return selectOrUnselect;
    }

    /**
     * Image version of the total rebuild, differing from the others in that later images follow
     * the group's checkbox rather than their own. For example, a checked group of four adds three
     * images and sums their sizes, while an unchecked group adds none.
     */
    private List<IndividualGroupPhotos> setCheckBoxForImages(boolean isCheck, ImagesMarkedListener listener) {
        List<IndividualGroupPhotos> selectOrUnselect = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_images.clear();
        GlobalVarsAndFunctions.size_Of_File_images = 0;

        if (DuplicateImageActivity.groupOfDupes != null) {
            for (int i = 0; i < DuplicateImageActivity.groupOfDupes.size(); i++) {
                IndividualGroupPhotos group = DuplicateImageActivity.groupOfDupes.get(i);
                group.setCheckBox(group.isCheckBox());
                List<ImageItem> groupItems = new ArrayList<>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    ImageItem item = group.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        // Unlike the other categories, the first image is forced unchecked.
                        item.setImageCheckBox(false);
                        groupItems.add(item);
                    } else {
                        // The group flag decides inclusion; each image's own flag is ignored here.
                        if (group.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_images.add(item);
                            GlobalVarsAndFunctions.addSizeImages(item.getSizeOfTheFile());
                            listener.updateMarkedImages();
                        } else {
                            listener.updateMarkedImages();
                        }
                        // The item flag is overwritten with the group's value, so a per-image
                        // choice inside a group does not survive this rebuild.
                        item.setImageCheckBox(group.isCheckBox());
                        groupItems.add(item);
                    }
                }
                group.setIndividualGrpOfDupes(groupItems);
                selectOrUnselect.add(group);
            }
        }
        return selectOrUnselect;
    }

    /**
     * Video version of the total rebuild: every non-first video is counted by its own flag and the
     * first is never counted.
     */
    private List<IndividualGroupVideos> setCheckBoxForVideo(boolean isCheck, VideosMarkedListener listener) {
        List<IndividualGroupVideos> selectOrUnselect = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_videos.clear();
        GlobalVarsAndFunctions.size_Of_File_videos = 0;


        if (DuplicateVideosActivity.groupOfDupes != null) {
            for (int i = 0; i < DuplicateVideosActivity.groupOfDupes.size(); i++) {
                IndividualGroupVideos group = DuplicateVideosActivity.groupOfDupes.get(i);
                group.setCheckBox(group.isCheckBox());
                List<VideoItem> groupItems = new ArrayList<>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    VideoItem item = group.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        item.setVideoCheckBox(item.isVideoCheckBox());
                        groupItems.add(item);
                    } else {
                        // A checked later video is added to file_to_be_deleted_videos and its size
                        // summed; updateMarkedVideos fires in both branches.
                        if (item.isVideoCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_videos.add(item);
                            GlobalVarsAndFunctions.addSizeVideos(item.getSizeOfTheFile());
                            listener.updateMarkedVideos();
                        } else {
                            listener.updateMarkedVideos();
                        }
                        item.setVideoCheckBox(item.isVideoCheckBox());
                        groupItems.add(item);
                    }
                }
                group.setIndividualGrpOfDupes(groupItems);
                selectOrUnselect.add(group);
            }
        }
        return selectOrUnselect;
    }

    /**
     * Document version of the total rebuild, keyed on each document's own flag, with index 0
     * always excluded from deletion.
     */
    private List<IndividualGroupDocuments> setDocumentCheckBox(boolean isCheck, DocumentsMarkedListener listener) {
        List<IndividualGroupDocuments> selectOrUnselect = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_documents.clear();
        GlobalVarsAndFunctions.size_Of_File_documents = 0;


        if (DuplicateDocumentsActivity.groupOfDupes != null) {
            for (int i = 0; i < DuplicateDocumentsActivity.groupOfDupes.size(); i++) {
                IndividualGroupDocuments group = DuplicateDocumentsActivity.groupOfDupes.get(i);
                group.setCheckBox(group.isCheckBox());
                List<DocumentItem> groupItems = new ArrayList<>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    DocumentItem item = group.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        item.setDocumentCheckBox(item.isDocumentCheckBox());
                        groupItems.add(item);
                    } else {
                        // Adds the document and its size only when its own flag is set.
                        if (item.isDocumentCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_documents.add(item);
                            GlobalVarsAndFunctions.addSizeDocuments(item.getSizeOfTheFile());
                            listener.updateMarkedDocuments();
                        } else {
                            listener.updateMarkedDocuments();
                        }
                        item.setDocumentCheckBox(item.isDocumentCheckBox());
                        groupItems.add(item);
                    }
                }
                group.setIndividualGrpOfDupes(groupItems);
                selectOrUnselect.add(group);
            }
        }
        return selectOrUnselect;
    }

    /**
     * Document screen refresh: the same sort, optional extension filter and adapter replacement as
     * the audio version, reading listOfGroupedDuplicatesDocument.
     */
    private void setDocumentDuplicateAdapterWithData(DocumentsMarkedListener listener) {
        if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            DuplicateDocumentsActivity.groupOfDupes = PopUp.sortByDocumentsDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            DuplicateDocumentsActivity.groupOfDupes = PopUp.sortByDocumentsDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            DuplicateDocumentsActivity.groupOfDupes = PopUp.sortByDocumentsNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            DuplicateDocumentsActivity.groupOfDupes = PopUp.sortByDocumentsNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesDocument);
        }
        // Filtering applies only when the selected-extension map is non-empty and smaller or
        // larger than uniqueDocumentsExtension.
        if (DuplicateDocumentsActivity.filterListDocuments.size() != GlobalVarsAndFunctions.uniqueDocumentsExtension.size()
                && DuplicateDocumentsActivity.filterListDocuments.size() > 0) {

            ArrayList<IndividualGroupDocuments> filteredGroups = new ArrayList<>();

            for (Map.Entry<String, Boolean> entry : DuplicateDocumentsActivity.filterListDocuments.entrySet()) {
                String extension = entry.getKey();
                for (int j = 0; j < DuplicateDocumentsActivity.groupOfDupes.size(); j++) {
                    IndividualGroupDocuments group = DuplicateDocumentsActivity.groupOfDupes.get(j);
                    if (group.getGroupExtension().equalsIgnoreCase(extension)) {
                        filteredGroups.add(group);
                    }
                }
            }
            // Logs how many groups survived the extension filter.
            CommonlyUsed.logError("Size of: " + filteredGroups.size());
            DuplicateDocumentsActivity.groupOfDupes = filteredGroups;
        }

        // Unlike the audio and video adapters, this adapter receives only the document listener.
        IndividualDocumentAdapter individualDocumentAdapter = new IndividualDocumentAdapter(deleteContext, deleteActivity, listener, setDocumentCheckBox(true, listener),
                imageLoader, options);
        DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(individualDocumentAdapter);
        individualDocumentAdapter.notifyDataSetChanged();
    }

    /**
     * Photo screen refresh, sorting listOfGroupedDuplicatesPhotos by the saved key before
     * filtering and rebuilding the adapter.
     */
    private void setImageDuplicateAdapterWithData(ImagesMarkedListener listener) {
        if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase
                (GlobalVarsAndFunctions.DATE_UP)) {
            DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(
                GlobalVarsAndFunctions.DATE_DOWN)) {
            DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase
                (GlobalVarsAndFunctions.NAME_UP)) {
            DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(
                GlobalVarsAndFunctions.NAME_DOWN)) {
            DuplicateImageActivity.groupOfDupes = PopUp.sortByPhotosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        }
        // Same filter rule, compared against uniquePhotosExtension.
        if (DuplicateImageActivity.filterListPhotos.size() != GlobalVarsAndFunctions.uniquePhotosExtension.size()
                && DuplicateImageActivity.filterListPhotos.size() > 0) {
            ArrayList<IndividualGroupPhotos> filteredGroups = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : DuplicateImageActivity.filterListPhotos.entrySet()) {
                String extension = entry.getKey();
                for (int j = 0; j < DuplicateImageActivity.groupOfDupes.size(); j++) {
                    IndividualGroupPhotos group = DuplicateImageActivity.groupOfDupes.get(j);
                    if (group.getGroupExtension().equalsIgnoreCase(extension)) {
                        filteredGroups.add(group);
                    }
                }
            }
            DuplicateImageActivity.groupOfDupes = filteredGroups;
        }
        // The adapter gets the imagesListener field plus the video and audio listeners, while
        // setCheckBoxForImages uses the parameter; onPostExecute passes the same object for both.
        IndividualPhotosAdapter individualPhotosAdapter = new IndividualPhotosAdapter(deleteContext, deleteActivity, imagesListener, videosListener,
                audiosListener, setCheckBoxForImages(true, listener), imageLoader, options);
        DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(individualPhotosAdapter);
        individualPhotosAdapter.notifyDataSetChanged();
    }

    /**
     * Other-file screen refresh, sorting listOfGroupedDuplicatesOthers before filtering and
     * rebuilding the adapter.
     */
    private void setOtherDuplicateAdapterWithData(OtherMarkedListener listener) {
        if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            DuplicateOthersActivity.groupOfDupes = PopUp.sortByOthersNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesOthers);
        }

        // The filter size check here uses uniqueOthersExtensionAfterDuplicates as the total
        // extension count.
        if (DuplicateOthersActivity.filterListOthers.size() != GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates.size()
                && DuplicateOthersActivity.filterListOthers.size() > 0) {

            ArrayList<IndividualGroupOthers> filteredGroups = new ArrayList<>();

            for (Map.Entry<String, Boolean> entry : DuplicateOthersActivity.filterListOthers.entrySet()) {
                String extension = entry.getKey();
                for (int j = 0; j < DuplicateOthersActivity.groupOfDupes.size(); j++) {
                    IndividualGroupOthers group = DuplicateOthersActivity.groupOfDupes.get(j);
                    if (group.getGroupExtension().equalsIgnoreCase(extension)) {
                        filteredGroups.add(group);
                    }
                }
            }
            DuplicateOthersActivity.groupOfDupes = filteredGroups;
        }

        IndividualOtherAdapter individualOtherAdapter = new IndividualOtherAdapter(deleteContext, deleteActivity, listener,
                setOthersCheckBox(true, listener), imageLoader, options);
        DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(individualOtherAdapter);
        individualOtherAdapter.notifyDataSetChanged();
    }

    /**
     * Others version of the total rebuild: the first item of each group is skipped and later ones
     * are counted by their own flag.
     */
    private List<IndividualGroupOthers> setOthersCheckBox(boolean isCheck, OtherMarkedListener listener) {
        List<IndividualGroupOthers> selectOrUnselect = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_others.clear();
        GlobalVarsAndFunctions.size_Of_File_others = 0;

        if (DuplicateOthersActivity.groupOfDupes != null) {
            for (int i = 0; i < DuplicateOthersActivity.groupOfDupes.size(); i++) {
                IndividualGroupOthers group = DuplicateOthersActivity.groupOfDupes.get(i);
                group.setCheckBox(group.isCheckBox());
                List<OtherItem> groupItems = new ArrayList<>();

                for (int j = 0; j < group.getIndividualGrpOfDupes().size(); j++) {
                    OtherItem item = group.getIndividualGrpOfDupes().get(j);
                    if (j == 0) {
                        item.setOtherCheckBox(item.isOtherCheckBox());
                        groupItems.add(item);
                    } else {
                        // Checked later items enter file_to_be_deleted_others and add their size
                        // through addSizeOthers.
                        if (item.isOtherCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_others.add(item);
                            GlobalVarsAndFunctions.addSizeOthers(item.getSizeOfTheFile());
                            listener.updateMarkedOthers();
                        } else {
                            listener.updateMarkedOthers();
                        }
                        item.setOtherCheckBox(item.isOtherCheckBox());
                        groupItems.add(item);
                    }
                }
                group.setIndividualGrpOfDupes(groupItems);
                selectOrUnselect.add(group);
            }
        }
        return selectOrUnselect;
    }

    /**
     * Video screen refresh, sorting listOfGroupedDuplicatesVideos before filtering and rebuilding
     * the adapter.
     */
    private void setVideoDuplicateAdapterWithData(VideosMarkedListener listener) {
        if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
            DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
            DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
            DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        } else if (DuplicateFileRemoverSharedPreferences.getSortBy(deleteContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
            DuplicateVideosActivity.groupOfDupes = PopUp.sortByVideosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        }

        // Filtering runs only for a partial, non-empty selection compared with
        // uniqueVideosExtension.
        if (DuplicateVideosActivity.filterListVideos.size() != GlobalVarsAndFunctions.uniqueVideosExtension.size()
                && DuplicateVideosActivity.filterListVideos.size() > 0) {

            ArrayList<IndividualGroupVideos> filteredGroups = new ArrayList<>();

            for (Map.Entry<String, Boolean> entry : DuplicateVideosActivity.filterListVideos.entrySet()) {
                String extension = entry.getKey();
                for (int j = 0; j < DuplicateVideosActivity.groupOfDupes.size(); j++) {
                    IndividualGroupVideos group = DuplicateVideosActivity.groupOfDupes.get(j);
                    if (group.getGroupExtension().equalsIgnoreCase(extension)) {
                        filteredGroups.add(group);
                    }
                }
            }
            DuplicateVideosActivity.groupOfDupes = filteredGroups;
        }
        // The video adapter also receives the image and audio listeners; setCheckBoxForVideo runs
        // first to rebuild the totals.
        IndividualVideosAdapter individualVideosAdapter = new IndividualVideosAdapter(deleteContext, deleteActivity, listener, imagesListener, audiosListener, setCheckBoxForVideo(true, listener),
                imageLoader, options);
        DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
        individualVideosAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the worker thread. The else-if chain processes only the first non-null list, so if
     * every list is null nothing is deleted and null is returned.
     */
    @Override
    public Void doInBackground(Void... voids) {
        if (imageItems != null) {
            deletePhotosByPosition();
        } else if (videoItems != null) {
            deleteVideosByPosition();
        } else if (audioItems != null) {
            deleteAudiosByPosition();
        } else if (documentItems != null) {
            deleteDocumentByPosition();
        } else if (otherItems != null) {
            deleteOthersByPosition();
        }
        return null;
    }

    /**
     * Runs on the UI thread before doInBackground, preparing the loader and the dialog.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Configures the shared loader against the activity before any adapter uses it in
        // onPostExecute.
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, deleteActivity);
        // Looks up the photos_cleaned view in the passed activity's layout and keeps it in
        // tvPhotoCleaned.
        tvPhotoCleaned = deleteActivity.findViewById(R.id.photos_cleaned);
        deleteDialog = new ProgressDialog(deleteActivity);
        deleteDialog.setMessage(progressMessage);
        // Non-cancelable, so the dialog cannot be dismissed with back while files are deleted.
        deleteDialog.setCancelable(false);
        if (deleteDialog != null) {
            deleteDialog.show();
        }
    }

    /**
     * Runs on the UI thread after deletion, so touching the static RecyclerViews here is allowed.
     */
    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The refresh and popup depend on the dialog reference, which onPreExecute sets before the
        // background step starts.
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            // Clearing the reference releases the dialog and marks it as finished.
            deleteDialog = null;
            // Same priority order as doInBackground, so the screen refreshed is the one whose
            // files were deleted.
            if (imageItems != null) {
                setImageDuplicateAdapterWithData(imagesListener);
                PopUp popUp = new PopUp(deleteContext, deleteActivity);
                // Example: photoCount 1 gives PHOTOS_CLEANED_SINGLE + 1, and photoCount 4 gives
                // PHOTOS_CLEANED + 4. The space line formats the caller's spaceSize, only the
                // photo listener slot is filled, and the count goes last.
                popUp.showSpaceRecoveredPopUp(photoCount == 1 ? GlobalVarsAndFunctions.PHOTOS_CLEANED_SINGLE + photoCount : GlobalVarsAndFunctions.PHOTOS_CLEANED + photoCount,
                        GlobalVarsAndFunctions.SPACE_REGAINED + GlobalVarsAndFunctions.getStringSizeLengthFile(spaceSize), imagesListener, null, null,
                        null, null, photoCount);
            } else if (videoItems != null) {
                setVideoDuplicateAdapterWithData(videosListener);
                PopUp popUp = new PopUp(deleteContext, deleteActivity);
                // Same singular-or-plural choice for videos, with only the video listener slot
                // set.
                popUp.showSpaceRecoveredPopUp(videoCount == 1 ? GlobalVarsAndFunctions.VIDEOS_CLEANED_SINGLE + videoCount : GlobalVarsAndFunctions.VIDEOS_CLEANED + videoCount,
                        GlobalVarsAndFunctions.SPACE_REGAINED + GlobalVarsAndFunctions.getStringSizeLengthFile(spaceSize), null, videosListener, null,
                        null, null, videoCount);
            } else if (audioItems != null) {
                setAudioDuplicateAdapterWithData(audiosListener);
                PopUp popUp = new PopUp(deleteContext, deleteActivity);
                // Audio popup fills the third listener slot and leaves the rest null.
                popUp.showSpaceRecoveredPopUp(audioCount == 1 ? GlobalVarsAndFunctions.AUDIOS_CLEANED_SINGLE + audioCount : GlobalVarsAndFunctions.AUDIOS_CLEANED + audioCount,
                        GlobalVarsAndFunctions.SPACE_REGAINED + GlobalVarsAndFunctions.getStringSizeLengthFile(spaceSize), null, null, audiosListener, null, null, audioCount);
            } else if (documentItems != null) {
                setDocumentDuplicateAdapterWithData(documentsListener);
                PopUp popUp = new PopUp(deleteContext, deleteActivity);
                // Document popup fills the fourth listener slot.
                popUp.showSpaceRecoveredPopUp(documentCount == 1 ? GlobalVarsAndFunctions.DOCUMENTS_CLEANED_SINGLE + documentCount : GlobalVarsAndFunctions.DOCUMENTS_CLEANED + documentCount,
                        GlobalVarsAndFunctions.SPACE_REGAINED + GlobalVarsAndFunctions.getStringSizeLengthFile(spaceSize), null, null, null, documentsListener, null, documentCount);
            } else if (otherItems != null) {
                setOtherDuplicateAdapterWithData(othersListener);
                PopUp popUp = new PopUp(deleteContext, deleteActivity);
                // Others popup fills the fifth and last listener slot.
                popUp.showSpaceRecoveredPopUp(otherCount == 1 ? GlobalVarsAndFunctions.OTHERS_CLEANED_SINGLE + otherCount : GlobalVarsAndFunctions.OTHERS_CLEANED + otherCount,
                        GlobalVarsAndFunctions.SPACE_REGAINED + GlobalVarsAndFunctions.getStringSizeLengthFile(spaceSize), null, null, null, null, othersListener, otherCount);
            }
        }
    }
}
