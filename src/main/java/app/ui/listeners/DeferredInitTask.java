package app.ui.listeners;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class DeferredInitTask implements Runnable {

    public final ActivityShowFile activity;

    public DeferredInitTask(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check keeps a repeated run from loading the file twice.
        if(!ActivityShowFile.isLoaded(activity)) {
            ActivityShowFile.loadFile(activity);
        }
    }
}
