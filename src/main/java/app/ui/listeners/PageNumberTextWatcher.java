package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class PageNumberTextWatcher implements TextWatcher {

    public final ActivityShowFile activity;
    public final EditText pageInput;

    public PageNumberTextWatcher(ActivityShowFile activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int after) {
        // setText below re-enters this callback; the flag makes that nested call clear itself and
        // skip another rewrite.
        if(ActivityShowFile.isTextChangeSuppressed(activity)) {
            ActivityShowFile.setIgnoreTextChange(activity, false);
            return;
        }

        //Read user input
        String userInput = pageInput.getText().toString().trim();

        //User input must not be empty
        if(!userInput.equals("")) {
            //Read the entered integer
            int page = 0;
            try {
                page = Integer.parseInt(userInput);
            } catch (Exception ignored) {}

            //User input must not be greater than the number of pages in the document
            if(page <= ActivityShowFile.getPageCount(activity)) {
                // Rewriting normalises the text, e.g. "007" becomes "7"; input that fails to parse
                // becomes "0".
                ActivityShowFile.setIgnoreTextChange(activity, true);
                pageInput.setText("" + page);
            } else {
                ActivityShowFile.setIgnoreTextChange(activity, true);
                // Values above the page count are clamped, e.g. "250" with 120 pages becomes
                // "120".
                pageInput.setText("" + ActivityShowFile.getPageCount(activity));
            }
        }

        //Move the cursor to the end of the edit text
        pageInput.setSelection(pageInput.getText().toString().length());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
