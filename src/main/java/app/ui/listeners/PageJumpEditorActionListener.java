/*
 * Keyboard-action counterpart of the page-jump button. On DONE it parses the trimmed text and, for
 * a positive number, hides the keyboard, closes the dialog and jumps to that page. Any other
 * action is left to the view's default handling.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class PageJumpEditorActionListener implements TextView.OnEditorActionListener {

    public final ActivityShowFile activity;
    public final EditText pageInput;

    public PageJumpEditorActionListener(ActivityShowFile activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Same parsing rule as the button: "7" jumps to page 7, while "", "x" or "-2" keep 0
            // and show the message.
            int userInput = 0;
            try {
                userInput = Integer.parseInt(pageInput.getText().toString().trim());
            } catch (Exception ignored) {}

            if(userInput > 0) {
                ActivityShowFile.getInputMethodManager(activity).hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
                ActivityShowFile.getPageJumpDialog(activity).dismiss();

                ActivityShowFile.jumpToPage(activity, userInput);
            } else {
                FileUtils.showMessage("Please enter a valid page number");
            }
            // Consumes DONE even when the input is invalid, so the keyboard does not act further
            // and the dialog stays open for correction.
            return true;
        }
        return false;
    }
}
