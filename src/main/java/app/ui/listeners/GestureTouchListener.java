/*
 * Touch listener that passes every touch event to the given gesture detector and returns the
 * detector's answer as whether the event was consumed.
 */
package app.ui.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class GestureTouchListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public GestureTouchListener(ActivityShowFile activity, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
