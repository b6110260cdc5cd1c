package app.config.remote;

import android.app.Activity;
import android.content.SharedPreferences;

import app.cache.prefs.Prefs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Every getter reads the activated values before the defaults, and falls back to a fixed default.
 */
public class RemoteConfigManager {

    public final Activity activity;

    public FirebaseRemoteConfig config;
    public ConfigReadyCallback listener;

    /**
     * The activity is kept because RemoteConfigFetcher attaches its completion listener to it.
     */
    public RemoteConfigManager(Activity activity) {
        this.activity = activity;

        //Initialize config instance
        config = FirebaseRemoteConfig.getInstance();

        //Apply the default config settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        config.setConfigSettingsAsync(configSettings);
    }


    /**
     * Fetches the values of the specified boolean from the config.
     * @param key   The ID of the boolean to fetch
     * @return      The value of the boolean if it was found and readable, otherwise "false"
     */
    public boolean getBoolean(String key) {
        return config.getBoolean(key);
    }

    /**
     * Fetches the values of the specified long from the config.
     * @param key   The ID of the long to fetch
     * @return      The value of the long if it was found and readable, otherwise 0
     */
    public long getLong(String key) {
        return config.getLong(key);
    }

    /**
     * Fetches the values of the specified string from the config.
     * @param key   The ID of the string to fetch
     * @return      The value of the string if it was found and readable, otherwise an empty string
     */
    public String getString(String key) {
        return config.getString(key);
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
