/*
 * Small helpers with no state of their own. Toasts go through the application's stored context, so
 * callers need no activity at hand. Sizes and dates are formatted in English, and renameTo refuses
 * to overwrite an existing file.
 */
package app.util;

import android.widget.Toast;

import com.evtatro.pdfreaderlite.LApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A short message, such as "Renamed".
     */
    public static void showMessage(String message) {
        Toast.makeText(LApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message that stays longer, such as an error.
     */
    public static void showToast(String message) {
        Toast.makeText(LApplication.appContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Example: 1536 becomes "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or TB is reached. For example, 5368709120
        // bytes becomes 5242880 KB, then 5120 MB, then 5.0 GB. Past TB the number just keeps
        // growing, so 2048 TB stays in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f %s", size, units[unit]);
    }

    public static String formatDate(long millis) {
        // Uses hh with a, a 12-hour clock, so 13:05 shows as 01:05 PM. The time zone is the device
        // default.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Renames from to to, unless another file already has that name (a change of case alone may
     * find the file itself on storage that ignores case). Returns false when nothing was renamed.
     */
    public static boolean renameTo(File from, File to) {
        return (from.getName().equalsIgnoreCase(to.getName()) || !to.exists()) && from.renameTo(to);
    }

    /**
     * Any non-empty text passes.
     */
    public static boolean isValidName(String name) {
        // Whitespace counts as text, so "  " passes here; any trimming is up to the caller.
        return null != name && !name.isEmpty();
    }
}
