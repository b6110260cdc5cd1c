/*
 * Handles a choice in the long-press menu that FileViewHolder builds, mapping item indexes 0 to 3
 * to rename, share, delete and details on the holder's adapter.
 */
package app.viewer.filelist;

import android.content.DialogInterface;

import app.cache.records.FileInfo;

public class MenuClickListener implements DialogInterface.OnClickListener {

    public final FileListAdapter.FileViewHolder holder;
    public final FileInfo file;

    public MenuClickListener(FileListAdapter.FileViewHolder holder, FileInfo file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index does nothing.
        switch (which) {
            case 0:
                FileListAdapter.showRenameDialog(this.holder.getAdapter(), file);
                return;
            case 1:
                FileListAdapter.shareFileFrom(this.holder.getAdapter(), file);
                return;
            case 2:
                // The holder's position is read at click time and passed on, so the delete removes
                // that row from the list.
                FileListAdapter.confirmDelete(this.holder.getAdapter(), file, this.holder.getAdapterPosition());
                return;
            case 3:
                FileListAdapter.showDetailsDialog(this.holder.getAdapter(), file);
                return;
        }
    }
}
