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
        try {
            // A failed removal, such as a position no longer in range, is swallowed, and the file
            // is still deleted.
            FileListAdapter.getItems(adapter).remove(position);
        } catch (Exception e) {
        }
        File file = new File(fileInfo.path);
        try {
            // The result of delete() is not checked, so "Deleted" is shown either way.
            file.delete();
        } catch (Exception e2) {
        }
        adapter.notifyItemRangeRemoved(position, 1);
        FileUtils.showMessage("Deleted");
        // The deleted path is still sent for scanning.
        FileListAdapter.getActivity(adapter).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        FileListAdapter.getListener(adapter).onFileDeleted(fileInfo);
    }
}
