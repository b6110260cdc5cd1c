package app.ui.listeners;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

/**
 * Shows an error, then reopens the password dialog; the stored password is left unchanged.
 */
public class WrongPasswordTask implements Runnable {

    public final ActivityShowFile.PageTasks outer;

    public WrongPasswordTask(ActivityShowFile.PageTasks outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        //Show the error, then show the same password request dialog again
        FileUtils.showToast("Wrong password");
        ActivityShowFile.showPasswordDialog(outer.activity);
    }
}
