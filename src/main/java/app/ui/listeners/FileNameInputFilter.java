package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class FileNameInputFilter implements InputFilter {

    private static final String DISALLOWED_CHARS = "?:,\"*|/\\<>";

    public FileNameInputFilter(ActivityShowFile activity) {
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        // Returning null accepts the change as given, including deletions.
        if(charSequence.length() < 1) return null;

        //Drop every typed or pasted character that is not allowed in a file name: "a?b" and "ab?"
        // both become "ab".
        StringBuilder kept = new StringBuilder();
        for (int c = i; c < i1; c++) {
            if (DISALLOWED_CHARS.indexOf(charSequence.charAt(c)) < 0) kept.append(charSequence.charAt(c));
        }

        return kept.length() == i1 - i ? null : kept;
    }
}
