/*
 * Placeholder button listener that does nothing; its adapter argument is discarded.
 */
package app.viewer.filelist;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public NoOpClickListener(FileListAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
