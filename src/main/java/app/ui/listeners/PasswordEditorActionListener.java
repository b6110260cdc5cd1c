/*
 * Keyboard DONE counterpart of the password button. It rejects empty input with a message;
 * otherwise it stores the password, sends it quoted to the page's onPasswordEntered function,
 * hides the keyboard and closes the dialog. Actions other than DONE return false.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import org.json.JSONObject;

public class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    public final ActivityShowFile activity;
    public final EditText passwordInput;

    public PasswordEditorActionListener(ActivityShowFile activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String enteredPassword = passwordInput.getText().toString().trim();

            // Input made only of spaces is also empty after trimming and is rejected here.
            if(enteredPassword.isEmpty()) {
                FileUtils.showMessage("Please enter the password");
                // Returning true on empty input consumes the action, so the dialog stays open.
                return true;
            }

            ActivityShowFile.setPassword(activity, enteredPassword);
            // Quoting keeps any quote or backslash in the password inside one JavaScript string
            // literal, for example a\b becomes "a\\b".
            activity.webView.loadUrl("javascript:onPasswordEntered(" + JSONObject.quote(enteredPassword) + ")");

            ActivityShowFile.getInputMethodManager(activity).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            ActivityShowFile.getDialog(activity).dismiss();
            return true;
        }
        return false;
    }
}
