/*
 * Deletes one chosen duplicate file and updates the duplicate screen for its media kind, with one
 * parallel path each for photos, videos, audios, documents and others. A public delete method
 * stores the caller's group list and removes the first marked item from its group and from disk. A
 * refresh method then rebuilds that screen's adapter, adjusts the shared duplicate and
 * files-cleaned counters and shows a space-recovered popup. The instance is also handed to the
 * adapters and popup it creates as their marked-item listener.
 */
package mahi.photo.gallerystudio.SimilarFile.delete;

import android.app.Activity;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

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
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.DuplicateFileRemoverSharedPreferences;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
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

/**
 * Implementing all five listener interfaces lets this one object fill the listener slot of any
 * adapter or popup kind; every callback body is empty, so events sent back to it change nothing.
 */
public class DeleteDuplicateSingleFile implements ImagesMarkedListener, VideosMarkedListener, AudiosMarkedListener,
		DocumentsMarkedListener, OtherMarkedListener {

	/**
	 * Used to delete files, read and write the files-cleaned counter, and build adapters and
	 * popups; the activity also configures the image loader in initUi.
	 */
	Context context;
	Activity activity;

	/**
	 * Each group list starts empty and is replaced by the caller's list on every matching delete
	 * call, so the refresh that follows binds its adapter to the same list that was just trimmed.
	 */
	List<IndividualGroupPhotos> photoGroups = new ArrayList<>();
	
	List<IndividualGroupVideos> videoGroups = new ArrayList<>();

	List<IndividualGroupAudios> audioGroups = new ArrayList<>();

	List<IndividualGroupDocuments> documentGroups = new ArrayList<>();

	List<IndividualGroupOthers> otherGroups = new ArrayList<>();

	/**
	 * Fetched once in initUi and passed to every adapter the refresh methods create.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * initUi runs here so the loader and options exist before any delete call reaches a refresh
	 * method.
	 */
	public DeleteDuplicateSingleFile(Context context, Activity activity){
		this.context = context;
		this.activity = activity;
		initUi();
	}
	
	/**
	 * Only the first element of the marked list is acted on; an empty marked list throws
	 * IndexOutOfBoundsException at get(0). The group list is stored first because both the delete
	 * step and the refresh step read it.
	 */
	public void deleteImages(List<ImageItem> markedImagesList,
			List<IndividualGroupPhotos> photoGroups) {
		this.photoGroups = photoGroups;
		deleteImagesByPosition(markedImagesList.get(0), this.photoGroups);
		refreshPhotosUi(markedImagesList.get(0));
	}
	
	/**
	 * Same flow as deleteImages, for audio items.
	 */
	public void deleteAudios(List<AudioItem> markedAudiosList,
			List<IndividualGroupAudios> audioGroups) {
		this.audioGroups = audioGroups;
		deleteAudiosByPosition(markedAudiosList.get(0), this.audioGroups);
		refreshAudiosUi(markedAudiosList.get(0));
	}
	
	/**
	 * Same flow as deleteImages, for video items.
	 */
	public void deleteVideos(List<VideoItem> markedVideosList,
			List<IndividualGroupVideos> videoGroups) {
		this.videoGroups = videoGroups;
		deleteVideosByPosition(markedVideosList.get(0), this.videoGroups);
		refreshVideosUi(markedVideosList.get(0));
	}
	
	/**
	 * Same flow as deleteImages, for documents.
	 */
	public void deleteDocuments(List<DocumentItem> markedDocumentsList,
			List<IndividualGroupDocuments> documentGroups) {
		this.documentGroups = documentGroups;
		deleteDocumentsByPosition(markedDocumentsList.get(0), this.documentGroups);
		refreshDocumentsUi(markedDocumentsList.get(0));
	}
	
	/**
	 * Same flow as deleteImages, for other files.
	 */
	public void deleteOthers(List<OtherItem> markedOthersList,
			List<IndividualGroupOthers> otherGroups) {
		this.otherGroups = otherGroups;
		deleteOthersByPosition(markedOthersList.get(0), this.otherGroups);
		refreshOthersUi(markedOthersList.get(0));
	}

	/**
	 * Finds the marked image by group tag and position, deletes its file and drops it from the
	 * group. Group tags are 1-based, so tag 3 selects index 2 of the list; a tag of 0 or one
	 * beyond the list size throws.
	 */
	private void deleteImagesByPosition(ImageItem markedImage,
			List<IndividualGroupPhotos> list) {
		
		ImageItem item;
		ImageItem itemTmp;
		int position = markedImage.getPosition();
		int tag = markedImage.getImageItemGrpTag();
		List<ImageItem> individualGroupImages = null;
		List<ImageItem> tmpIndividualGrpOfImageDupes = null;

		IndividualGroupPhotos markedIndividualGroup = list.get(tag-1);
		
		// The activity's static tempGroupOfDupesAfter is read at the same group index, and its
		// items are matched by list index i. It must therefore hold the same groups in the same
		// order, with at least as many items as the marked group, or get(i) throws.
		IndividualGroupPhotos tmpIndividualGroup = DuplicateImageActivity.tempGroupOfDupesAfter.get(tag-1);
				
		individualGroupImages = markedIndividualGroup.getIndividualGrpOfDupes();
		
		tmpIndividualGrpOfImageDupes = tmpIndividualGroup.getIndividualGrpOfDupes();
		
		for(int i=0;i<individualGroupImages.size();i++){
			item = individualGroupImages.get(i);
			itemTmp = tmpIndividualGrpOfImageDupes.get(i);

			// Example: marked position 5 and group items at positions 4, 5 and 6; at i = 1 the
			// middle file is deleted and item 1 is removed from both lists.
			if (item.getPosition() == position) {			
				
				// The file on disk goes first, then the in-memory entries.
				GlobalVarsAndFunctions.deleteFile(activity, context, item.getImage());
				
				individualGroupImages.remove(item);
				tmpIndividualGrpOfImageDupes.remove(itemTmp);
			}
		}
		
		// Writes the trimmed list back to the group; the checkbox flag is set to its own current
		// value, so the group's selection state stays as it was.
		markedIndividualGroup.setIndividualGrpOfDupes(individualGroupImages);
		markedIndividualGroup.setCheckBox(markedIndividualGroup.isCheckBox());
		
	}
	
	/**
	 * Same tag-and-position lookup as deleteImagesByPosition, with the 1-based tag indexing the
	 * list at tag-1, but with no parallel temp list to keep in step.
	 */
	private void deleteVideosByPosition(VideoItem markedVideo,
			List<IndividualGroupVideos> list) {
		
		VideoItem item;
		int position = markedVideo.getPosition();
		int tag = markedVideo.getVideoItemGrpTag();
		
		List<VideoItem> individualGroupVideos = null;

		IndividualGroupVideos markedIndividualGroup = list.get(tag-1);
				
		individualGroupVideos = markedIndividualGroup.getIndividualGrpOfDupes();
		
		for(int i=0;i<individualGroupVideos.size();i++){
			item = individualGroupVideos.get(i);
			if (item.getPosition() == position) {				
				
				GlobalVarsAndFunctions.deleteFile(activity, context, item.getVideo());
				individualGroupVideos.remove(item);
			}
		}
		
		markedIndividualGroup.setIndividualGrpOfDupes(individualGroupVideos);
		markedIndividualGroup.setCheckBox(markedIndividualGroup.isCheckBox());
		
	}
	
	/**
	 * Audio version of the video lookup: 1-based tag, match on position, delete the file, remove
	 * the item.
	 */
	private void deleteAudiosByPosition(AudioItem markedAudio,
			List<IndividualGroupAudios> list) {
		
		AudioItem item;
		int position = markedAudio.getPosition();
		int tag = markedAudio.getAudioItemGrpTag();
		
		List<AudioItem> individualGroupAudios = null;

		IndividualGroupAudios markedIndividualGroup = list.get(tag-1);
				
		individualGroupAudios = markedIndividualGroup.getIndividualGrpOfDupes();
		
		for(int i=0;i<individualGroupAudios.size();i++){
			item = individualGroupAudios.get(i);
			if (item.getPosition() == position) {			
				
				GlobalVarsAndFunctions.deleteFile(activity, context, item.getAudio());
				individualGroupAudios.remove(item);
			}
		}
		
		markedIndividualGroup.setIndividualGrpOfDupes(individualGroupAudios);
		markedIndividualGroup.setCheckBox(markedIndividualGroup.isCheckBox());
		
	}
	
	/**
	 * Document version of the same lookup and removal.
	 */
	private void deleteDocumentsByPosition(DocumentItem markedDocument,
			List<IndividualGroupDocuments> list) {
		
		DocumentItem item;
		int position = markedDocument.getPosition();
		int tag = markedDocument.getDocumentItemGrpTag();
		
		List<DocumentItem> individualGroupDocuments = null;

		IndividualGroupDocuments markedIndividualGroup = list.get(tag-1);
				
		individualGroupDocuments = markedIndividualGroup.getIndividualGrpOfDupes();
		
		for(int i=0;i<individualGroupDocuments.size();i++){
			item = individualGroupDocuments.get(i);
			if (item.getPosition() == position) {				
				
				GlobalVarsAndFunctions.deleteFile(activity, context, item.getDocument());
				individualGroupDocuments.remove(item);
			}
		}
		
		markedIndividualGroup.setIndividualGrpOfDupes(individualGroupDocuments);
		markedIndividualGroup.setCheckBox(markedIndividualGroup.isCheckBox());
		
	}
	
	/**
	 * Version of the same lookup and removal for other files.
	 */
	private void deleteOthersByPosition(OtherItem markedOther,
			List<IndividualGroupOthers> list) {		
		
		OtherItem item;
		int position = markedOther.getPosition();
		int tag = markedOther.getOtherItemGrpTag();
		
		List<OtherItem> individualGroupOthers = null;

		IndividualGroupOthers markedIndividualGroup = list.get(tag-1);
				
		individualGroupOthers = markedIndividualGroup.getIndividualGrpOfDupes();
		
		for(int i=0;i<individualGroupOthers.size();i++){
			item = individualGroupOthers.get(i);
			if (item.getPosition() == position) {				
				
				GlobalVarsAndFunctions.deleteFile(activity, context, item.getOther());
				individualGroupOthers.remove(item);
			}
		}
		
		markedIndividualGroup.setIndividualGrpOfDupes(individualGroupOthers);
		markedIndividualGroup.setCheckBox(markedIndividualGroup.isCheckBox());
		
	}
	
	/**
	 * Builds a fresh adapter over photoGroups, with this object as its images listener, and sets
	 * it on the activity's static recycler view, so that view must already exist. The session
	 * duplicate total then drops by one and the persisted files-cleaned count rises by one,
	 * matching the single file deleted.
	 */
	private void refreshPhotosUi(ImageItem item) {
		IndividualPhotosAdapter photosAdapter = new IndividualPhotosAdapter(context, 
				activity, DeleteDuplicateSingleFile.this, null, null, 
				photoGroups, imageLoader, options);

		DuplicateImageActivity.recyclerViewForIndividualGrp.setAdapter(photosAdapter);
		photosAdapter.notifyDataSetChanged();

		// Example: a total of 8 becomes 7; a total of 0 becomes -1, as no lower bound is applied
		// here.
		int totalDuplicates = DuplicateFoundAndSize.getTotalDuplicatePhotos();
		DuplicateFoundAndSize.setTotalDuplicatePhotos(totalDuplicates - 1);

		int fileCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context);
		DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, fileCleaned+1);

		// The popup reports a count of "1" and, as space regained, the formatted size of the
		// deleted item.
		long lengthOfTheFile = item.getSizeOfTheFile();

		PopUp popUp= new PopUp(context, activity);
		// The popup takes one listener slot per media kind; photos pass this object in the first
		// slot and null in the other four.
		popUp.showSpaceRecoveredPopUpSingle(GlobalVarsAndFunctions.PHOTOS_CLEANED_SINGLE
				+ "1", GlobalVarsAndFunctions.SPACE_REGAINED
				+ GlobalVarsAndFunctions.getStringSizeLengthFile(lengthOfTheFile),
				DeleteDuplicateSingleFile.this, null, null, null, null);

	}
	
	/**
	 * Video counterpart of refreshPhotosUi, updating the video totals; this object fills the
	 * popup's second listener slot.
	 */
	private void refreshVideosUi(VideoItem item) {
		IndividualVideosAdapter videosAdapter = new IndividualVideosAdapter(
				context, activity, DeleteDuplicateSingleFile.this, null,
				null, videoGroups, imageLoader,
				options);

		DuplicateVideosActivity.recyclerViewForIndividualGrp.setAdapter(videosAdapter);
		videosAdapter.notifyDataSetChanged();

		int totalDuplicates = DuplicateFoundAndSize.getTotalDuplicateVideos();
		DuplicateFoundAndSize.setTotalDuplicateVideos(totalDuplicates - 1);

		int fileCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context);
		DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, fileCleaned+1);

		long lengthOfTheFile = item.getSizeOfTheFile();

		PopUp popUp= new PopUp(context, activity);
		popUp.showSpaceRecoveredPopUpSingle(GlobalVarsAndFunctions.VIDEOS_CLEANED_SINGLE
				+ "1", GlobalVarsAndFunctions.SPACE_REGAINED
				+ GlobalVarsAndFunctions.getStringSizeLengthFile(lengthOfTheFile),
				null, DeleteDuplicateSingleFile.this, null, null, null);

	}
	
	/**
	 * Audio counterpart of refreshPhotosUi; this object fills the popup's third listener slot.
	 */
	private void refreshAudiosUi(AudioItem item) {
		IndividualAudiosAdapter audiosAdapter = new IndividualAudiosAdapter(
				context, activity, DeleteDuplicateSingleFile.this, null, null,
				audioGroups, imageLoader,
				options);

		DuplicateAudiosActivity.recyclerViewForIndividualGrp.setAdapter(audiosAdapter);
		audiosAdapter.notifyDataSetChanged();

		int totalDuplicates = DuplicateFoundAndSize.getTotalDuplicateAudios();
		DuplicateFoundAndSize.setTotalDuplicateAudios(totalDuplicates - 1);

		int fileCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context);
		DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, fileCleaned+1);

		long lengthOfTheFile = item.getSizeOfTheFile();

		PopUp popUp= new PopUp(context, activity);
		popUp.showSpaceRecoveredPopUpSingle(GlobalVarsAndFunctions.AUDIOS_CLEANED_SINGLE
				+ "1", GlobalVarsAndFunctions.SPACE_REGAINED
				+ GlobalVarsAndFunctions.getStringSizeLengthFile(lengthOfTheFile),
				null, null, DeleteDuplicateSingleFile.this, null, null);

	}
	
	/**
	 * Document counterpart of refreshPhotosUi; the document adapter takes no extra null arguments,
	 * and this object fills the popup's fourth listener slot.
	 */
	private void refreshDocumentsUi(DocumentItem item) {
		IndividualDocumentAdapter documentsAdapter = new IndividualDocumentAdapter(
				context, activity, DeleteDuplicateSingleFile.this,
				documentGroups, imageLoader,
				options);

		DuplicateDocumentsActivity.recyclerViewForIndividualGrp.setAdapter(documentsAdapter);
		documentsAdapter.notifyDataSetChanged();

		int totalDuplicates = DuplicateFoundAndSize.getTotalDuplicateDocuments();
		DuplicateFoundAndSize.setTotalDuplicateDocuments(totalDuplicates - 1);

		int fileCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context);
		DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, fileCleaned+1);

		long lengthOfTheFile = item.getSizeOfTheFile();

		PopUp popUp= new PopUp(context, activity);
		popUp.showSpaceRecoveredPopUpSingle(GlobalVarsAndFunctions.DOCUMENTS_CLEANED_SINGLE
				+ "1", GlobalVarsAndFunctions.SPACE_REGAINED
				+ GlobalVarsAndFunctions.getStringSizeLengthFile(lengthOfTheFile),
				null, null, null, DeleteDuplicateSingleFile.this, null);

	}
	
	/**
	 * Counterpart of refreshPhotosUi for other files; this object fills the popup's fifth and last
	 * listener slot.
	 */
	private void refreshOthersUi(OtherItem item) {
		IndividualOtherAdapter othersAdapter = new IndividualOtherAdapter(
				context, activity, DeleteDuplicateSingleFile.this,
				otherGroups, imageLoader,
				options);

		DuplicateOthersActivity.recyclerViewForIndividualGrp.setAdapter(othersAdapter);
		othersAdapter.notifyDataSetChanged();

		int totalDuplicates = DuplicateFoundAndSize.getTotalDuplicateOthers();
		DuplicateFoundAndSize.setTotalDuplicateOthers(totalDuplicates - 1);

		int fileCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(context);
		DuplicateFileRemoverSharedPreferences.setFilesCleaned(context, fileCleaned+1);

		long lengthOfTheFile = item.getSizeOfTheFile();

		PopUp popUp= new PopUp(context, activity);
		popUp.showSpaceRecoveredPopUpSingle(GlobalVarsAndFunctions.OTHERS_CLEANED_SINGLE
				+ "1", GlobalVarsAndFunctions.SPACE_REGAINED
				+ GlobalVarsAndFunctions.getStringSizeLengthFile(lengthOfTheFile),
				null, null, null, null, DeleteDuplicateSingleFile.this);

	}

	/**
	 * Gets the shared image loader and display options and configures the loader with the
	 * activity; every adapter built by the refresh methods receives these two objects.
	 */
	private void initUi() {
		
		imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
		options = GlobalVarsAndFunctions.getOptions();
		GlobalVarsAndFunctions.configureImageLoader(imageLoader, activity);
		
	}
	
	/**
	 * Image listener callbacks are empty, so calls from the photo adapter or popup built in
	 * refreshPhotosUi have no effect here.
	 */
	@Override
	public void updatePhotoPageDetails(String header, String headerDetails,
			int position, Object item) {
		
	}

	@Override
	public void updateDuplicateFoundImages(int numDupes) {
		
	}

	@Override
	public void updateMarkedImages() {
		
	}

	@Override
	public void filesCleanedImages(int amount) {
		
	}
	
	/**
	 * Video listener callbacks are empty too; the video adapter and popup are given this object
	 * for them.
	 */
	@Override
	public void updateVideoPageDetails(String header, String headerDetails,
			int position, Object item) {
		
	}

	@Override
	public void updateDuplicateFoundVideos(int numDupes) {
		
	}

	@Override
	public void updateMarkedVideos() {
		
	}

	@Override
	public void filesCleanedVideos(int amount) {
		
	}

	/**
	 * Audio listener callbacks, likewise empty.
	 */
	@Override
	public void updateAudioPageDetails(String header, String headerDetails,
			int position, Object item) {
		
	}

	@Override
	public void updateDuplicateFoundAudios(int numDupes) {
		
	}

	@Override
	public void updateMarkedAudios() {
		
	}

	@Override
	public void filesCleanedAudios(int amount) {
		
	}

	/**
	 * Document listener callbacks, likewise empty.
	 */
	@Override
	public void updateDocumentPageDetails(String header, String headerDetails,
			int position, Object item) {
		
	}

	@Override
	public void updateDuplicateFoundDocuments(int numDupes) {
		
	}

	@Override
	public void updateMarkedDocuments() {
		
	}

	@Override
	public void filesCleanedDocuments(int amount) {
		
	}

	/**
	 * Callbacks for other files, likewise empty; they complete the fifth listener interface.
	 */
	@Override
	public void updateOtherPageDetails(String header, String headerDetails,
			int position, Object item) {
		
	}

	@Override
	public void updateDuplicateFoundOthers(int numDupes) {
		
	}

	@Override
	public void updateMarkedOthers() {
		
	}

	@Override
	public void filesCleanedOthers(int amount) {
		
	}

}
