package app.ui.listeners;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class DeferredInitTask implements Runnable {

    public final ActivityShowFile activity;

    public DeferredInitTask(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Controls the reader has already used stay as they are.
        if(!activity.interacted) {
            activity.hideControls();
        }
    }
}
