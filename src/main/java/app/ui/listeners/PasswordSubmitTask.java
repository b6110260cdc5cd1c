package app.ui.listeners;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import org.json.JSONObject;

public class PasswordSubmitTask implements Runnable {

    public final ActivityShowFile.PageTasks outer;

    public PasswordSubmitTask(ActivityShowFile.PageTasks outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        //If the entered password is not empty, try it once
        if(FileUtils.isValidName(ActivityShowFile.getPassword(outer.activity))) {
            // Resends the stored password without asking; quote() keeps it a valid JavaScript
            // string literal.
            outer.activity.webView.loadUrl("javascript:onPasswordEntered(" + JSONObject.quote(ActivityShowFile.getPassword(outer.activity)) + ")");

            //Otherwise simply show the password request dialog
        } else {
            // Set before showing the dialog.
            ActivityShowFile.setPasswordPrompt(outer.activity, true);
            ActivityShowFile.showPasswordDialog(outer.activity);
        }
    }
}
