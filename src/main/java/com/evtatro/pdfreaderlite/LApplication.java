/*
 * Keeps the running Application and its context in statics set in onCreate. These serve code that
 * has no activity at hand, such as the toasts in FileUtils. They are null until that onCreate has
 * run.
 */
package com.evtatro.pdfreaderlite;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LApplication extends Application {
	public static LApplication instance;
	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}

	/**
	 * True when storage permission is held. Otherwise it is asked for, and the answer comes back
	 * to the activity's onPermissionResult with this request code.
	 */
	public static boolean checkStoragePermission(Activity activity, int code) {
		if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) return true;

		// The request is asynchronous, so callers act on false by waiting for the answer rather
		// than retrying.
		ActivityCompat.requestPermissions(activity,
				new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
		return false;
	}
}
