package app.viewer;

import com.evtatro.pdfreaderlite.ActivityBase;

public class ProgressTask extends b.b.b.b.a.c_2 {


    public ProgressTask(ActivityBase activity) {
    }

    /**
     * Progress is ignored, and the activity argument is not kept either.
     */
    @Override
    public void a(int bytesRead) {
    }
}
