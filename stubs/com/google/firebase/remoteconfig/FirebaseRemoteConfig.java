/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served). It keeps
 * the library's public API that the app calls and its two value stores: the activated values, read
 * first, then the defaults. Its server is this process: what setServerValues holds (nothing unless
 * a test or the start example sets it) is what fetch takes, and activate makes the fetched values
 * the active ones.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private Map<String, String> serverValues = new HashMap<>();
    private Map<String, String> fetchedValues;
    private Map<String, String> activeValues = new HashMap<>();
    private Map<String, String> defaultValues = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (null == instance) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored; the real client applies their fetch interval and timeout.
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        defaultValues = asStrings(defaults);
        // Returned tasks are already complete, while the real ones finish in the background.
        return Tasks.forResult(null);
    }

    /** The values the server answers a fetch with. */
    public void setServerValues(Map<String, ?> values) {
        serverValues = asStrings(values);
    }

    public Task<Void> fetch() {
        // No network: copies what setServerValues last held, with no minimum fetch interval,
        // unlike the real fetch.
        fetchedValues = new HashMap<>(serverValues);
        return Tasks.forResult(null);
    }

    /** True when fetched values were made the active ones. */
    public Task<Boolean> activate() {
        if (null == fetchedValues) return Tasks.forResult(false);
        activeValues = fetchedValues;
        fetchedValues = null;
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        for (Map<String, String> values : stores()) {
            String value = values.get(key);
            if (null == value) continue;
            if (TRUE_PATTERN.matcher(value).matches()) return true;
            if (FALSE_PATTERN.matcher(value).matches()) return false;
        }
        return false;
    }

    public long getLong(String key) {
        for (Map<String, String> values : stores()) {
            try {
                return Long.parseLong(values.get(key));
            } catch (NumberFormatException absentOrNotANumber) {
            }
        }
        return 0L;
    }

    public String getString(String key) {
        for (Map<String, String> values : stores()) {
            if (values.containsKey(key)) return values.get(key);
        }
        return "";
    }

    private Iterable<Map<String, String>> stores() {
        return java.util.Arrays.asList(activeValues, defaultValues);
    }

    private static Map<String, String> asStrings(Map<String, ?> values) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            strings.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return strings;
    }
}
