/*
 * Every screen extends this class and overrides the empty hooks it needs. onCreate builds the
 * remote config and starts a fetch. On the very first fetch ever, the fetch ends in onConfigReady,
 * which refreshes the open screen's ads. Ad state lives in public fields that listener objects
 * change through the static setters. interstitialAd and adLoading gate loadAd so that only one
 * interstitial is held or requested at a time. nativeAdShown decides whether back finishes at once
 * or leaves room for the exit dialog built by prepareAds.
 */
package com.evtatro.pdfreaderlite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.cache.flags.PageFlag;
import app.cache.prefs.Prefs;
import app.config.remote.RemoteConfigFetcher;
import app.config.remote.RemoteConfigManager;
import app.util.FileUtils;
import app.viewer.ActivityTask;
import app.viewer.ErrorFinishClickListener;
import app.viewer.FinishDialogClickListener;
import app.viewer.FinishOnCancelListener;
import app.viewer.FinishOnClickListener;
import app.viewer.NativeAdLoadedListener;
import app.viewer.ProgressTask;
import app.viewer.ResultCallback;
import app.viewer.ShowViewTask;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Base of every screen: toolbar, storage permission answers, mail and store links, remote config
 * and ads.
 */
public class ActivityBase extends AppCompatActivity implements RemoteConfigManager.ConfigReadyCallback {
	/**
	 * Created in onCreate, so anything that reads it must run after super.onCreate.
	 */
	public RemoteConfigManager config;
	public InputMethodManager inputMethodManager;
	public AlertDialog exitDialog;
	/**
	 * Non-null while an interstitial is held, loaded or not; loadAd starts no new request until it
	 * is cleared.
	 */
	public InterstitialAd interstitialAd;
	/**
	 * An empty id means no interstitial unit is set, and loadAd then does nothing.
	 */
	public String interstitialId = "";
	public boolean adLoading;
	/**
	 * Read by handleBackPressed: while false, back finishes the screen directly.
	 */
	public boolean nativeAdShown;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		config = new RemoteConfigManager(this);
		// Only the first fetch ever refreshes the open screen's ads; later values are read as
		// screens open.
		if (!Prefs.getBooleanPref("key_remote_config_fetched_once", false)) config.listener = this;
		// The callback is set above before the fetch starts, so a quick completion cannot miss it.
		// The listener is bound to this activity and is dropped when the activity stops.
		config.config.fetch().addOnCompleteListener(this, new RemoteConfigFetcher(config));
	}

	@Override
	public void onConfigReady() {
		onAdsRefresh();
	}

	public void setupToolbar(String title, boolean showBack) {
		// The layout given to setContentView must hold R.id.toolbar by now, and
		// getSupportActionBar is non-null only after this call.
		setSupportActionBar(findViewById(R.id.toolbar));
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the Up arrow turned on by setupToolbar(title, true); it goes to
		// onToolbarBack instead of the default handling.
		if (android.R.id.home == item.getItemId()) {
			onToolbarBack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onToolbarBack() {
	}

	@Override
	public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
		super.onRequestPermissionsResult(code, permissions, results);
		// Only the first answer is read. An empty results array, as when the request is
		// interrupted, counts as refused. The request code passes through so the screen can tell
		// its requests apart.
		onPermissionResult(new PageFlag(code,
				results.length > 0 && PackageManager.PERMISSION_GRANTED == results[0]));
	}

	public void onPermissionResult(PageFlag flag) {
	}

	public String getFileName(Uri uri) {
		// The last path segment is kept when the query returns no cursor or no row.
		String name = uri.getLastPathSegment();
		Cursor cursor = getContentResolver().query(uri,
				new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
		if (null != cursor) {
			// Column 0 is DISPLAY_NAME, the only projected column; only the first row is read.
			if (cursor.moveToFirst()) name = cursor.getString(0);
			cursor.close();
		}
		return name;
	}

	public void sendFeedback(String subject) {
		// SENDTO with a bare mailto: URI lets only mail apps answer; the address travels in
		// EXTRA_EMAIL.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@reader-app.example"});
		// The subject becomes the app name, " - ", then the given subject, which the menu test
		// checks ends with "Feedback".
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - " + subject);
		try {
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			FileUtils.showToast("No mail app found");
		}
	}

	/**
	 * The pro app's store listing, or its web page when no store app handles it.
	 */
	public void openBuyPro() {
		// Every ".lite" in the package name is swapped for ".pro". A name without ".lite" is left
		// unchanged.
		String pro = getPackageName().replace(".lite", ".pro");
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pro)));
		}
		catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + pro)));
		}
	}

	/**
	 * Opens the in-house ad's page; source names the place that was tapped.
	 */
	public void openAdLink(String source) {
		// With no app to open the link, the tap simply does nothing.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://reader-app.example/play?from=" + source)));
		}
		catch (ActivityNotFoundException ignored) {
		}
	}

	/**
	 * A banner of the type that the config gives under typeKey (2 large, 3 medium rectangle, else
	 * standard), shown once loaded. Without an ad id the holder stays empty.
	 */
	public void loadBannerAd(ViewGroup holder, String typeKey, String idKey) {
		// Clearing first means a refresh replaces the banner rather than stacking a second one. It
		// also leaves the holder empty when no id is set.
		holder.removeAllViews();
		String id = config.getString(idKey);
		if (id.isEmpty()) return;

		long type = config.getLong(typeKey);
		AdView adView = new AdView(this);
		// Type 2 gives LARGE_BANNER and 3 gives MEDIUM_RECTANGLE. Any other value, such as 0 or 1,
		// gives the standard BANNER.
		adView.setAdSize(2 == type ? AdSize.LARGE_BANNER
				: 3 == type ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
		adView.setAdUnitId(id);
		// Kept GONE so that a failed load takes no space. The listener set next gets the view so
		// it can show it once the ad loads.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new ShowViewTask(this, adView));
		holder.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void loadInterstitialAd(String id) {
		// Stored so that loadAd can later be called without arguments to request the next ad.
		interstitialId = id;
		loadAd();
	}

	/**
	 * Starts loading an interstitial unless one is held or loading, or there is no ad id.
	 */
	public void loadAd() {
		// A held ad, even one already shown, blocks a new request. interstitialAd must therefore
		// be set back to null and adLoading reset before the next load can begin.
		if (null != interstitialAd || adLoading || interstitialId.isEmpty()) return;

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialId);
		interstitialAd.setAdListener(new ActivityTask(this));
		// Set before loadAd so any call made while the request runs returns early at the guard
		// above.
		adLoading = true;
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * These static setters let the ad listener objects update this screen's ad state.
	 */
	public static void setAd(ActivityBase activity, InterstitialAd ad) {
		activity.interstitialAd = ad;
	}

	public static void setAdLoading(ActivityBase activity, boolean loading) {
		activity.adLoading = loading;
	}

	public static void setNativeAdShown(ActivityBase activity, boolean shown) {
		activity.nativeAdShown = shown;
	}

	/**
	 * Shows a loaded interstitial on every second count stored under countKey.
	 */
	public void showInterstitialIfDue(String countKey) {
		// An even stored count is due: counts 0, 2 and 4 show an ad, while 1 and 3 skip. Without a
		// loaded ad nothing shows, and this method never changes the count.
		if (0 == Prefs.getIntPref(countKey, 0) % 2 && null != interstitialAd
				&& interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Starts the ads service and builds the exit dialog, with a native ad in it once one loads.
	 */
	public void prepareAds() {
		MobileAds.initialize(this, new ResultCallback(this));

		View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
		// Built once here and kept in exitDialog for the screen to show on back. Exit finishes
		// through FinishDialogClickListener, and Cancel just dismisses.
		exitDialog = new AlertDialog.Builder(this, R.style.AlertDialogLight)
				.setTitle("Do you want to exit?")
				.setView(view)
				.setPositiveButton("Exit", new FinishDialogClickListener(this))
				.setNegativeButton("Cancel", null)
				.create();

		// The native ad listener gets the inflated dialog view, so the ad is placed inside the
		// exit dialog. With a native unit configured, HomeTest shows back opening this dialog
		// instead of finishing.
		new AdLoader.Builder(this, config.getString("ad_id_native_exit"))
				.forUnifiedNativeAd(new NativeAdLoadedListener(this, view))
				.withAdListener(new ProgressTask(this))
				.build()
				.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * True when back was handled here: with no native ad shown the screen closes at once. False
	 * leaves it to the screen, which shows its exit dialog.
	 */
	public boolean handleBackPressed() {
		if (nativeAdShown) return false;
		finish();
		return true;
	}

	/**
	 * When the config flag under key is on, the screen shows its in-house ad.
	 */
	public void loadQurekaAd(String key) {
		// When the flag is off, nothing is called, and the screen's ads stay as they are.
		if (config.getBoolean(key)) onFilesRefresh();
	}

	/**
	 * Puts the in-house ad on the screen. A screen with a file list puts it in its rows; others
	 * show it with their ad refresh.
	 */
	public void onFilesRefresh() {
		// By default the in-house ad rides on the screen's ad refresh; list screens override this
		// to rebuild their rows.
		onAdsRefresh();
	}

	public void onAdsRefresh() {
	}

	public void onAdClosed() {
	}

	/**
	 * Report mails the issue and closes the screen, Close or cancel only close it.
	 */
	public void showErrorDialog(String message) {
		new AlertDialog.Builder(this, R.style.AlertDialogLight)
				.setMessage(message)
				.setPositiveButton("Report", new ErrorFinishClickListener(this))
				.setNegativeButton("Close", new FinishOnClickListener(this))
				.setOnCancelListener(new FinishOnCancelListener(this))
				.show();
	}
}
