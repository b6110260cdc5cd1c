/*
 * Dialog button handler whose click does nothing, so pressing the button only has the dialog's own
 * effect.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class ShowFileCancelDialogListener implements DialogInterface.OnClickListener {

    public ShowFileCancelDialogListener(ActivityShowFile activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
