/*
 * Scans the device's MediaStore images and then its videos on a background thread, turns each
 * item's latitude and longitude into a place name with the Geocoder, stores items not yet in the
 * location database, and groups them into per-city folders in LocationWiseActivity's static folder
 * list. onPreExecute first reloads that list from the database (except on a first run), so the
 * scan appends to existing cities. doInBackground then walks images, then videos, and finally
 * drops database rows whose files MediaStore no longer lists. onProgressUpdate refreshes the
 * adapter from a snapshot at each nonzero multiple of 50 in the static counter. onPostExecute,
 * also reached through onCancelled, reloads from the database and resets the activity's refresh
 * state.
 */
package mahi.photo.gallerystudio.CommomData;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import syrevex.github.io.ananas.editimage.fragment.paint.PaintFragment;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mahi.photo.gallerystudio.Activity.LocationWiseActivity;
import mahi.photo.gallerystudio.Activity.MainActivity;
import mahi.photo.gallerystudio.Model.LocationWiseFolder;
import mahi.photo.gallerystudio.Model.ModelLocationImages;
import mahi.photo.gallerystudio.Model.ModelLocationsAlbums;

public class AsyncTaskGetLocations extends AsyncTask<Void,Integer, Void> {
    /**
     * Set by the city lookup in each scan loop. When the folder list holds no folder with a city,
     * it keeps the value from the previous item.
     */
    private boolean cityFound;
    private boolean isAdded;
    /**
     * Opened in the constructor and used by both the UI-thread callbacks and the scan thread.
     */
    DBLocationImage dbManager;
    /**
     * Buffer that the UI thread refills from the snapshot before it hands the folders to the
     * adapter.
     */
    public ArrayList<ModelLocationsAlbums> locationAlbums = new ArrayList<>();
    /**
     * Gets only items appended to an already existing city folder during this run. Items that
     * start a new folder are not added here.
     */
    public ArrayList<ModelLocationImages> loactionImages = new ArrayList<>();
    /** The folders as the scan last left them, copied on the scan's thread for the progress updates. */
    volatile ArrayList<ModelLocationsAlbums> scanned;
    /**
     * Written by getAddress. city is reset to null before each lookup, and an item is used only
     * when city came back non-null, so area, state and country always come from that same
     * successful lookup.
     */
    String area,city,state,country,URL,locationAddress;
    Activity context;
    /**
     * Static, so it carries over between runs. Each new located item adds one, a new folder adds
     * one more, and the city lookup resets it to 0 whenever it compares against a folder of
     * another city.
     */
    public static int  counts = 0;
    /**
     * Every MediaStore path seen in this run, images and videos, including skipped ones.
     * checkDeleted relies on it.
     */
    ArrayList<String> paths = new ArrayList<String>();
    public AsyncTaskGetLocations(Activity activity){
        context = activity;
        dbManager = new DBLocationImage(activity);
        dbManager.open();
    }


    /**
     * Runs on the UI thread before the scan.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("get location", "onPreExecute: start");
        // On a later run, the static list is replaced by the database's cities. Each folder is
        // then given its stored media so the scan appends new items after them.
        if(!MainActivity.isFirstTime) {
            LocationWiseActivity.arrayListFolders.clear();
            ArrayList<LocationWiseFolder> folders = dbManager.getAllCities();
            LocationWiseActivity.arrayListFolders.addAll(folders);
            if (LocationWiseActivity.arrayListFolders.size()>0){
                for (int i=0;i<LocationWiseActivity.arrayListFolders.size();i++){
                    if (LocationWiseActivity.arrayListFolders.get(i) instanceof LocationWiseFolder){
                        LocationWiseFolder locationWiseFolder = (LocationWiseFolder) LocationWiseActivity.arrayListFolders.get(i);
                        Log.d("images", "onPreExecute: "+new Gson().toJson(dbManager.getMediaOfCity(locationWiseFolder.getCity())));
                        locationWiseFolder.setImages(dbManager.getMediaOfCity(locationWiseFolder.getCity()));
                        LocationWiseActivity.arrayListFolders.set(i,locationWiseFolder);
                    }
                }
            }
            // The adapter is refreshed only if the activity has already created it.
            if (LocationWiseActivity.locationAdapter!=null){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LocationWiseActivity.locationAdapter.filterNewData(LocationWiseActivity.arrayListFolders);
                    }
                });
            }
        }

    }

    @Override
    protected Void doInBackground(Void... voids) {
        // getImages also clears paths, so it must run before getVideos. The other order would wipe
        // the image paths, and checkDeleted would then delete every stored image.
        loactionImages = new ArrayList<>();
        // Starts the snapshot with the loaded folders so a progress update fired before any new
        // item still has a list to copy.
        scanned = new ArrayList<>(LocationWiseActivity.arrayListFolders);
        getImages();
        getVideos();
        // a cancelled scan has not seen every path, so it deletes none
        if (!isCancelled()) {
            checkDeleted();
        }
        return null;
    }

    /**
     * Deletes each stored row whose path MediaStore did not list in this run, unless the path
     * contains "hidden". For example, with /a.jpg and /b.jpg stored and only /a.jpg scanned,
     * /b.jpg's row is removed. paths.contains is a linear search, so the cost grows with stored
     * rows times scanned paths.
     */
    private void checkDeleted() {
        ArrayList<String> list = dbManager.getAllPaths();
        for (int i=0;i<list.size();i++){
            if (!paths.contains(list.get(i))){
                if (!list.get(i).contains("hidden"))
                dbManager.deleteMediaByPath(list.get(i));

            }
        }
    }


