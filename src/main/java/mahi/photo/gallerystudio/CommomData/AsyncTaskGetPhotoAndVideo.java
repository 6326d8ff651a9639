/*
 * Loads every external image and video from MediaStore on a background thread and groups them by
 * the calendar day they were taken, for a gallery that shows files under day headers.
 * doInBackground resets the shared static lists. fn_imagespath and fn_videospath each build one
 * ModelDates per day, holding four parallel lists (path, modified time, title, size). fn_combine
 * merges days found in both lists, inserts video-only days in date order through positionget, and
 * flattens the result into arrayListdatess. Results live in static fields, so every instance
 * shares them and each run replaces them.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mahi.photo.gallerystudio.Model.AdItem;
import mahi.photo.gallerystudio.Model.ListItems;
import mahi.photo.gallerystudio.Model.ModelContentItem;
import mahi.photo.gallerystudio.Model.ModelDates;
import mahi.photo.gallerystudio.Model.ModelHeader;
import mahi.photo.gallerystudio.Model.Packaage;

public class AsyncTaskGetPhotoAndVideo extends AsyncTask<Void, Void, Void> {

    /**
     * Set by the day search in fn_imagespath: true when the current row's day already has a group,
     * whose index is then in k.
     */
    private boolean boolean_folder;
    /**
     * Video counterpart of boolean_folder, set by the day search in fn_videospath.
     */
    private boolean boolean_folder1;
    /**
     * Used by fn_combine to track whether the current image day or video day has already been
     * placed in dates.
     */
    private boolean isAdded;
    /**
     * Per-day groups with images and videos together, built by fn_combine and flattened into
     * arrayListdatess.
     */
    public static ArrayList<ModelDates> dates = new ArrayList<>();

    boolean isChangedStorage = false;
    /**
     * Number of ModelContentItem entries written to arrayListdatess; headers and the ad entry are
     * not counted.
     */
    public static int counts;
    /**
     * Flat output list: a ModelHeader per day, then one ModelContentItem per file of that day,
     * with one AdItem after the first day.
     */
    public static ArrayList<ListItems> arrayListdatess=new ArrayList<>();
    public static ArrayList<ModelDates> imagesDates=new ArrayList<>();
    public static ArrayList<ModelDates> videoDates=new ArrayList<>();
    public static ArrayList<Packaage> packages = new ArrayList<>();
    /**
     * Day strings in the order new image groups were created.
     */
    ArrayList<String> imageDatess=new ArrayList<>();
    /**
     * Day strings in the order new video groups were created, so videoDatess.get(i) is the day of
     * videoDates.get(i); fn_combine depends on that alignment.
     */
    ArrayList<String> videoDatess=new ArrayList<>();
Context context;
/**
 * Insert index written by positionget and by the match loop in fn_combine, then read when a
 * video-only day is inserted.
 */
