/*
 * Editor-action handler for the search field. It applies the typed text as a filter and hides the
 * keyboard, then returns false so the field's default handling still runs.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ActivitySearchFiles searchActivity;

    public SearchEditorActionListener(ActivitySearchFiles searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // A hardware Enter key arrives with a key event, while the keyboard's search button
        // arrives as IME_ACTION_SEARCH; the event is null for plain IME actions, hence the null
        // check.
        if((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The raw text is passed untrimmed, so surrounding spaces reach the filter.
            ActivitySearchFiles.applyFilter(searchActivity, ActivitySearchFiles.getSearchInput(searchActivity).getText().toString());
        }
        // The keyboard is hidden on every editor action, not only on the ones that apply a filter.
        ActivitySearchFiles.getInputMethodManager(searchActivity).hideSoftInputFromWindow(ActivitySearchFiles.getSearchInput(searchActivity).getWindowToken(), 0);
        return false;
    }
}
