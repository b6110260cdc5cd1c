/*
 * Animator listener whose end callback only calls the adapter's empty default, so the end of an
 * animation triggers nothing.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class NoopAnimatorListener extends AnimatorListenerAdapter {

    public NoopAnimatorListener(ActivityShowFile activity) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
