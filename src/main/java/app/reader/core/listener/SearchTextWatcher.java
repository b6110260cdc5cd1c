/*
 * Passes each edit of the search box straight to the search screen's filter, so the shown results
 * always match the full current text. Only onTextChanged acts, and it sends the whole sequence
 * rather than the changed span.
 */
package app.reader.core.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;

public class SearchTextWatcher implements TextWatcher {

    public final ActivitySearchFiles searchActivity;

    public SearchTextWatcher(ActivitySearchFiles searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Filters again on every change, so the results follow the text as it is typed.
        ActivitySearchFiles.applyFilter(searchActivity, sequence.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
