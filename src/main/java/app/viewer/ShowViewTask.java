package app.viewer;

import android.view.View;

import b.b.b.b.a.g_2;

import com.evtatro.pdfreaderlite.ActivityBase;

public class ShowViewTask extends b.b.b.b.a.c_2 {

    public final g_2 view;

    /**
     * Only the view is kept, so the activity argument is unused.
     */
    public ShowViewTask(ActivityBase activity, g_2 view) {
        this.view = view;
    }

    @Override
    public void d() {
        view.setVisibility(View.VISIBLE);
    }
}
