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

        //Drop the last typed character if it is not allowed in a file name
        if(DISALLOWED_CHARS.indexOf(charSequence.charAt(charSequence.length() - 1)) > -1) {
            // Only the last source character is checked: "a?b" passes unchanged, while "ab?"
            // becomes "ab".
            return charSequence.subSequence(0, charSequence.length() - 1);
        }

        return null;
    }
}
