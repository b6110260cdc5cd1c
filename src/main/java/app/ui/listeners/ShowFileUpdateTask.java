package app.ui.listeners;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

/**
 * Runnable that shows the error dialog when the document cannot be opened.
 */
public class ShowFileUpdateTask implements Runnable {

    public final ActivityShowFile.PageTasks host;

    public ShowFileUpdateTask(ActivityShowFile.PageTasks host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showErrorDialog("This PDF file could not be opened.");
    }
}
