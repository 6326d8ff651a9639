/*
 * Replacement for FileListerDialog (yogesh.firzen.filelister, not served here): a dialog that
 * lists the entries of a folder, starting at the default folder. Tapping a folder opens it, ".."
 * goes up, and "Select" hands the folder now shown to the OnFileSelectedListener. With
 * DIRECTORY_ONLY only folders are listed; otherwise tapping a file chooses it.
 */
package yogesh.firzen.filelister;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileListerDialog {

    public enum FILE_FILTER {ALL_FILES, DIRECTORY_ONLY}

    private final Context context;
    private final AlertDialog dialog;
    private final ListView listView;
    private final List<File> entries = new ArrayList<>();
    private FILE_FILTER filter = FILE_FILTER.ALL_FILES;
    private File current;
    private OnFileSelectedListener listener;

    private FileListerDialog(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File chosen = entries.get(position);
            if (chosen.isDirectory()) {
                open(chosen);
            } else {
                choose(chosen);
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setView(listView)
                .setPositiveButton("Select", (d, which) -> choose(current))
                .setNegativeButton("Cancel", null)
                .create();
    }

    public static FileListerDialog createFileListerDialog(Context context) {
        return new FileListerDialog(context);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setFileFilter(FILE_FILTER filter) {
        this.filter = filter;
        if (current != null) open(current);
    }

    public void setDefaultDir(File dir) {
        open(dir);
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (current == null) open(new File("/"));
        dialog.show();
    }

    private void choose(File file) {
        dialog.dismiss();
        if (listener != null && file != null) listener.onFileSelected(file, file.getAbsolutePath());
    }

    private void open(File dir) {
        current = dir;
        entries.clear();
        List<String> names = new ArrayList<>();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || filter == FILE_FILTER.ALL_FILES) {
                    entries.add(file);
                    names.add(file.getName());
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
