package app.viewer;

import b.a.b.r;

import com.evtatro.pdfreaderlite.ActivityBase;

/**
 * Keeps the activity it was built with and adds no methods of its own.
 */
public class ActivityStringCallback implements r.b_2<String> {

    public final ActivityBase activity;

    public ActivityStringCallback(ActivityBase activity) {
        this.activity = activity;
    }
}
