/*
 * Shows the device's image folders in a two-column grid. On first visit, on a forced update or on
 * swipe-to-refresh, a background task queries every external image from the media store and groups
 * the rows by directory into folder models holding a cover picture and a pic count. It fills the
 * shared GlobalFun.ImagesFolderArrayList, sorts by count when asked, and then rebuilds the adapter
 * on the main thread. The adapter shows each folder's cover, name and count, and a "new" label
 * when its bucket id appears in GlobalFun.NEW_ARRAYLIST. Tapping a cover opens
 * AlbumFolderShowActivity.
 */
package mahi.photo.gallerystudio.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mahi.photo.gallerystudio.Activity.AlbumFolderShowActivity;
import mahi.photo.gallerystudio.Activity.MainActivity;
import mahi.photo.gallerystudio.CommomData.CustomViews.BubbleTextGetter;
import mahi.photo.gallerystudio.CommomData.CustomViews.RecyclerFastScroller;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.ItemOffsetDecoration;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelImageFolder;
import mahi.photo.gallerystudio.R;

public class AlbumImageFragment extends Fragment {
    Activity activity;
    /**
     * Static, so it outlives one fragment instance; loadAdapter replaces it on each load.
     */
    public static ImageFolderAdapter imageFolderAdapter;
    /**
     * Keeps the latest load so refresh and lifecycle callbacks can cancel it; an AsyncTask runs
     * only once, so each load creates a new instance.
     */
    public GetPHOTOFolders getPHOTOFolders = null;
    TextView txtEmpty;
    RecyclerView recyclerViewPhotos;
    /**
     * When flagUpdate is true, the next onResume starts a fresh load and resets it to false.
     */
    public static boolean RESUME_FROM_ACTIVITY = true, flagUpdate = true;
    private RecyclerFastScroller mFastScroller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_album, container, false);
        activity = getActivity();
        txtEmpty = rootview.findViewById(R.id.txtEmpty);
        recyclerViewPhotos = rootview.findViewById(R.id.recyclerViewPhotos);
        // Adds spacing between grid cells from the item_margin dimension, truncated to whole
        // pixels.
        ItemOffsetDecoration mItemOffsetDecoration = new ItemOffsetDecoration((int) getResources().getDimension(R.dimen.item_margin));
        recyclerViewPhotos.addItemDecoration(mItemOffsetDecoration);
        recyclerViewPhotos.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        recyclerViewPhotos.setLayoutManager(mLayoutManager);
        // With no item animator, notifyDataSetChanged rebinds cells without change animations.
        recyclerViewPhotos.setItemAnimator(null);

        mFastScroller = rootview.findViewById(R.id.fast_scroller);
        // The fast scroller takes its bubble text from the adapter's getTextToShowInBubble.
        mFastScroller.setRecyclerView(recyclerViewPhotos);
        SwipeRefreshLayout swipeRefreshLayout = rootview.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once and the grid is rebuilt around the current list
                // before the new load clears and refills it.
                swipeRefreshLayout.setRefreshing(false);
                loadAdapter();
                // A previous load that has not finished is asked to stop before a new one starts
                // filling the shared list.
                if (getPHOTOFolders != null) {
                    if (getPHOTOFolders.getStatus() != AsyncTask.Status.FINISHED) {
                        getPHOTOFolders.cancel(true);
                    }
                }
                getPHOTOFolders = new GetPHOTOFolders();
                // AsyncTask.execute must be called on the main thread; from the main thread,
                // runOnUiThread runs the runnable immediately.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPHOTOFolders.execute();
                    }
                });
            }
        });

        return rootview;
    }

    /**
     * A new adapter is built around whatever object GlobalFun.ImagesFolderArrayList currently
     * points to; onPreExecute swaps that object, so the adapter must be rebuilt after each load to
     * see it.
     */
    private void loadAdapter() {
        imageFolderAdapter = new ImageFolderAdapter(GlobalFun.ImagesFolderArrayList, activity);
        recyclerViewPhotos.setAdapter(imageFolderAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared before loading, so later resumes skip the query and only rebind,
        // which refreshes the "new" labels from GlobalFun.NEW_ARRAYLIST.
        if (MainActivity.flagFirstPhoto || flagUpdate) {
            MainActivity.flagFirstPhoto = false;
            flagUpdate = false;
            getPHOTOFolders = new GetPHOTOFolders();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPHOTOFolders.execute();
                }
            });

        } else if (imageFolderAdapter != null) {
            imageFolderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only a task in the RUNNING state is cancelled here.
        if (getPHOTOFolders != null && getPHOTOFolders.getStatus() == AsyncTask.Status.RUNNING) {
            getPHOTOFolders.cancel(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Fragment Destroy", "AlbumImageFrg");
        // A running task is cancelled and its reference dropped.
        if (getPHOTOFolders != null && getPHOTOFolders.getStatus() == AsyncTask.Status.RUNNING) {
            getPHOTOFolders.cancel(true);
            getPHOTOFolders = null;
        }
    }

    /**
     * Query, grouping and sorting run in doInBackground; onPreExecute empties the shared list
     * first, and onPostExecute rebuilds the grid afterwards.
     */
    private class GetPHOTOFolders extends AsyncTask<Void, Void, Void> {

        public GetPHOTOFolders() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The old list object is emptied, so an adapter still holding it shows nothing, and
            // the shared field then points to a fresh list.
            GlobalFun.ImagesFolderArrayList.clear();
            GlobalFun.ImagesFolderArrayList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            Cursor cursor = null;
            try {
                ArrayList<ModelImageFolder> lst_folder = new ArrayList<ModelImageFolder>();
                ArrayList<String> al_path = new ArrayList<String>();
                String[] projection = {"bucket_id", MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                String folderpath = "";
                // Name and Date sorting is done by the query's ORDER BY, Size sorting after
                // grouping, and any other value keeps the provider's order.
                String txtSortTypeName = SharedPref.getPrefSortType(getActivity(), "PrefSortType");
                String txtSortTypeValue = SharedPref.getPrefSortOrder(getActivity(), "PrefSortOrder");
                if (txtSortTypeName.equals("Name")) {
                    // Cutting six characters off the order value turns Ascending (9 chars) into
                    // Asc and Descending into Desc, which SQLite reads as ASC and DESC.
                    cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "bucket_display_name " + txtSortTypeValue.substring(0, txtSortTypeValue.length() - 6));
                } else if (txtSortTypeName.equals("Date")) {
                    // Orders rows by the datetaken column, so folders appear in the order of their
                    // first image in that sequence.
                    cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken " + txtSortTypeValue.substring(0, txtSortTypeValue.length() - 6));
                } else {
                    cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                // The first row is read without checking moveToFirst's result; a null or empty
                // cursor throws on the first getString, and the catch below leaves the folder list
                // empty.
                do {
                    ModelImageFolder folder = new ModelImageFolder();
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // Folder path is the image path cut after its own directory
                    folderpath = imagePath.substring(0, imagePath.lastIndexOf("/") + 1);
                    // Folders are keyed by directory path, not bucket id. For example, rows
                    // .../Camera/a.jpg then .../Camera/b.jpg make one folder whose id, name and
                    // cover come from a.jpg, and each row calls addpics once on it.
                    if (!al_path.contains(folderpath)) {

                        al_path.add(folderpath);
                        folder.setFolderId(id);
                        folder.setFolderName(bucketName);
                        folder.setFolderPath(folderpath);
                        folder.setFirstPic(imagePath);
                        folder.addpics();
                        lst_folder.add(folder);
                    } else {
                        // This is a linear search over the folders found so far. Paths are unique
                        // in al_path, so only one folder matches.
                        for (int i = 0; i < lst_folder.size(); i++) {
                            if (lst_folder.get(i).getFolderPath().equals(folderpath)) {
                                lst_folder.get(i).addpics();

                            }
                        }
                    }
                }
                while (cursor.moveToNext());
                cursor.close();
                // The scanned folders are added to the shared list in one step, after the whole
                // cursor has been read.
                GlobalFun.ImagesFolderArrayList.addAll(lst_folder);
                Log.e("iMAGES folder", "" + GlobalFun.ImagesFolderArrayList.size());

                // An ascending Size sort orders folders by getnumberOfPics. A descending one sorts
                // ascending and then reverses, so folders with equal counts end up in reverse scan
                // order.
                if (txtSortTypeName.equals("Size")) {
                    if (txtSortTypeValue.equals("Ascending")) {
                        Collections.sort(GlobalFun.ImagesFolderArrayList, new Comparator<ModelImageFolder>() {
                            @Override
                            public int compare(ModelImageFolder s1, ModelImageFolder s2) {
                                return Integer.compare(s1.getnumberOfPics(), s2.getnumberOfPics());
                            }
                        });
                    } else {
                        Collections.sort(GlobalFun.ImagesFolderArrayList, new Comparator<ModelImageFolder>() {
                            @Override
                            public int compare(ModelImageFolder s1, ModelImageFolder s2) {
                                return Integer.compare(s1.getnumberOfPics(), s2.getnumberOfPics());
                            }
                        });
                        Collections.reverse(GlobalFun.ImagesFolderArrayList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // GlobalFun.fetchPhotoData runs on the background thread even when the folder scan
            // threw.
            GlobalFun.fetchPhotoData(activity);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // onPostExecute already runs on the main thread, so loadAdapter runs here
                // immediately.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAdapter();
                    }
                });

                // The empty label is made visible only when no folder was found.
                if (GlobalFun.ImagesFolderArrayList.isEmpty()) {
                    txtEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binds folder models to grid cells. The "new" label is decided per cell from
     * GlobalFun.NEW_ARRAYLIST, and the filterNewData and refreshData methods let callers swap the
     * shown data.
     */
    public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.FolderHolder> implements BubbleTextGetter {
        private ArrayList<ModelImageFolder> folders;
        private Context folderContx;

        public ImageFolderAdapter(ArrayList<ModelImageFolder> folders, Context folderContx) {
            this.folders = folders;
            this.folderContx = folderContx;
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_folder, parent, false);
            return new FolderHolder(v);
        }

        /**
         * Repoints both the shared list and the adapter's own list to the given object, and
         * replaces NEW_ARRAYLIST, so rows and "new" labels change together.
         */
        public void filterNewData(ArrayList<ModelImageFolder> list, ArrayList<MediaModel> newImagesList) {
            GlobalFun.ImagesFolderArrayList = list;
            folders = list;
            GlobalFun.NEW_ARRAYLIST = newImagesList;
            notifyDataSetChanged();
        }

        /**
         * Copies the new folders into the existing shared list object in place; the grid sees them
         * when the adapter holds that same object, as it does after loadAdapter.
         */
        public void refreshData(ArrayList<ModelImageFolder> newList, ArrayList<MediaModel> newImagesList) {
            GlobalFun.ImagesFolderArrayList.clear();
            GlobalFun.ImagesFolderArrayList.addAll(newList);
            GlobalFun.CUSTOM_MEDIA_ARRAY_LIST = newImagesList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final FolderHolder holder, final int position) {
            final ModelImageFolder item = folders.get(position);

            // The folder id is parsed as an int and matched against the bucket ids in
            // NEW_ARRAYLIST; a non-numeric id throws NumberFormatException.
            if (containsId(Integer.parseInt(item.getFolderId()))) {
                holder.txtNew.setVisibility(View.VISIBLE);
            } else {
                holder.txtNew.setVisibility(View.GONE);
            }

            // Glide loads the cover image from its file path, center-cropped into the cell.
            Glide.with(folderContx)
                    .load(item.getFirstPic()
                    )
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(holder.iv_folderPic);
            String folderName = item.getFolderName();
            String items = String.valueOf(item.getnumberOfPics());
            holder.tv_folderName.setText(folderName);
            holder.tv_folderCount.setText(items);
            holder.iv_folderPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the popup animation or the launch is swallowed, so a
                    // failed tap does nothing. The target screen gets the folder's name and id as
                    // extras.
                    try {
                        GlobalFun.animationPopUp(folderContx, v);

                        Intent intent = new Intent(activity, AlbumFolderShowActivity.class);
                        intent.putExtra("folderName", item.getFolderName());
                        intent.putExtra("folderId", item.getFolderId());
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }

        /**
         * Scans NEW_ARRAYLIST linearly and returns on the first bucket id equal to id; an empty
         * list gives false.
         */
        public boolean containsId(int id) {
            for (MediaModel model : GlobalFun.NEW_ARRAYLIST) {
                if (Integer.parseInt(model.getMediaBucketId()) == id) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        @Override
        public String getTextToShowInBubble(int pos) {
            try {
                // The bubble always shows a single space, so the fast scroller bubble carries no
                // label.
                return String.valueOf(' ');
            } catch (Exception e) {
                e.printStackTrace();
                return "-";
            }
        }

        /**
         * Caches the cover, name, count and "new" views once per inflated cell.
         */
        public class FolderHolder extends RecyclerView.ViewHolder {
            ImageView iv_folderPic;
            TextView tv_folderName, tv_folderCount, txtNew;

            public FolderHolder(View view) {
                super(view);
                iv_folderPic = view.findViewById(R.id.folderPic);
                tv_folderName = view.findViewById(R.id.folderName);
                tv_folderCount = view.findViewById(R.id.folderCount);
                txtNew = view.findViewById(R.id.txtNew);
            }
        }
    }
}
