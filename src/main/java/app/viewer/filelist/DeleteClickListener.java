package app.viewer.filelist;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.cache.records.FileInfo;
import app.util.FileUtils;

import java.io.File;

public class DeleteClickListener implements DialogInterface.OnClickListener {

    public final FileListAdapter adapter;
    public final int position;
    public final FileInfo fileInfo;

    public DeleteClickListener(FileListAdapter adapter, int position, FileInfo fileInfo) {
        this.adapter = adapter;
        this.position = position;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(fileInfo.path);
        try {
            file.delete();
        } catch (Exception e) {
        }
        // A file that is still there keeps its row, and nobody is told it is gone.
        if (file.exists()) {
            FileUtils.showMessage("Could not delete the file");
            return;
        }
        try {
            // A failed removal, such as a position no longer in range, is swallowed; the file is
            // already deleted.
            FileListAdapter.getItems(adapter).remove(position);
        } catch (Exception e) {
        }
        adapter.notifyItemRangeRemoved(position, 1);
        FileUtils.showMessage("Deleted");
        // The deleted path is still sent for scanning.
        FileListAdapter.getActivity(adapter).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        FileListAdapter.getListener(adapter).onFileDeleted(fileInfo);
    }
}