    /**
     * Runs on the UI thread after the scan. On a later run it rebuilds the folders from the
     * database, and unlike onPreExecute it does not load their media.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (!MainActivity.isFirstTime) {
            LocationWiseActivity.arrayListFolders.clear();
            ArrayList<LocationWiseFolder> folders = dbManager.getAllCities();
            LocationWiseActivity.arrayListFolders.addAll(folders);
        }
        LocationWiseActivity.locationAdapter.filterNewData(LocationWiseActivity.arrayListFolders);
        // Saves the first-run flag so that the next run takes the reload path in onPreExecute and
        // here.
        if (MainActivity.isFirstTime){
            MainActivity.isFirstTime = false;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("is_first_time_gallerylotus", false);
            editor.apply();
        }
        LocationWiseActivity.swipeRefreshLayout.setRefreshing(false);
        if (DBLocationImage.isChanged){
            DBLocationImage.isChanged = false;
        }
        // Cleared here; each scan loop sets it to true when it meets a new located item.
        LocationWiseActivity.isTaskRunning = false;
    }

    /**
     * Same walk as getImages, but over the video table. It stores date modified instead of date
     * taken and tags rows "vid".
     */
    private void getVideos() {

        Uri uri;
        Cursor cur;
        int latitude = 0, longitude = 0;
        int folderIndex = 0;
        int data, ids, bucket_id, bucket, date_modified, name,size;
        int id;
        String bucketId, path, displayName,sizes;
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,MediaStore.Images.Media.SIZE};
        // Newest first, so the first item geocoded for a new city becomes that folder's cover.
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        cur = this.context.getContentResolver().query(uri, columns, null, null, orderBy);
        data = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        ids = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        bucket = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        date_modified = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
        name = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        bucket_id = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
        latitude = cur.getColumnIndex("latitude");
        longitude = cur.getColumnIndex("longitude");
        size = cur.getColumnIndex(MediaStore.Images.Media.SIZE);

        // Cancellation stops the walk between items; the cursor is still closed after the loop.
        while (cur.moveToNext() && !isCancelled()) {
            id = cur.getInt(ids);
            path = cur.getString(data);
            // A row for this path in the database means the item was stored by an earlier scan,
            // which leaves storedPath non-empty.
            Cursor cursor = dbManager.getMediaInfo(path);
            String storedPath = "";
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                 storedPath = cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
            }
            cursor.close();
            // The path is recorded before the skip test, so skipped items still count as present
            // for checkDeleted.
            paths.add(path);
            // skip media without location, media already stored and media of the vault
            if ((cur.getString(latitude) == null)||(cur.getString(longitude) == null) || !storedPath.isEmpty() ||path.contains(".gaVault") ) {
                Log.d("counts", "getVideos: "+counts);
                publishProgress(counts);
                continue;
            }
            LocationWiseActivity.isTaskRunning = true;

