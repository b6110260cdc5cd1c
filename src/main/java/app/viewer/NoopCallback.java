package app.viewer;

import b.a.b.r;

import com.evtatro.pdfreaderlite.ActivityBase;

public class NoopCallback implements r.a_2 {

    /**
     * The activity argument is accepted but never stored.
     */
    public NoopCallback(ActivityBase activity) {
    }
}
