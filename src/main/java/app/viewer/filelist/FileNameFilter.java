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
        String allowed = "?:,\"*|/\\<>";
        // Only the last character of the input is checked, and if it is listed here it is cut off.
        // Returning null accepts the input as typed.
        int index = allowed.indexOf(source.charAt(source.length() - 1));
        if (index > -1) {
            return source.subSequence(0, source.length() - 1);
        }
        return null;
    }
}
