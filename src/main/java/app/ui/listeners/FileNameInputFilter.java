package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class FileNameInputFilter implements InputFilter {

    private static final String DISALLOWED_CHARS = "?:,\"*|/\\<>";

    public FileNameInputFilter(ActivityShowFile activity) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null accepts the change as given, including deletions.
        if(source.length() < 1) return null;

        //Drop every typed or pasted character that is not allowed in a file name: "a?b" and "ab?"
        // both become "ab".
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (DISALLOWED_CHARS.indexOf(source.charAt(i)) < 0) kept.append(source.charAt(i));
        }

        return kept.length() == end - start ? null : kept;
    }
}
