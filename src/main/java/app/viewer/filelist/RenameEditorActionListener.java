/*
 * Runs the same rename as the Done button when the keyboard's done action fires in the rename
 * field. Other editor actions return false and are left to the system. Every done action is
 * reported as handled, even when the name is empty or the rename fails, so the system takes no
 * default action of its own. The dialog stays open in those two cases.
 */
package app.viewer.filelist;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.cache.records.FileInfo;
import app.util.FileUtils;

import java.io.File;

public class RenameEditorActionListener implements TextView.OnEditorActionListener {

    public final FileListAdapter adapter;
    public final EditText editText;
    public final FileInfo fileInfo;

    public RenameEditorActionListener(FileListAdapter adapter, EditText editText, FileInfo fileInfo) {
        this.adapter = adapter;
        this.editText = editText;
        this.fileInfo = fileInfo;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        String new_name = editText.getText().toString().trim();

        if (new_name.isEmpty()) {
            FileUtils.showMessage("Please enter a valid file name");
            return true;
        }

        // the extension is cut off for editing, put it back
        String extension = FileListAdapter.getExtension(adapter);
        // A null extension is left off instead of being appended as the text "null".
        if (extension != null) {
            new_name = new_name + extension;
        }

        if (!new_name.equals(fileInfo.title)) {
            String oldPath = fileInfo.path;
            File file = new File(oldPath);
            // The new file stays in the old parent directory, so only the name changes.
            File file2 = new File(file.getParent(), new_name);
            // Another file of that name is not replaced, and a failed rename changes nothing; the
            // dialog stays open.
            if (!FileUtils.renameTo(file, file2)) {
                FileUtils.showMessage("Could not rename the file");
                return true;
            }
            // The row holds this same FileInfo, so it shows the new title after the list is sorted
            // again.
            fileInfo.title = file2.getName();
            fileInfo.path = file2.getPath();
            // Both the old and the new path are sent to the media scanner.
            FileListAdapter.getActivity(adapter).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(oldPath))));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file2));
            FileListAdapter.getActivity(adapter).sendBroadcast(mediaScanIntent);
            // Sorting again ends in notifyDataSetChanged, directly or through insertAds, so the
            // row moves to its new place.
            adapter.sortItems();
            FileUtils.showMessage("Renamed");
            FileListAdapter.getListener(adapter).onFileRenamed(fileInfo);
        }
        FileListAdapter.getInputMethodManager(adapter).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // The adapter's dialog field holds this rename dialog, because the other helpers refuse to
        // open while it is showing.
        FileListAdapter.getDialog(adapter).dismiss();
        return true;
    }
}
