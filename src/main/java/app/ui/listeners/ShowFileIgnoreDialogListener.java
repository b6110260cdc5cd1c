/*
 * Dialog button handler that takes no action on click, so pressing the button only has the
 * dialog's own effect.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class ShowFileIgnoreDialogListener implements DialogInterface.OnClickListener {

    public ShowFileIgnoreDialogListener(ActivityShowFile activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
