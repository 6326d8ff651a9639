/*
 * Supplies a list widget with one row per image folder, each row showing only the last name in
 * that folder's path; the folder list is whichever one the constructor receives.
 */
package mahi.photo.gallerystudio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.ModelImageFolder;
import mahi.photo.gallerystudio.R;

public class AdapterFolder extends BaseAdapter {
    private Context dContext;

    private ArrayList<ModelImageFolder> superAlbumArrayList = new ArrayList<>();

    public int getCount() {
        return this.superAlbumArrayList.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the folder object at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(this.dContext).inflate(R.layout.item_adapter_folder, parent, false);
        TextView textView = view.findViewById(R.id.txtFolderName);
        // File.getName keeps the part after the last separator, so a path such as
        // /storage/DCIM/Camera shows as Camera.
        textView.setText((new File(this.superAlbumArrayList.get(position).getFolderPath())).getName());
        return view;
    }

    public AdapterFolder(Context context, ArrayList<ModelImageFolder> folderList) {
        this.dContext = context;
        this.superAlbumArrayList = folderList;
    }
}
