/*
 * Handles the rename dialog's Done button. It trims the typed name, appends the extension the
 * adapter kept, renames the file on disk and updates the FileInfo the row shares. It then sends
 * both paths to the media scanner, sorts the list again and tells the listener. The keyboard and
 * the dialog are closed only when the name is unchanged or the rename succeeded.
 */
package app.viewer.filelist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.cache.records.FileInfo;
import app.util.FileUtils;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final EditText editText;
    public final FileInfo fileInfo;

    public RenameClickListener(FileListAdapter adapter, EditText editText, FileInfo fileInfo) {
        this.adapter = adapter;
        this.editText = editText;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(View view) {
        String new_name = editText.getText().toString().trim();

        if (new_name.isEmpty()) {
            FileUtils.showMessage("Please enter a valid file name");
            return;
        }

        // For example, "report" typed with ".pdf" kept aside becomes "report.pdf".
        new_name = new_name + FileListAdapter.getExtension(adapter);

        // An unchanged name skips the disk work and only closes the dialog.
        if (!new_name.equals(fileInfo.title)) {
            String oldPath = fileInfo.path;
            File file = new File(oldPath);
            // The new file keeps the old parent directory, so only the name changes.
            File file2 = new File(file.getParent(), new_name);
            // Another file of that name is not replaced, and a failed rename changes nothing; the
            // dialog stays open.
            if (!FileUtils.renameTo(file, file2)) {
                FileUtils.showMessage("Could not rename the file");
                return;
            }
            // This FileInfo is the one the list row holds, so the row shows the new title once
            // sortItems refreshes the list.
            fileInfo.title = file2.getName();
            fileInfo.path = file2.getPath();
            // The old path is scanned here, and the new path below.
            FileListAdapter.getActivity(adapter).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(oldPath))));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file2));
            FileListAdapter.getActivity(adapter).sendBroadcast(mediaScanIntent);
            adapter.sortItems();
            FileUtils.showMessage("Renamed");
            FileListAdapter.getListener(adapter).onFileRenamed(fileInfo);
        }
        // The keyboard is hidden and the dialog closed after a rename or an unchanged name.
        FileListAdapter.getInputMethodManager(adapter).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        FileListAdapter.getDialog(adapter).dismiss();
    }
}
