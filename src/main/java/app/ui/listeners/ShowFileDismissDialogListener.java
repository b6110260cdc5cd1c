/*
 * Dialog button handler with an empty click method, so pressing the button only has the dialog's
 * own effect.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class ShowFileDismissDialogListener implements DialogInterface.OnClickListener {

    public ShowFileDismissDialogListener(ActivityShowFile activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