            // Counted before geocoding, so an item whose place cannot be named still raises the
            // counter.
            counts = counts +1;
            sizes = cur.getString(size);
            // Falls back to the file's length on disk, which File.length reports as 0 for a
            // missing file.
            if (sizes == null){
                sizes = String.valueOf(new File(path).length());
            }
            displayName = cur.getString(name);
            double lon = cur.getDouble(longitude);
            double lat = cur.getDouble(latitude);
            city = null;
            // A zero in either coordinate means no lookup. For example, lat 0 with lon 10 leaves
            // city null, and the item is skipped.
            if (lon != 0 && lat != 0) {
                getAddress(lat, lon);
            }
            // a place the geocoder could not name is left for a later scan
            if (city == null) {
                continue;
            }

            bucketId = cur.getString(bucket_id);
            // look for an existing album of the same city
            for (int k = 0; k < LocationWiseActivity.arrayListFolders.size(); k++) {
                if (LocationWiseActivity.arrayListFolders.get(k).getCity() == null) {
                    continue;
                }

                if (!LocationWiseActivity.arrayListFolders.get(k).getCity().equals(city)) {
                    cityFound = false;
                    counts = 0;
                } else {
                    cityFound = true;
                    folderIndex = k;
                    break;
                }
            }

            // The row is written before the in-memory folders change, so the database has the item
            // even if the folder update below does nothing.
            dbManager.insert(id, displayName, path, sizes, cur
                    .getString(bucket), cur
                    .getString(bucket_id), new File(path).getParentFile().getAbsolutePath(), area, city, state, country, cur.getString(date_modified), "vid");
            if (cityFound) {
                // Reached only when cityFound still holds a stale true while the list is empty;
                // the item is then only logged.
                if (LocationWiseActivity.arrayListFolders.size() == 0) {
                    Log.d(PaintFragment.TAG, "getImages: 0");
                } else {
                    LocationWiseFolder folder = (LocationWiseFolder) LocationWiseActivity.arrayListFolders.get(folderIndex);

                    ArrayList<ModelLocationImages> folderImages = new ArrayList<>();
                    ModelLocationImages locationImage = new ModelLocationImages();
                    locationImage.setCity(city);
                    locationImage.setArea(area != null ? area : "");
                    locationImage.setCountry(country);
                    locationImage.setState(state != null ? state : "");

                    locationImage.setChecked(false);

                    locationImage.setDate(cur.getString(date_modified));

                    locationImage.setFolder(cur.getString(bucket));
                    locationImage.setFolderId(cur.getString(bucket_id));
                    locationImage.setPath(path);
                    locationImage.setId(id);
                    locationImage.setFolderPath(new File(path).getParentFile().getAbsolutePath());
                    locationImage.setTitle(displayName);
                    // A new list with the old images plus this one replaces the folder's list. If
                    // the folder has no list, the item is left out of the folder but still goes
                    // into loactionImages.
                    if (folder.getImages() != null) {
                        Log.d("images_size", "getImages: " + folder.getImages().size());
                        folderImages.addAll(folder.getImages());
                        folderImages.add(locationImage);
                        folder.setImages(folderImages);
                    }
                    loactionImages.add(locationImage);

                    LocationWiseActivity.arrayListFolders.set(folderIndex, folder);
                }
            } else {
                // A new city gets a folder whose only image and cover is this item.
                ArrayList<ModelLocationImages> folderImages = new ArrayList<>();
                LocationWiseFolder newFolder = new LocationWiseFolder();
                ModelLocationImages locationImage = new ModelLocationImages();
                newFolder.setCity(city);
                locationImage.setCity(city);
                locationImage.setArea(area != null ? area : "");
                locationImage.setCountry(country);
                locationImage.setState(state != null ? state : "");
                locationImage.setChecked(false);

                locationImage.setDate(cur.getString(date_modified));
                locationImage.setFolder(cur.getString(bucket));
                locationImage.setFolderId(cur.getString(bucket_id));
                locationImage.setPath(path);

                locationImage.setFolderPath(new File(path).getParentFile().getAbsolutePath());
                locationImage.setTitle(displayName);
                locationImage.setId(id);
                folderImages.add(locationImage);
                newFolder.setImages(folderImages);
                newFolder.setChecked(false);
                newFolder.setCover(path);
                // Second increment for the same item, so starting a folder adds 2 to the counter
                // in total.
                counts = counts + 1;

                LocationWiseActivity.arrayListFolders.add(newFolder);
            }
            Log.d("counts", "getVideos: "+counts);
            // Copied after each change and published through the volatile field, so the UI
            // runnable reads a list that the scan thread no longer grows. The copy is shallow:
            // folder objects are shared.
            scanned = new ArrayList<>(LocationWiseActivity.arrayListFolders);
            publishProgress(counts);
        }

        cur.close();
    }

    /**
     * Runs first in each scan, so it resets the per-run path and item lists. Rows it stores are
     * tagged "img" and carry the date taken.
     */
    private void getImages() {
        paths.clear();
        loactionImages.clear();
        Uri uri;
        Cursor cur;
        int latitude = 0, longitude = 0;
        int folderIndex = 0;
        int data, ids, bucket_id, bucket, date_taken, name, size;
        int id;
        String path, displayName,sizes;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,MediaStore.Images.Media.SIZE};
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        cur = this.context.getContentResolver().query(uri, columns, null, null, orderBy);
        data = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        ids = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        bucket = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        date_taken = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
        name = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        bucket_id = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
        latitude = cur.getColumnIndex("latitude");
        longitude = cur.getColumnIndex("longitude");
        size = cur.getColumnIndex(MediaStore.Images.Media.SIZE);

        while (cur.moveToNext() && !isCancelled()) {
            id = cur.getInt(ids);
            path = cur.getString(data);
            Cursor cursor = dbManager.getMediaInfo(path);
            String storedPath = "";
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                storedPath = cursor.getString(cursor.getColumnIndex(DBHelperLocation.COLUMN_MEDIA_PATH));
            }
            cursor.close();
            // Recorded before the skip test so checkDeleted keeps rows for located, stored and
            // vault items alike.
            paths.add(path);
            // skip media without location, media already stored and media of the vault
            if ((cur.getString(latitude) == null)||(cur.getString(longitude) == null) || !storedPath.isEmpty() ||path.contains(".gaVault") ) {
                publishProgress(counts);
                continue;
            }

            LocationWiseActivity.isTaskRunning = true;

            // Counted before geocoding, so an unnamed place still raises the counter.
            counts = counts +1;
            displayName = cur.getString(name);

            sizes = cur.getString(size);
            if (sizes == null){
                sizes = String.valueOf(new File(path).length());
            }
            double lon = cur.getDouble(longitude);
            double lat = cur.getDouble(latitude);
            city = null;
            // Either coordinate being exactly zero skips the lookup and leaves city null.
            if (lon != 0 && lat != 0) {
                getAddress(lat, lon);
            }
            // a place the geocoder could not name is left for a later scan
            if (city == null) {
                continue;
            }

            // look for an existing album of the same city
            for (int k = 0; k < LocationWiseActivity.arrayListFolders.size(); k++) {
                if (LocationWiseActivity.arrayListFolders.get(k).getCity() == null) {
                    continue;
                }

                if (!LocationWiseActivity.arrayListFolders.get(k).getCity().equals(city)) {
                    cityFound = false;
                    counts = 0;
                } else {
                    cityFound = true;
                    folderIndex = k;
                    break;
                }
            }


            // Stored before the folder list is updated, with the date taken as the item's date.
            dbManager.insert(id, displayName, path, sizes, cur
                    .getString(bucket), cur
                    .getString(bucket_id), new File(path).getParentFile().getAbsolutePath(), area, city, state, country, cur.getString(date_taken), "img");

            if (cityFound) {

                if (LocationWiseActivity.arrayListFolders.size() == 0) {
                    Log.d(PaintFragment.TAG, "getImages: 0");

                } else {
                    LocationWiseFolder folder = (LocationWiseFolder) LocationWiseActivity.arrayListFolders.get(folderIndex);

                    ArrayList<ModelLocationImages> folderImages = new ArrayList<>();
                    ModelLocationImages locationImage = new ModelLocationImages();
                    locationImage.setCity(city);
                    locationImage.setArea(area != null ? area : "");
                    locationImage.setCountry(country);
                    locationImage.setState(state != null ? state : "");

                    locationImage.setChecked(false);
                    locationImage.setDate(cur.getString(date_taken));

                    locationImage.setFolder(cur.getString(bucket));
                    locationImage.setFolderId(cur.getString(bucket_id));
                    locationImage.setPath(path);

                    locationImage.setFolderPath(new File(path).getParentFile().getAbsolutePath());
                    locationImage.setTitle(displayName);
                    locationImage.setId(id);
                    // The folder's list is replaced by a copy with this item appended; a folder
                    // without a list does not get the item.
                    if (folder.getImages() != null) {
                        Log.d("images_size", "getImages: " + folder.getImages().size());
                        folderImages.addAll(folder.getImages());
                        folderImages.add(locationImage);
                        folder.setImages(folderImages);
                    }
                    loactionImages.add(locationImage);
                    LocationWiseActivity.arrayListFolders.set(folderIndex, folder);
                }
            } else {
                ArrayList<ModelLocationImages> folderImages = new ArrayList<>();
                LocationWiseFolder newFolder = new LocationWiseFolder();
                ModelLocationImages locationImage = new ModelLocationImages();
                newFolder.setCity(city);
                locationImage.setCity(city);
                locationImage.setArea(area != null ? area : "");
                locationImage.setCountry(country);
                locationImage.setState(state != null ? state : "");
                locationImage.setChecked(false);

                locationImage.setDate(cur.getString(date_taken));

                locationImage.setFolder(cur.getString(bucket));
                locationImage.setFolderId(cur.getString(bucket_id));
                locationImage.setPath(path);
                locationImage.setFolderPath(new File(path).getParentFile().getAbsolutePath());
                locationImage.setTitle(displayName);
                locationImage.setId(id);
                folderImages.add(locationImage);
                newFolder.setImages(folderImages);
                newFolder.setChecked(false);
                // Second increment for this item, so a new folder moves the counter by 2.
                counts = counts + 1;
                newFolder.setCover(path);
                LocationWiseActivity.arrayListFolders.add(newFolder);

            }
            // Fresh shallow snapshot for onProgressUpdate after each change to the folder list.
            scanned = new ArrayList<>(LocationWiseActivity.arrayListFolders);
            publishProgress(counts);

        }

        cur.close();
    }

    /**
     * Calls the Geocoder synchronously, so it belongs on the scan thread, and it uses only the
     * first result. If no result comes back or an IOException is thrown, no field changes and the
     * caller's null city stays null.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder addresss = new StringBuilder();
                for (int ii = 0; ii < address.getMaxAddressLineIndex(); ii++) {
                    addresss.append(address.getAddressLine(ii)).append("\n");
                }
                // area falls back from sub-locality to feature name to thoroughfare, and the last
                // of these may itself be null.
                if (address.getSubLocality() != null)
                    area = address.getSubLocality();
                else {
                    if (address.getFeatureName()!=null)
                        area = address.getFeatureName();
                    else
                        area = address.getThoroughfare();
                }

                // city falls back from locality to admin area to country name. For example, an
                // address with no locality and admin area X gets both city and state X.
                if (address.getLocality() != null)
                    city = address.getLocality();
                else {
                    if (address.getAdminArea()!= null)
                        city =address.getAdminArea();
                    else
                        city =address.getCountryName();
                }

                state = address.getAdminArea();
                country = address.getCountryName();
                Log.d("address", "getAddress: " + addresss.append(address.getAddressLine(0)).append("\n")
                        .append(address.getSubLocality()).append("\n")
                        .append(address.getLocality()).append("\n")
                        .append(address.getAdminArea()).append("\n")
                        .append(address.getSubAdminArea()).append("\n")
                        .append(address.getPostalCode()).append("\n")
                        .append(address.getCountryName()));
            }

        } catch (IOException e) {
            Log.e("Geocoder", "Unable connect to Geocoder", e);
        }
    }

    public ArrayList<ModelLocationImages> getLoactionImages() {
        return loactionImages;
    }

    /**
     * Allows network work on the calling thread's policy, then resolves a host name. Because an
     * InetAddress never equals a String, it returns true whenever the lookup does not throw, and
     * false on any exception.
     */
    public boolean isInternetAvailable() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !ipAddr.equals("");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the UI thread. It refreshes only at nonzero multiples of 50: a value of 50 or 100
     * refreshes, while 0 or 49 does nothing.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (values[0] != 0 &&values[0] % 50 == 0){
            Log.d("update", "onProgressUpdate: "+ values[0]);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Refills the reused buffer from the latest snapshot so the adapter never gets
                    // the list the scan thread is still changing.
                    locationAlbums.clear();
                    locationAlbums.addAll(scanned);
                    LocationWiseActivity.locationAdapter.filterNewData(locationAlbums);
                }
            });
        }

    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so it calls onPostExecute
     * itself to reload the folders and reset the activity's refresh state.
     */
    @Override
    protected void onCancelled() {
        Toast.makeText(context, "Open door request cancelled!", Toast.LENGTH_SHORT).show();
        onPostExecute(null);
    }
}
