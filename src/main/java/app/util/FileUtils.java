package app.util;

import android.widget.Toast;

import com.evtatro.pdfreaderlite.LApplication;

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
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f %s", size, units[unit]);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Any non-empty text passes.
     */
    public static boolean isValidName(String name) {
        return null != name && !name.isEmpty();
    }
}
