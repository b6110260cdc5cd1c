/*
 * Dialog button handler that deletes the file the viewer currently shows and reports the outcome.
 * Success is judged by whether the file still exists afterwards, not by the delete call. On
 * success, the media scanner is asked to rescan the path, both list screens are flagged for a
 * refresh and the viewer closes.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final ActivityShowFile activity;

    public DeleteConfirmListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File fileToDelete = new File(ActivityShowFile.getFilePath(activity));

        try {
            fileToDelete.delete();
        }catch (Exception e){}
        // A file that is still there was not deleted: the screen stays and the lists are left.
        if (fileToDelete.exists()) {
            FileUtils.showMessage("Could not delete the file");
            return;
        }
        FileUtils.showMessage("Deleted");

        // Asks the media scanner to rescan the path that no longer holds a file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(fileToDelete)));

        // Both refresh flags are set before finish() so they are already in place when this screen
        // closes.
        ActivityHome.needsHomeRefresh = true;
        ActivitySearchFiles.needsSearchRefresh = true;
        activity.finish();
    }
}
