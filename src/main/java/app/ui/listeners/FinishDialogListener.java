/*
 * Dialog button handler that finishes the viewer activity on any click, since it never reads which
 * button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class FinishDialogListener implements DialogInterface.OnClickListener {

    public final ActivityShowFile activity;

    public FinishDialogListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
