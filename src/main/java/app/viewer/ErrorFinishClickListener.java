/*
 * Dialog button listener that, whichever button was pressed, calls the activity's sendFeedback
 * with a fixed subject and then finishes the activity.
 */
package app.viewer;

import android.content.DialogInterface;

import com.evtatro.pdfreaderlite.ActivityBase;

public class ErrorFinishClickListener implements DialogInterface.OnClickListener {

    public final ActivityBase activity;

    public ErrorFinishClickListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.sendFeedback("PDF Issue");

        activity.finish();
    }
}
