/*
 * Stand-in for the device's MediaStore, for Robolectric (the app's host here): the start example
 * and the tests register it for the "media" authority. Each query scans external storage for PDF
 * files and answers the projection, a "column=?" selection and a "column ASC|DESC" sort order.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Ignores the uri and rescans storage on each query, unlike MediaStore's indexed tables.
        scan(Environment.getExternalStorageDirectory(), rows);
        if (null != selection) {
            // Only one column=? test against selectionArgs[0] is understood; MediaStore takes any
            // SQL WHERE clause.
            String column = selection.replace("=?", "").trim();
            rows.removeIf(row -> !String.valueOf(row.get(column)).equals(selectionArgs[0]));
        }
        if (null != sortOrder) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<Map<String, Object>> comparator = Comparator.comparing(
                    row -> String.valueOf(row.get(order[0])), String.CASE_INSENSITIVE_ORDER);
            rows.sort(order.length > 1 && "DESC".equalsIgnoreCase(order[1]) ? comparator.reversed() : comparator);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void scan(File dir, List<Map<String, Object>> rows) {
        File[] files = dir.listFiles();
        if (null == files) return;
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) scan(file, rows);
            else if (name.toLowerCase().endsWith(".pdf")) {
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
                row.put(MediaStore.Files.FileColumns.TITLE, name.substring(0, name.length() - 4));
                row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
                row.put(MediaStore.Files.FileColumns.SIZE, file.length());
                row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
                row.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
                rows.add(row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored; MediaStore would insert a row and return its uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
