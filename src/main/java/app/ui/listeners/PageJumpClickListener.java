/*
 * Click handler for the page-jump dialog's button. It reads the typed page and jumps there if the
 * number is positive; otherwise it shows a message and leaves the dialog open.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class PageJumpClickListener implements View.OnClickListener {

    public final ActivityShowFile activity;
    public final EditText pageInput;

    public PageJumpClickListener(ActivityShowFile activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public void onClick(View view) {
        // Stays 0 when the text is empty or not a whole number, so "", "abc" and "0" all lead to
        // the error message.
        int userInput = 0;
        try {
            userInput = Integer.parseInt(pageInput.getText().toString().trim());
        } catch (Exception ignored) {}

        if(userInput > 0) {
            // Hides the keyboard while the dialog and its window token still exist, then dismisses
            // the dialog before jumping.
            ActivityShowFile.getInputMethodManager(activity).hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
            ActivityShowFile.getPageJumpDialog(activity).dismiss();

            ActivityShowFile.jumpToPage(activity, userInput);
        } else {
            FileUtils.showMessage("Please enter a valid page number");
        }
    }
}
