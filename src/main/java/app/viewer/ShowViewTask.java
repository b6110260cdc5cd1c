/*
 * Ad listener that makes the given banner view visible once its ad has loaded; the activity
 * argument is not kept.
 */
package app.viewer;

import android.view.View;

import com.evtatro.pdfreaderlite.ActivityBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class ShowViewTask extends AdListener {

    public final AdView view;

    public ShowViewTask(ActivityBase activity, AdView view) {
        this.view = view;
    }

    @Override
    public void onAdLoaded() {
        view.setVisibility(View.VISIBLE);
    }
}
