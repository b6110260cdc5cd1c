/*
 * Gesture listener that toggles the viewer's controls on a confirmed single tap.
 */
package app.ui.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final ActivityShowFile activity;

    public SingleTapListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.toggleControls();
        return super.onSingleTapConfirmed(e);
    }
}
