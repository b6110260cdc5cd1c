package app.viewer.filelist;

import android.text.InputFilter;
import android.text.Spanned;

public class FileNameFilter implements InputFilter {

    public FileNameFilter(FileListAdapter adapter) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.length() < 1) {
            return null;
        }
        String disallowed = "?:,\"*|/\\<>";
        // Every listed character of the input is cut off, wherever it stands, so a pasted "a?b"
        // becomes "ab". Returning null accepts the input as typed.
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (disallowed.indexOf(source.charAt(i)) < 0) kept.append(source.charAt(i));
        }
        return kept.length() == end - start ? null : kept;
    }
}
