/*
 * Click handler for the password dialog. It stores the trimmed password, passes it to the page's
 * JavaScript onPasswordEntered function, then hides the keyboard and closes the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import app.util.FileUtils;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import org.json.JSONObject;

public class PasswordButtonClickListener implements View.OnClickListener {

    public final ActivityShowFile activity;
    public final EditText passwordInput;

    public PasswordButtonClickListener(ActivityShowFile activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View view) {
        // Trimming means leading and trailing spaces are never part of the password sent.
        String enteredPassword = passwordInput.getText().toString().trim();

        if(enteredPassword.isEmpty()) {
            FileUtils.showMessage("Please enter the password");
            return;
        }

        ActivityShowFile.setPassword(activity, enteredPassword);
        // JSONObject.quote wraps the text in double quotes and escapes quotes and backslashes, so
        // a"b becomes "a\"b" and stays a single string argument.
        activity.webView.loadUrl("javascript:onPasswordEntered(" + JSONObject.quote(enteredPassword) + ")");

        ActivityShowFile.getInputMethodManager(activity).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        ActivityShowFile.getDialog(activity).dismiss();
    }
}
