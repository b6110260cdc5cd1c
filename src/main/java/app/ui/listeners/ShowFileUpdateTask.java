package app.ui.listeners;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

/**
 * Runnable that reloads the document for the host's activity.
 */
public class ShowFileUpdateTask implements Runnable {

    public final ActivityShowFile.PageTasks host;

    public ShowFileUpdateTask(ActivityShowFile.PageTasks host) {
        this.host = host;
    }

    @Override
    public void run() {
        ActivityShowFile.loadDocument(host.activity);
    }
}
