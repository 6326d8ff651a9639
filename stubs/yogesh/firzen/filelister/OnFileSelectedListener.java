/*
 * Replacement for FileListerDialog's listener (yogesh.firzen.filelister, not served here): told
 * which file or folder the user chose, with its absolute path.
 */
package yogesh.firzen.filelister;

import java.io.File;

public interface OnFileSelectedListener {
    void onFileSelected(File file, String path);
}
