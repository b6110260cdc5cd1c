package app.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtatro.pdfreaderlite.LApplication;

public class Prefs {

    /**
     * Created when Prefs is first loaded, so LApplication.instance must already be set by then.
     */
    public static SharedPreferences prefs = LApplication.instance.getSharedPreferences("com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite", Context.MODE_PRIVATE);

    /**
     * Get an integer from the preferences.
     * 
     * @param key   The ID of the integer to retrieve
     * @param def   The default value to return if there was no data found
     * @return      The saved value if there was any, otherwise the specified default
     */
    public static int getIntPref(String key, int def) {
        return prefs.getInt(key, def);
    }


    /**
     * Get a boolean from the preferences.
     *
     * @param key           The ID of the boolean to retrieve
     * @param defaultValue  The default value to return if there was no data found
     * @return              The saved value if there was any, otherwise the specified default
     */
    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Save an integer in the preferences
     *
     * @param key   The ID of the integer
     * @param val   The integer value to save
     */
    public static void putIntPref(String key, int val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        // apply() writes in the background and reports no failure; the new value is visible to
        // readers at once.
        editor.apply();
    }
}
