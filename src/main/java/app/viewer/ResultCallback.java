package app.viewer;

import com.evtatro.pdfreaderlite.ActivityBase;

public class ResultCallback implements b.b.b.b.a.e.c_2 {

    public ResultCallback(ActivityBase activity) {
    }

    /**
     * The result is ignored, and the activity passed in is not kept.
     */
    @Override
    public void a(b.b.b.b.a.e.b_2 result) {
    }
}
