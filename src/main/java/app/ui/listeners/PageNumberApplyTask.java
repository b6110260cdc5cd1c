package app.ui.listeners;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class PageNumberApplyTask implements Runnable {

    public final String pageText;
    public final ActivityShowFile.PageTasks outer;

    public PageNumberApplyTask(ActivityShowFile.PageTasks outer, String pageText) {
        this.outer = outer;
        this.pageText = pageText;
    }

    @Override
    public void run() {
        // A non-numeric pageText throws, and the whole update is skipped silently.
        try {
            //Store the page count and update the page view
            outer.activity.totalPages = Integer.parseInt(pageText);
            ActivityShowFile.scheduleDeferredInit(outer.activity);

            //If a password was asked for, it opened the file: keep it
            if(outer.activity.passwordPending) {
                outer.activity.previousPassword = outer.activity.currentPassword;
            }
        } catch(Exception ignored) {}
    }
}
