/*
 * Keyboard DONE counterpart of the rename button, with the same steps. Empty input shows a message
 * and keeps the dialog open. A different name renames the file in its own directory, rescans the
 * old and new paths, flags both list screens for refresh, and updates the stored name, path and
 * title. The dialog then closes. Other actions return false so default handling continues.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import java.io.File;

public class RenameEditorActionListener implements TextView.OnEditorActionListener {

    public final ActivityShowFile activity;
    public final EditText nameInput;

    public RenameEditorActionListener(ActivityShowFile activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimmed input is taken as the full new file name, extension included, so " b.pdf "
            // becomes "b.pdf".
            String enteredName = nameInput.getText().toString().trim();

            if(enteredName.isEmpty()) {
                FileUtils.showMessage("Please enter a valid file name");
                return true;
            }

            //Try to rename only if new name is different
            if(!enteredName.equals(ActivityShowFile.getFileName(activity))) {
                String oldFilePath = ActivityShowFile.getFilePath(activity);

                File oldFile = new File(oldFilePath);
                // The new file sits beside the old one: /sdcard/Docs/a.pdf with "c.pdf" gives
                // /sdcard/Docs/c.pdf.
                File newFile = new File(oldFile.getParent(), enteredName);
                // Another file of that name is not replaced, and a failed rename changes nothing;
                // the dialog stays open.
                if (!FileUtils.renameTo(oldFile, newFile)) {
                    FileUtils.showMessage("Could not rename the file");
                    // Returning true consumes DONE after a failed rename, so the dialog stays open
                    // with the typed name.
                    return true;
                }

                // Scanning the old path lets the media scanner notice that it no longer holds a
                // file.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(oldFilePath))));

                //Ask media scanner to scan the new file
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(newFile));
                activity.sendBroadcast(intent);

                ActivityHome.needsHomeRefresh = true;
                ActivitySearchFiles.needsSearchRefresh = true;

                // The stored name and path are updated before the title is set, so the title shows
                // the new name, and later actions act on the renamed file.
                ActivityShowFile.setFileName(activity, enteredName);
                ActivityShowFile.setFilePath(activity, newFile.getPath());

                activity.fileNameView.setText(ActivityShowFile.getFileName(activity));
                FileUtils.showMessage("Renamed");
            }

            ActivityShowFile.getInputMethodManager(activity).hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
            ActivityShowFile.getDialog(activity).dismiss();
            // Consumes the DONE action once the dialog has closed.
            return true;
        }
        return false;
    }
}
