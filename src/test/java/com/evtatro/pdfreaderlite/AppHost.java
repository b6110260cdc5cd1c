/*
 * Test helpers that set up each Robolectric device. They reset the app's static refresh flags and
 * preferences, register the media content provider, and grant or withhold storage. They also
 * activate remote config values, write PDF files of a chosen size and date, and drive the main
 * looper. Tests call device first, so each one starts from the same state whatever an earlier test
 * left behind.
 */
package com.evtatro.pdfreaderlite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.cache.prefs.Prefs;

import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import device.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The host's part for the tests: a device with PDF files, the MediaStore stand-in and storage access. */
public final class AppHost {

    /** A fresh device: the app's statics cleared, the MediaStore stand-in registered, no config values. */
    public static void device(boolean storageGranted) {
        Context app = RuntimeEnvironment.getApplication();
        // Points Prefs at the shared preferences file named after the package, so reads and writes
        // go to the test application's storage.
        Prefs.prefs = app.getSharedPreferences("com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite", Context.MODE_PRIVATE);
        // These flags are static, so a value set by an earlier test would otherwise carry over.
        ActivityHome.needsHomeRefresh = false;
        ActivitySearchFiles.needsHomeRefresh = false;
        ActivitySearchFiles.needsSearchRefresh = false;
        // With empty defaults and empty activated values, every config key reads as unset until a
        // test supplies values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        config(new HashMap<>());
        // "media" is the MediaStore authority, so the app's MediaStore queries reach
        // MediaStoreProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // When not granted, the home screen asks with request code 101, as HomeTest checks.
        if (storageGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The config values that an earlier start of the app fetched and activated. */
    public static void config(Map<String, ?> values) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Calling fetch and then activate makes the values current at once. Setting server values
        // alone, as in the first test of AdsTest, leaves them for the screen's own fetch to pick
        // up.
        config.setServerValues(values);
        config.fetch();
        config.activate();
    }

    /** A PDF of the given size in external storage, modified at the given second. */
    public static File pdf(String name, int size, long modifiedSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is size zero bytes; only the length matters to the list, so 2048 shows
            // as "2.0 KB".
            out.write(new byte[size]);
        }
        // Seconds become milliseconds: 1000 turns into 1,000,000 ms, the same value the details
        // test passes to formatDate.
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    public static void idle() {
        // Runs every task queued on the main looper, so posted loads, menus and dialogs are
        // settled before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Also moves the clock forward, which timed events such as a long press need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
