/*
 * Shows the video folders found by MediaStore as a two-column grid, each cell with a thumbnail,
 * name, video count and an optional new tag, and opens a folder screen on tap. The GetVIDEOPaths
 * task queries the external videos, groups the rows by parent directory, optionally sorts the
 * groups, and stores them in the shared static GlobalFun.VideosFolderArrayList. Its onPostExecute
 * then builds a fresh adapter over that list through load_Adapter. A scan runs on the first
 * creation, on pull-to-refresh, and on resume when the static flagUpdate is set; otherwise the
 * cached list is just redrawn.
 */
package mahi.photo.gallerystudio.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import syrevex.github.io.ananas.editimage.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mahi.photo.gallerystudio.Activity.MainActivity;
import mahi.photo.gallerystudio.Activity.VideosFolderShowActivity;
import mahi.photo.gallerystudio.CommomData.CustomViews.BubbleTextGetter;
import mahi.photo.gallerystudio.CommomData.CustomViews.RecyclerFastScroller;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.ItemOffsetDecoration;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Model.MediaModel;
import mahi.photo.gallerystudio.Model.ModelVideoFolder;
import mahi.photo.gallerystudio.R;

public class VideoFragment extends Fragment {

    RecyclerView recyclerViewVideo;
    TextView txtEmpty;
    Activity activity;
    /**
     * Static and reassigned only in load_Adapter, so it refers to the adapter most recently
     * attached to the grid, which may be bound to a list the shared field no longer points at.
     */
    public static VideoFolderAdapter adapter;
    private RecyclerFastScroller mFastScroller;
    public static boolean RESUME_FROM_ACTIVITY = true;
    /**
     * Other code sets this before the fragment resumes; onResume clears it first, so one set
     * causes exactly one rescan.
     */
    public static boolean flagUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_mp4, container, false);
        activity = getActivity();

        txtEmpty = v.findViewById(R.id.txtEmpty);

        recyclerViewVideo = v.findViewById(R.id.recyclerViewVideo);
        // Item spacing comes from the item_margin dimension and is applied as an offset around
        // each cell by ItemOffsetDecoration.
        final int spacing = (int) getResources().getDimension(R.dimen.item_margin);
        recyclerViewVideo.addItemDecoration(new ItemOffsetDecoration(spacing));
        recyclerViewVideo.hasFixedSize();
        // Two columns, so folders fill the grid left to right, two per row.
        recyclerViewVideo.setLayoutManager(new GridLayoutManager(activity, 2));

        mFastScroller = v.findViewById(R.id.fast_scroller);
        mFastScroller.setRecyclerView(recyclerViewVideo);

        // Binds an adapter over whatever the shared list holds now, so folders cached from an
        // earlier scan appear before any rescan finishes.
        load_Adapter();

        // A scan only runs while MainActivity.flagFirstVideo is true; the flag is cleared before
        // the scan starts, so later recreations of this view reuse the static list and only redraw
        // it.
        if (MainActivity.flagFirstVideo) {
            MainActivity.flagFirstVideo = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new GetVIDEOPaths().execute();
                }
            });
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        final SwipeRefreshLayout swipeRefreshLayoutVideo = v.findViewById(R.id.swipeRefreshLayoutVideo);
        swipeRefreshLayoutVideo.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clears the shared list and redraws so the old folders disappear while
                        // the new scan runs.
                        if (!GlobalFun.VideosFolderArrayList.isEmpty()) {
                            GlobalFun.VideosFolderArrayList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        new GetVIDEOPaths().execute();
                        // Runs right after execute returns, so the spinner stops before the
                        // background scan has finished.
                        swipeRefreshLayoutVideo.setRefreshing(false);
                    }
                }
        );

        return v;
    }

    /**
     * Creates a new adapter over the object GlobalFun.VideosFolderArrayList points to at call time
     * and attaches it to the grid; it must run again whenever that field is reassigned, or the
     * grid keeps showing the old list.
     */
    private void load_Adapter() {
        adapter = new VideoFolderAdapter(GlobalFun.VideosFolderArrayList, activity);
        recyclerViewVideo.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (flagUpdate) {
            flagUpdate = false;
            Log.e("VideosFolderFragment", "onResume");
            // Same clear-and-rescan sequence as pull-to-refresh, but only when flagUpdate was set.
            if (!GlobalFun.VideosFolderArrayList.isEmpty()) {
                GlobalFun.VideosFolderArrayList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            new GetVIDEOPaths().execute();
        }

    }

    /**
     * Background scan whose result is written into the shared static folder list rather than
     * returned; the UI picks it up in onPostExecute.
     */
    private class GetVIDEOPaths extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The current adapter still holds the old list object, which is emptied here, and the
            // field then points at a new list, so the grid shows nothing until onPostExecute
            // rebinds it.
            GlobalFun.VideosFolderArrayList.clear();
            GlobalFun.VideosFolderArrayList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            Cursor cursor = null;
            try {
                ArrayList<ModelVideoFolder> alFolders = new ArrayList<>();
                ArrayList<String> folderpath = new ArrayList<>();
                Uri allMediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

                // The sort type picks the query's ORDER BY; the sort order string is turned into
                // the SQL direction below.
                final String prefSortType = SharedPref.getPrefSortType(getActivity(), "PrefSortType");
                final String prefSortOrder = SharedPref.getPrefSortOrder(getActivity(), "PrefSortOrder");
                if (prefSortType.equals("Name")) {
                    // Dropping the last six characters turns the stored order into the SQL
                    // keyword: "Ascending" (9 chars) becomes "Asc". Sorting by bucket name groups
                    // each folder's rows together, and the cursor order also decides which video
                    // becomes a folder's thumbnail.
                    cursor = activity.getContentResolver().query(allMediaUri, projection, null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " " + prefSortOrder.substring(0, prefSortOrder.length() - 6));
                } else if (prefSortType.equals("Date")) {
                    cursor = activity.getContentResolver().query(allMediaUri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " " + prefSortOrder.substring(0, prefSortOrder.length() - 6));
                } else {
                    // Any other type, including "Size", queries without ORDER BY; Size ordering is
                    // applied after grouping below.
                    cursor = activity.getContentResolver().query(allMediaUri, projection, null, null, null);
                }

                if (cursor != null) {
                    cursor.moveToFirst();
                }
                do {
                    ModelVideoFolder dm = new ModelVideoFolder();

                    String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String fname = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                    // Keeps the path up to and including the last slash, e.g.
                    // "/storage/x/Movies/a.mp4" gives "/storage/x/Movies/", which is the grouping
                    // key.
                    String fpath = path.substring(0, path.lastIndexOf("/") + 1);

                    // folderpath holds each directory already seen, so a folder entry is created
                    // only for the first video met in that directory.
                    if (!folderpath.contains(fpath)) {
                        folderpath.add(fpath);

                        dm.setFolderId(id);
                        dm.setFolderName(fname);
                        dm.setFolderPath(fpath);
                        // The first video met in cursor order becomes the folder thumbnail, and
                        // addpics is called for it.
                        dm.setFirstPic(path);
                        dm.addpics();
                        alFolders.add(dm);

                    } else {
                        // Later videos call addpics on the folder entry with the same path; since
                        // paths in folderpath are unique, exactly one entry matches.
                        for (int i = 0; i < alFolders.size(); i++) {
                            if (alFolders.get(i).getFolderPath().equals(fpath)) {
                                alFolders.get(i).addpics();
                            }
                        }
                    }
                } while (cursor.moveToNext());
                cursor.close();
                // Folders reach the shared list only after the cursor has been fully read, in
                // first-seen order.
                GlobalFun.VideosFolderArrayList.addAll(alFolders);

                //sort folder type
                if (prefSortType.equals("Size")) {
                    // Size ordering has to follow grouping because it compares per-folder video
                    // counts. Descending is produced by sorting ascending and then reversing,
                    // which also reverses the order of folders with equal counts.
                    if (prefSortOrder.equals("Ascending")) {
                        Collections.sort(GlobalFun.VideosFolderArrayList, new Comparator<ModelVideoFolder>() {
                            @Override
                            public int compare(ModelVideoFolder ob1, ModelVideoFolder ob2) {
                                return Integer.compare(ob1.getnumberOfPics(), ob2.getnumberOfPics());
                            }
                        });
                    } else {
                        Collections.sort(GlobalFun.VideosFolderArrayList, new Comparator<ModelVideoFolder>() {
                            @Override
                            public int compare(ModelVideoFolder ob1, ModelVideoFolder ob2) {
                                return Integer.compare(ob1.getnumberOfPics(), ob2.getnumberOfPics());
                            }
                        });
                        Collections.reverse(GlobalFun.VideosFolderArrayList);
                    }
                }

            } catch (Exception e) {
                // A failure during the query or grouping is only logged; the task still completes,
                // and onPostExecute binds whatever the shared list holds.
                e.printStackTrace();
            } finally {
                // Closes the cursor on every exit path, including an exception thrown partway
                // through the loop.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rebinds the grid to the list object that onPreExecute created and
                        // doInBackground filled.
                        load_Adapter();
                    }
                });


                // The empty message is shown only when the scan produced no folders.
                if (GlobalFun.VideosFolderArrayList.isEmpty()) {
                    txtEmpty.setVisibility(View.VISIBLE);
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Renders folder cells from the list passed to its constructor. It reads the global
     * NEW_ARRAYLIST for tags and supplies a fast-scroll bubble text.
     */
    public class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.FolderHolder> implements BubbleTextGetter {

        private ArrayList<ModelVideoFolder> folders;
        private Context folderContx;

        public VideoFolderAdapter(ArrayList<ModelVideoFolder> folders, Context folderContx) {
            this.folders = folders;
            this.folderContx = folderContx;
        }

        /**
         * Swaps in new folder and media lists, updating both this adapter and the GlobalFun fields
         * so later load_Adapter calls use the same data, then redraws every cell.
         */
        public void filterNewData(ArrayList<ModelVideoFolder> folders_, ArrayList<MediaModel> myplayerModelList) {
            GlobalFun.VideosFolderArrayList = folders_;
            folders = folders_;
            GlobalFun.CUSTOM_MEDIA_ARRAY_LIST = myplayerModelList;
            notifyDataSetChanged();
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_folder, parent, false);
            return new FolderHolder(v);
        }

        @Override
        public void onBindViewHolder(FolderHolder holder, final int position) {
            final ModelVideoFolder folder = folders.get(position);

            // The bucket id string is parsed as an int and compared against each entry of
            // GlobalFun.NEW_ARRAYLIST; any match shows the "new" tag.
            if (containsId(Integer.parseInt(folder.getFolderId()))) {
                holder.txt_new_tag.setVisibility(View.VISIBLE);
            } else {
                holder.txt_new_tag.setVisibility(View.GONE);
            }

            // Glide decodes the first video's path into a center-cropped thumbnail.
            Glide.with(folderContx).load(folder.getFirstPic()).apply(new RequestOptions().centerCrop()).into(holder.folderPic);

            String count = String.valueOf(folder.getnumberOfPics());
            holder.folderName.setText(folder.getFolderName());
            holder.video_folderCount.setText(count);

            holder.folderPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plays the pop-up animation on the tapped thumbnail, then opens the folder
                    // screen with its name and bucket id as extras.
                    Utils.animationPopUp(getActivity(), view);

                    Intent i = new Intent(activity, VideosFolderShowActivity.class);
                    i.putExtra("folderName", folder.getFolderName());
                    i.putExtra("folderId", folder.getFolderId());
                    activity.startActivity(i);
                }
            });

        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        @Override
        public String getTextToShowInBubble(int pos) {
            try {
                Character firstChar = ' ';
                return String.valueOf(firstChar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "-";
        }

        /**
         * Linear scan of NEW_ARRAYLIST for each bound cell; each entry's bucket id must parse as
         * an int, and an empty list returns false.
         */
        public boolean containsId(int idToCheck) {
            for (MediaModel mModel : GlobalFun.NEW_ARRAYLIST) {
                if (Integer.parseInt(mModel.getMediaBucketId()) == idToCheck) {
                    return true;
                }
            }
            return false;
        }

        public class FolderHolder extends RecyclerView.ViewHolder {
            ImageView folderPic;
            TextView folderName, video_folderCount, txt_new_tag;

            public FolderHolder(View itemView) {
                super(itemView);
                folderPic = itemView.findViewById(R.id.folderPic);
                folderName = itemView.findViewById(R.id.flolderName);
                video_folderCount = itemView.findViewById(R.id.video_folderCount);
                txt_new_tag = itemView.findViewById(R.id.txtNew);
            }
        }

    }

}