int position = 0;
    public AsyncTaskGetPhotoAndVideo(Context context) {
        this.context=context;

    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The statics are reset first so a previous run's groups and count do not carry over;
        // fn_combine must run last because it reads both per-day lists.
        counts=0;
        imagesDates = new ArrayList<>();
        videoDates = new ArrayList<>();
        dates = new ArrayList<>();
        arrayListdatess = new ArrayList<>();
        fn_imagespath();

        fn_videospath();
        fn_combine();

        return null;
    }

    @Override
    protected void onPostExecute(Void voids) {
        for (int i = 0; i < arrayListdatess.size(); i++) {
        }
        // The results stay in the static lists; this callback only writes a log line.
        Log.d("gallary", "onPostExecute: updated");
    }

    /**
     * Builds imagesDates, one ModelDates per day, by walking the image rows and either appending
     * to that day's group or starting a new one.
     */
    public ArrayList<ModelDates> fn_imagespath()   {
        imagesDates.clear();
        Uri allImagesuri = Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {Images.Media.DATA, Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATE_TAKEN,
                Images.Media.DATE_MODIFIED, Images.Media.SIZE, Images.Media.DISPLAY_NAME};
        // Rows come newest first by DATE_TAKEN, so new day groups are created in descending day
        // order.
        Cursor cursor = context.getContentResolver().query(allImagesuri, projection, null, null, Images.Media.DATE_TAKEN + " DESC");
        int datacolumn = cursor.getColumnIndexOrThrow(Images.Media.DATA);
        int folder = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME);
        int datee = cursor.getColumnIndexOrThrow(Images.Media.DATE_TAKEN);
        int last_modified = cursor.getColumnIndexOrThrow(Images.Media.DATE_MODIFIED);
        int titles = cursor.getColumnIndexOrThrow(Images.Media.DISPLAY_NAME);

        int sizes = cursor.getColumnIndexOrThrow(Images.Media.SIZE);
        int k=0;

        while (cursor.moveToNext()) {
            // Rows with no date taken are skipped entirely, because they cannot be assigned to a
            // day.
            if (cursor.getString(datee) != null) {
                String absoluteImagePath = cursor.getString(datacolumn);
                String date_modified = cursor.getString(last_modified);
                String title = cursor.getString(titles);
                String size = cursor.getString(sizes);
                // When MediaStore has no size, the file on disk supplies both the length in bytes
                // and File.lastModified in milliseconds, whereas MediaStore's DATE_MODIFIED is in
                // seconds.
                if (size == null){
                    File file=new File(absoluteImagePath);
                    size = String.valueOf(file.length());
                    date_modified = String.valueOf(file.lastModified());
                }

                String timestamp = cursor.getString(datee);
                // DATE_TAKEN is milliseconds since the epoch. Formatting it with the device's
                // default time zone sets where one day ends and the next begins.
                String formattedDate = getDate(Long.parseLong(cursor.getString(datee)), "dd/MM/yyyy");

                // Linear scan for a group whose day string equals this row's; on a hit, k keeps
                // that group's index.
                for (int i = 0; i < imagesDates.size(); i++) {
                    if (imagesDates.get(i).getDate().equals(formattedDate)) {
                        boolean_folder = true;
                        k = i;
                        break;
                    } else {
                        boolean_folder = false;
                    }
                }

                if (boolean_folder) {

                    // Paths containing .gaVault are left out of the grouped results.
                    if(!absoluteImagePath.contains(".gaVault"))
                    {
                    ArrayList<String> al_imagePath = new ArrayList<>();
                    ArrayList<String> al_lastModified = new ArrayList<>();
                    ArrayList<String> al_title = new ArrayList<>();
                    ArrayList<String> al_size = new ArrayList<>();

                    // Each list is rebuilt as the old contents plus the new entry, so all four
                    // lists grow together and index j in each one refers to the same file.
                    al_imagePath.addAll(imagesDates.get(k).getAl_imagepath());
                    al_imagePath.add(absoluteImagePath);

                    al_lastModified.addAll(imagesDates.get(k).getLast_modified());
                    al_lastModified.add(date_modified);

                    al_title.addAll(imagesDates.get(k).getTitle());
                    al_title.add(title);

                    al_size.addAll(imagesDates.get(k).getSize());
                    al_size.add(size);

                    imagesDates.get(k).setAl_imagepath(al_imagePath);
                    imagesDates.get(k).setLast_modified(al_lastModified);
                    imagesDates.get(k).setTitle(al_title);
                    imagesDates.get(k).setSize(al_size);
                }
                } else {

                    // Vault paths are only logged here; the next check keeps them out of the new
                    // group.
                    if(absoluteImagePath.contains(".gaVault"))
                    {
                        Log.d("vault", "fn_imagespath: "+absoluteImagePath);
                    }

                    if(!absoluteImagePath.contains(".gaVault")) {
                        ArrayList<String> al_imagePath = new ArrayList<>();
                        ArrayList<String> al_lastModified = new ArrayList<>();
                        ArrayList<String> al_title = new ArrayList<>();
                        ArrayList<String> al_size = new ArrayList<>();

                        al_imagePath.add(absoluteImagePath);
                        al_lastModified.add(date_modified);
                        al_title.add(title);
                        al_size.add(size);

                        ModelDates modelImages = new ModelDates();

                        modelImages.setDate(formattedDate);
                        modelImages.setAl_imagepath(al_imagePath);
                        modelImages.setLast_modified(al_lastModified);
                        modelImages.setTitle(al_title);
                        modelImages.setSize(al_size);

                        // The day string is recorded in imageDatess together with the new group.
                        imageDatess.add(formattedDate);
                        Log.d("image_datee", "fn_imagespath: "+formattedDate);

                        imagesDates.add(modelImages);

                    }

                }

            }
        }
        cursor.close();


        // Returns the static list itself, which doInBackground also keeps.
        return imagesDates;
    }

    /**
     * Builds videoDates the same way fn_imagespath builds imagesDates, but without the .gaVault
     * filter.
     */
    public ArrayList<ModelDates> fn_videospath() {
        videoDates.clear();
        Uri allVideosuri = Video.Media.EXTERNAL_CONTENT_URI;
        // Images.Media.SIZE and DISPLAY_NAME are MediaColumns names, which the video table shares.
        String[] projection = {Video.Media.DATA, Video.Media.BUCKET_DISPLAY_NAME, Video.Media.DATE_TAKEN,
                Video.Media.DATE_MODIFIED, Images.Media.SIZE, Images.Media.DISPLAY_NAME};

        Cursor cursor = context.getContentResolver().query(allVideosuri, projection, null, null, Video.Media.DATE_TAKEN + " DESC");
        int datacolumn = cursor.getColumnIndexOrThrow(Video.Media.DATA);
        int folder = cursor.getColumnIndexOrThrow(Video.Media.BUCKET_DISPLAY_NAME);
        int datee = cursor.getColumnIndexOrThrow(Video.Media.DATE_TAKEN);
        int last_modified = cursor.getColumnIndexOrThrow(Video.Media.DATE_MODIFIED);
        int titles = cursor.getColumnIndexOrThrow(Images.Media.DISPLAY_NAME);

        int sizes = cursor.getColumnIndexOrThrow(Images.Media.SIZE);

        int k = 0;

        while (cursor.moveToNext()) {

            if (cursor.getString(datee) != null) {

                String absoluteImagePath = cursor.getString(datacolumn);
                String date_modified = cursor.getString(last_modified);
                String title = cursor.getString(titles);
                String size = cursor.getString(sizes);

                if (size == null){
                    File file=new File(absoluteImagePath);
                    size = String.valueOf(file.length());
                    date_modified = String.valueOf(file.lastModified());
                }

                // Same millisecond-to-day conversion as for images, so day strings from the two
                // lists can be compared.
                String formattedDate = getDate(Long.parseLong(cursor.getString(datee)), "dd/MM/yyyy");
                for (int i = 0; i < videoDates.size(); i++) {
                    if (videoDates.get(i).getDate().equals(formattedDate)) {
                        boolean_folder1 = true;
                        k = i;
                        break;
                    } else {
                        boolean_folder1 = false;
                    }
                }

                if (boolean_folder1) {

                    ArrayList<String> video_item1 = new ArrayList<>();
                    ArrayList<String> al_lastModifedVideo = new ArrayList<>();
                    ArrayList<String> titleVideo = new ArrayList<>();
                    ArrayList<String> sizeVideo = new ArrayList<>();

                    video_item1.addAll(videoDates.get(k).getAl_imagepath());
                    video_item1.add(absoluteImagePath);

                    al_lastModifedVideo.addAll(videoDates.get(k).getLast_modified());
                    al_lastModifedVideo.add(date_modified);

                    titleVideo.addAll(videoDates.get(k).getTitle());
                    titleVideo.add(title);

                    sizeVideo.addAll(videoDates.get(k).getSize());
                    sizeVideo.add(size);

                    videoDates.get(k).setAl_imagepath(video_item1);
                    videoDates.get(k).setLast_modified(al_lastModifedVideo);
                    videoDates.get(k).setTitle(titleVideo);
                    videoDates.get(k).setSize(sizeVideo);

                } else {

                    ArrayList<String> video_item2 = new ArrayList<>();
                    ArrayList<String> last_modified2 = new ArrayList<>();
                    ArrayList<String> title2 = new ArrayList<>();
                    ArrayList<String> size2 = new ArrayList<>();

                    video_item2.add(absoluteImagePath);
                    last_modified2.add(date_modified);
                    title2.add(title);
                    size2.add(size);


                    ModelDates modelImages2 = new ModelDates();
                    modelImages2.setDate(formattedDate);
                    modelImages2.setAl_imagepath(video_item2);

                    modelImages2.setLast_modified(last_modified2);
                    modelImages2.setTitle(title2);
                    modelImages2.setSize(size2);

                    // videoDatess is appended in the same step as videoDates, which keeps their
                    // indexes aligned.
                    videoDatess.add(formattedDate);
                    Log.d("video_datee", "fn_imagespath: "+formattedDate);

                    videoDates.add(modelImages2);
                }

            }
        }

        cursor.close();

        return videoDates;
    }

    /**
     * Formats an epoch-millisecond time with the given pattern, using the device's default time
     * zone and locale.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Fills dates from the two per-day lists, then flattens dates into arrayListdatess.
     */
    private void fn_combine() {

        dates.clear();

        // When both lists are empty nothing is built, and arrayListdatess stays the empty list
        // created in doInBackground.
        if (imagesDates.size() > 0 || videoDates.size() > 0) {

            for (int i = 0; i < imagesDates.size(); i++) {

                isAdded = false;

                if (videoDates.size() > 0) {

                    for (int j = 0; j < videoDates.size(); j++) {

                        // A day that has both kinds gets a new merged group, with that day's image
                        // entries first and its video entries after them.
                        if (imagesDates.get(i).getDate().equals(videoDates.get(j).getDate())) {

                            ModelDates modelAllMedia = new ModelDates();

                            ArrayList<String> al_all_medias = new ArrayList<>();
                            ArrayList<String> last__medias = new ArrayList<>();
                            ArrayList<String> titlelist = new ArrayList<>();
                            ArrayList<String> sizelist = new ArrayList<>();

                            al_all_medias.addAll(imagesDates.get(i).getAl_imagepath());
                            al_all_medias.addAll(videoDates.get(j).getAl_imagepath());

                            last__medias.addAll(imagesDates.get(i).getLast_modified());
                            last__medias.addAll(videoDates.get(j).getLast_modified());

                            titlelist.addAll(imagesDates.get(i).getTitle());
                            titlelist.addAll(videoDates.get(j).getTitle());

                            sizelist.addAll(imagesDates.get(i).getSize());
                            sizelist.addAll(videoDates.get(j).getSize());

                            modelAllMedia.setAl_imagepath(al_all_medias);
                            modelAllMedia.setLast_modified(last__medias);
                            modelAllMedia.setTitle(titlelist);
                            modelAllMedia.setSize(sizelist);
                            modelAllMedia.setDate(imagesDates.get(i).getDate());

                            dates.add(modelAllMedia);

                            isAdded = true;

                        } else {

                            // If no video day matched by the final j, the image group is added
                            // unchanged, as the same object.
                            if (!isAdded && j == videoDates.size() - 1) {

                                dates.add(imagesDates.get(i));

                                isAdded = true;

                            }
                        }
                    }
                } else {
                    // With no videos at all, each image group is copied over in order.
                    dates.add(imagesDates.get(i));
                }
            }



            // Second pass: every video day not already in dates (because it has no images) is
            // inserted in date order.
            for (int i = 0; i < videoDatess.size(); i++) {
                isAdded = false;
                Log.d("videodatess", "fn_combine: "+videoDatess.get(i));
                for (int j = 0; j < dates.size(); j++) {
                    Log.d("datessss", "fn_combine: "+dates.get(j).getDate());
                    if (videoDatess.get(i).equals(dates.get(j).getDate())) {
                        isAdded = true;
                        position = j;
                        break;

                    } else {
                        isAdded = false;
                    }
                }

                // positionget scans from index 0 and leaves the slot in position. It uses
                // videoDates.get(i), which only works because videoDatess and videoDates share
                // indexes.
                if (!isAdded) {
                    Log.d("position", "fn_combine: "+position);
                    positionget(0,videoDatess.get(i));
                    dates.add(position,videoDates.get(i));
                }
            }


            if (dates.size() > 0) {
                arrayListdatess.clear();
                // Flattens each day into a header followed by its files, taking index j from each
                // of the four parallel lists.
                for (int i = 0; i < dates.size(); i++) {
                    ModelDates allMediaModel = dates.get(i);
                    ModelHeader headerModel = new ModelHeader();
                    headerModel.setDate(allMediaModel.getDate());

                    arrayListdatess.add(headerModel);

                    for (int j = 0; j < allMediaModel.getAl_imagepath().size(); j++) {
                        ModelContentItem contentModel = new ModelContentItem();
                        contentModel.setAl_imagepath(allMediaModel.getAl_imagepath().get(j));
                        contentModel.setLast_modified(allMediaModel.getLast_modified().get(j));
                        contentModel.setTitle(allMediaModel.getTitle().get(j));
                        contentModel.setSize(allMediaModel.getSize().get(j));
                        arrayListdatess.add(contentModel);
                        counts=counts+1;

                    }
                    // Only one ad entry is added, right after the first day's items.
                    if(i==0) {

                        AdItem adsModel = new AdItem();
                        arrayListdatess.add(adsModel);
                    }
                }
            }
        }
    }

    /**
     * Sets position to the index where a new day string fits between neighbouring groups, assuming
     * dates runs newest to oldest. If dates is empty the loop does not run and position keeps its
     * earlier value.
     */
    private void positionget(int start, String date) {
        Log.d("post", "positionget: ");
        for (int j = start; j < dates.size(); j++) {

            int next = j + 1;

            if (next >= dates.size())
            {
                // no two dates enclose the new date: it goes after the last one if older, else at the top
                try {
                    SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                    // Example: groups for days 5 and 1 of a month and a new day 0 of that month:
                    // the pair check fails, and the last group is reached at j = 1; day 0 is
                    // before day 1, so position = 2 (the end). A day later than the last group
                    // gets 0 instead.
                    position = input.parse(date).before(input.parse(dates.get(j).getDate())) ? next : 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }

            else {

                String previousDates = dates.get(j).getDate();

                String nextDates = dates.get(next).getDate();

                SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                Date pasts = null;
                Date nextss = null;
                Date ins = null;
                try {
                    pasts = input.parse(previousDates);    // parse input
                    nextss = input.parse(nextDates);    // nextss input
                    ins = input.parse(date);    // in input
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Example: groups for days 5 and 1 of a month and a new day 3: at j = 0, day 3 is
                // before day 5 and after day 1, so position = 1. Equal days never match here
                // because of the strict comparisons.
                if( ins.before(pasts) && ins.after(nextss) ){
                    position = next;
                    break;
                }

            }
        }
    }

    /**
     * Starts the task only when passed true; an AsyncTask instance can run only once, so a second
     * call on the same instance throws IllegalStateException.
     */
    public void setChangedStorage(boolean isChangedStorage) {

        if (isChangedStorage) {
            this.execute();
        }

    }
}
