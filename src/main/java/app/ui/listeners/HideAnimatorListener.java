/*
 * Animator listener that removes the activity's controls view from layout with GONE, but only once
 * the animation ends, so the view stays visible for the whole animation.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    public final ActivityShowFile activity;

    public HideAnimatorListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.controls.setVisibility(View.GONE);
    }
}
