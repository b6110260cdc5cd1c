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
            //Store the current page and update the page view
            ActivityShowFile.setCurrentPage(outer.activity, Integer.parseInt(pageText));
            ActivityShowFile.updatePageView(outer.activity);

            //If a page is pending, make it the current page
            if(ActivityShowFile.hasPendingPage(outer.activity)) {
                // Runs after updatePageView, so the view shows pageText while the pending page
                // becomes current.
                ActivityShowFile.setCurrentPage(outer.activity, ActivityShowFile.getPendingPage(outer.activity));
            }
        } catch(Exception ignored) {}
    }
}
