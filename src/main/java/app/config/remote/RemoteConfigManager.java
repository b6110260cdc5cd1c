package app.config.remote;

import android.app.Activity;
import android.content.SharedPreferences;

import app.cache.prefs.Prefs;

import b.b.c.j.a.n;
import b.b.c.j.d;
import b.b.c.j.j;

/**
 * Every getter checks values.c before values.d and calls n.a(key, type) before falling back to a
 * fixed default.
 */
public class RemoteConfigManager {

    public final Activity activity;

    public d config;
    public ConfigReadyCallback listener;

    /**
     * The activity is kept because RemoteConfigFetcher attaches its completion listener to it.
     */
    public RemoteConfigManager(Activity activity) {
        this.activity = activity;

        //Initialize config instance
        config = d.a();

        //Apply the default config settings
        j.a_2 builder = new j.a_2();
        j configSettings = new j(builder, null);
        config.h_3.a(configSettings);
    }


    /**
     * Fetches the values of the specified boolean from the config.
     * @param key   The ID of the boolean to fetch
     * @return      The value of the boolean if it was found and readable, otherwise "false"
     */
    public boolean getBoolean(String key) {
        n values = config.g;
        //Check the first value store, then fall back to the second
        String value = n.b(values.c, key);
        boolean result = false;
        if (value != null) {
            if (n.a.matcher(value).matches()) {
                return true;
            }
            if (n.b.matcher(value).matches()) {
                return result;
            }
        }
        // Also reached when values.c held a value matching neither n.a nor n.b; that value is
        // ignored, not read as false.
        String fallbackValue = n.b(values.d, key);
        if (fallbackValue != null) {
            if (n.a.matcher(fallbackValue).matches()) {
                return true;
            }
            if (n.b.matcher(fallbackValue).matches()) {
                return result;
            }
        }
        // Reached only when neither store gave a matching value, so the answer is false.
        n.a(key, "Boolean");
        return result;
    }

    /**
     * Fetches the values of the specified long from the config.
     * @param key   The ID of the long to fetch
     * @return      The value of the long if it was found and readable, otherwise 0
     */
    public long getLong(String key) {
        n values = config.g;
        //Check the first value store, then fall back to the second
        Long value = n.a(values.c, key);
        long result;
        if (value != null) {
            result = value;
        } else {
            Long fallbackValue = n.a(values.d, key);
            if (fallbackValue != null) {
                result = fallbackValue;
            } else {
                // A stored 0 and a missing key both return 0; n.a runs only for the missing key.
                n.a(key, "Long");
                result = 0L;
            }
        }
        return result;
    }

    /**
     * Fetches the values of the specified string from the config.
     * @param key   The ID of the string to fetch
     * @return      The value of the string if it was found and readable, otherwise an empty string
     */
    public String getString(String key) {
        n values = config.g;
        //Check the first value store, then fall back to the second
        String value = n.b(values.c, key);
        if (value == null) {
            value = n.b(values.d, key);
            if (value == null) {
                // Missing in both stores yields "", never null.
                n.a(key, "String");
                value = "";
            }
        }
        return value;
    }

    public interface ConfigReadyCallback {

        /**
         * This callback is invoked as soon as a config is fetched.
         */
        void onConfigReady();
    }

    /**
     * Called when the config becomes ready
     */
    public final void notifyFetched() {
        // The flag only moves from false to true, so later fetches skip the write.
        if(!Prefs.prefs.getBoolean("key_remote_config_fetched_once", false)) {
            SharedPreferences.Editor editor = Prefs.prefs.edit();
            editor.putBoolean("key_remote_config_fetched_once", true);
            editor.apply();
        }

        // With no listener set, only the flag is recorded.
        if(listener != null) listener.onConfigReady();
    }
}
