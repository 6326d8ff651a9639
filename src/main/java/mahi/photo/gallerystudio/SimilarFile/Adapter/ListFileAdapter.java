package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.CommonlyUsed;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;

/**
 * The rows of one duplicate group shown as a list (audios, documents, others): name, size and a
 * checkbox per file. Marking a file adds it to the kind's delete list and size, the group's
 * checkbox follows (on once all but one file are marked), and marking the last unmarked file of
 * the group is refused, so that one copy always stays.
 */
public abstract class ListFileAdapter<T> extends RecyclerView.Adapter<ListFileAdapter.FileViewHolder> {

    Context context;
    Activity activity;
    List<T> items;
    CheckBox parentCheckbox;

    ListFileAdapter(Context context, Activity activity, List<T> items, CheckBox parentCheckbox) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.parentCheckbox = parentCheckbox;
    }

    abstract String getPath(T item);

    abstract boolean isMarked(T item);

    abstract void setMarked(T item, boolean marked);

    abstract long getSize(T item);

    /** Adds the item to, or takes it from, the kind's delete list and size, and tells the screen. */
    abstract void updateDeleteList(T item, boolean marked);

    abstract void setGroupMarked(boolean marked);

    abstract String getKindName();

    /** Extra text after the size, e.g. an audio's duration. */
    String getDetails(T item) {
        return "";
    }

    /** A tap on a row; only kinds with a preview screen open it. */
    void openItem(T item) {
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FileViewHolder holder, int position) {
        final T item = items.get(position);
        holder.fileName.setText(GlobalVarsAndFunctions.getFileName(getPath(item)));
        holder.fileDetails.setText(GlobalVarsAndFunctions.getStringSizeLengthFile(getSize(item)) + getDetails(item));
        holder.checkBox.setChecked(isMarked(item));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markItem(item, holder.checkBox);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(item);
            }
        });
    }

    private void markItem(T item, CheckBox checkBox) {
        boolean marked = checkBox.isChecked();
        setMarked(item, marked);
        int markedCount = 0;
        for (T each : items) {
            if (isMarked(each)) {
                markedCount++;
            }
        }
        if (marked && markedCount == items.size()) {
            CommonlyUsed.showToastMsg(context, "All " + getKindName() + " of the same group cannot be selected.");
            setMarked(item, false);
            checkBox.setChecked(false);
            return;
        }
        updateDeleteList(item, marked);
        parentCheckbox.setChecked(markedCount >= items.size() - 1);
        setGroupMarked(markedCount >= items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        TextView fileDetails;
        CheckBox checkBox;

        FileViewHolder(View view) {
            super(view);
            fileName = view.findViewById(R.id.tv_file_name);
            fileDetails = view.findViewById(R.id.tv_file_details);
            checkBox = view.findViewById(R.id.cb_file);
        }
    }
}
