/*
 * Dialog button listener that finishes the held activity whichever button was pressed, because the
 * which argument is never read.
 */
package app.viewer;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ActivityBase;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {

    public final ActivityBase activity;

    public FinishDialogClickListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
