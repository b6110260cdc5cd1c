/*
 * Dialog button listener that finishes the held activity on any button press, because the which
 * argument is ignored.
 */
package app.viewer;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ActivityBase;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final ActivityBase activity;

    public FinishOnClickListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
