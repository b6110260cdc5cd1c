/*
 * Dialog cancel listener that finishes the held activity when the dialog is cancelled, for example
 * by the back key or a touch outside.
 */
package app.viewer;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ActivityBase;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    public final ActivityBase activity;

    public FinishOnCancelListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
