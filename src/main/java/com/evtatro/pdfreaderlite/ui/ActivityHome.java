/*
 * Home screen that lists the PDFs the external media store reports and lets the user open, search,
 * sort, refresh or pick one, with banner and interstitial ads loaded around these actions. Storage
 * permission gates loading. checkPermissionAndLoad checks it through the application class with
 * request code 101, and onPermissionResult either loads the list or shows a tappable message and
 * hides search and sort. loadPdfFiles queries the media store, fills the shared FileListAdapter,
 * then updates the empty-state message and rebuilds the menu. The static needsHomeRefresh flag
 * lets other screens, such as the search screen after a rename or delete, force one reload on the
 * next onStart.
 */
package com.evtatro.pdfreaderlite.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;
import app.viewer.filelist.FileListAdapter;
import app.cache.flags.PageFlag;
import app.cache.records.FileInfo;
import app.cache.records.PageRecord;
import app.cache.prefs.Prefs;
import app.ui.listeners.HomeClickListener;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ActivityBase;
import com.evtatro.pdfreaderlite.LApplication;

import java.util.ArrayList;

public class ActivityHome extends ActivityBase implements FileListAdapter.FileActionListener {
	/**
	 * Set by other screens when files change, and read and cleared in onStart so the list reloads
	 * once.
	 */
	public static boolean needsHomeRefresh;

	public TextView messageView;
	public RecyclerView fileList;
	public LinearLayout adHolderTop;
	public LinearLayout adHolderBottom;
	public FileListAdapter fileAdapter;
	/**
	 * Result of the last permission check, which the menu also reads to decide whether search and
	 * sort are shown.
	 */
	public boolean hasStoragePermission;
	/**
	 * Set when the user taps refresh so the next load shows a confirmation once. It is cleared
	 * there, or when permission is denied.
	 */
	public boolean refreshRequested;
	/**
	 * Result of the rationale check after a denial. When it is false, the refresh action opens app
	 * settings instead of asking again.
	 */
	public boolean canAskAgain;
	/**
	 * Becomes true once onFilesRefresh runs, and is passed to setItems on each reload.
	 */
	public boolean adsReady;
	/**
	 * Marks that a file was opened from the list so the next onPause may show an interstitial. It
	 * is reset on every pause.
	 */
	public boolean fileOpened;

	@Override
	public void onCreate(Bundle bundle) {
		// The theme is set before super.onCreate so it is in place before any view is inflated.
		setTheme(R.style.AppTheme);
		super.onCreate(bundle);
		setContentView(R.layout.activity_home);

		setupToolbar(getString(R.string.app_name), false);

		fileList = findViewById(R.id.rv_files);
		messageView = findViewById(R.id.tv_message);
		adHolderTop = findViewById(R.id.ll_ad_holder_top);
		adHolderBottom = findViewById(R.id.ll_ad_holder_bottom);

		messageView.setOnClickListener(new HomeClickListener(this));

		// The adapter gets this activity as both context and action listener, plus two config
		// values read as longs.
		fileAdapter = new FileListAdapter(this, this,
				config.getLong("qureka_first_index"), config.getLong("qureka_interval"));

		fileList.setAdapter(fileAdapter);
		fileList.setLayoutManager(new LinearLayoutManager(this));

		//Increment app open count
		Prefs.putIntPref("key_app_open_count",
				Prefs.getIntPref("key_app_open_count", 0) + 1);

		// The list loads right away when permission is already held.
		checkPermissionAndLoad();
	}

	@Override
	public void onStart() {
		super.onStart();

		//Increment home screen open count
		Prefs.putIntPref("key_home_screen_count",
				Prefs.getIntPref("key_home_screen_count", 0) + 1);

		// Cleared after the reload so later starts do not query the media store again.
		if (needsHomeRefresh) {
			//Need to refresh the file list on resuming
			checkPermissionAndLoad();
			needsHomeRefresh = false;
		}

		// The home interstitial is requested on every start.
		loadInterstitialAd(config.getString("ad_id_interstitial_home"));
	}

	@Override
	public void onPermissionResult(PageFlag flag) {
		// 101 is the request code used by checkPermissionAndLoad, and 102 is the one used by the
		// picker menu action.
		if (101 == flag.requestCode) {
			if (flag.granted) { //Granted
				messageView.setVisibility(View.GONE);
				hasStoragePermission = true;
				loadPdfFiles();
			}
			else {
				// Defaults to false so that below API 23, where there is no runtime rationale, the
				// refresh action goes straight to settings.
				canAskAgain = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					canAskAgain = shouldShowRequestPermissionRationale(
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}

				hasStoragePermission = false;
				messageView.setVisibility(View.VISIBLE);
				// The underlined text marks the message as tappable, and its click listener was
				// set in onCreate.
				messageView.setText(Html.fromHtml("<u>"
						+ getString(R.string.allow_permission) + "</u>"));

				// Rebuilds the menu so search and sort are hidden while permission is missing.
				invalidateOptionsMenu();
				refreshRequested = false;
			}
		}
		else if (102 == flag.requestCode) {
			if (flag.granted) {
				// A grant for 102 continues the picker action that asked for it.
				pickPdfFile();
			}
		}
	}

	public final void checkPermissionAndLoad() {
		// Also updates hasStoragePermission, which the menu reads.
		hasStoragePermission = LApplication.checkStoragePermission(
				this, 101);
		if (hasStoragePermission) loadPdfFiles();
	}

	public final void pickPdfFile() {
		Intent intent = new Intent();
		intent.setType("application/pdf");
		intent.setAction(Intent.ACTION_GET_CONTENT);

		// The chosen file comes back in onActivityResult under request code 1011.
		startActivityForResult(Intent.createChooser(
				intent, "Select PDF"), 1011);
	}

	public final void loadPdfFiles() {
		// Every list load also reloads the banner, interstitial and other ads.
		loadAds();

		ArrayList<PageRecord> files = new ArrayList<>();

		MimeTypeMap mime = MimeTypeMap.getSingleton();
		// The MIME type comes from the extension map, so the query matches on the stored type
		// rather than the file name.
		String type = mime.getMimeTypeFromExtension("pdf");
		Uri uri = MediaStore.Files.getContentUri("external");
		String[] projection = {MediaStore.Files.FileColumns.TITLE,
				MediaStore.Files.FileColumns.DATA,
				MediaStore.Files.FileColumns.SIZE,
				MediaStore.Files.FileColumns.DATE_MODIFIED};
		String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
		String[] selectArgs = new String[] {type};

		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(uri, projection, selection,
				selectArgs, MediaStore.Files.FileColumns.DISPLAY_NAME + " ASC");

		// Each matching row becomes a list record of view type 0 that wraps a FileInfo.
		while (cursor.moveToNext()) {
			String title = cursor.getString(cursor.getColumnIndexOrThrow(
					MediaStore.Files.FileColumns.TITLE));
			String path = cursor.getString(cursor.getColumnIndexOrThrow(
					MediaStore.Files.FileColumns.DATA));
			long size = cursor.getLong(cursor.getColumnIndexOrThrow(
					MediaStore.Files.FileColumns.SIZE));
			long modified = cursor.getLong(cursor.getColumnIndexOrThrow(
					MediaStore.Files.FileColumns.DATE_MODIFIED));

			PageRecord record = new PageRecord();
			record.viewType = 0;

			FileInfo info = new FileInfo();
			// TITLE is used with .pdf appended, so a row titled Report is listed as Report.pdf.
			info.title = title + ".pdf";
			info.path = path;
			info.size = size;
			info.modified = modified;

			record.fileInfo = info;

			files.add(record);
		}
		cursor.close();

		// adsReady tells the adapter whether to mix ad rows into the new list.
		fileAdapter.setItems(files, adsReady);
		fileList.scrollToPosition(0);

		// The confirmation appears only for refreshes the user triggered.
		if (refreshRequested) {
			FileUtils.showMessage("Refreshed");
			refreshRequested = false;
		}

		// The adapter count is checked after setItems, so it reflects what is displayed.
		if (0 == fileAdapter.getItemCount()) {
			messageView.setText("No PDF files found");
			messageView.setVisibility(View.VISIBLE);
		}
		else messageView.setVisibility(View.GONE);

		// Menu visibility depends on the item count, so the menu is rebuilt after each load.
		invalidateOptionsMenu();
	}

	public final void loadAds() {
		loadBannerAd(adHolderTop, "ad_type_home_top", "ad_id_home_top");
		loadBannerAd(adHolderBottom, "ad_type_home_bottom_3",
				"ad_id_home_bottom_2");

		loadInterstitialAd(config.getString("ad_id_interstitial_home"));
		prepareAds();

		loadQurekaAd("show_qureka_home");
	}

	@Override
	public void onAdsRefresh() {
		// Reloads only the ads and does not query the files again.
		loadAds();
	}

	@Override
	public void onFilesRefresh() {
		// After this, each reload in loadPdfFiles has the adapter put the ad rows back in.
		adsReady = true;
		fileAdapter.insertAds();
	}

	@Override
	public void onItemClick(FileInfo fileInfo) {
		// Read by onPause, which runs as the viewer starts.
		fileOpened = true;

		Intent intent = new Intent(this, ActivityShowFile.class);
		intent.putExtra("file_name", fileInfo.title);
		intent.putExtra("file_path", fileInfo.path);
		startActivity(intent);
	}

	@Override
	public void onFileRenamed(FileInfo fileInfo) {
		// Scrolls to wherever the adapter now holds the renamed file.
		int pos = fileAdapter.findPosition(fileInfo);
		fileList.scrollToPosition(pos);
	}

	@Override
	public void onFileDeleted(FileInfo fileInfo) {
		// Only the empty-state message is updated here, and the list is not queried again.
		if (0 == fileAdapter.getItemCount()) {
			messageView.setText("No PDF files found");
			messageView.setVisibility(View.VISIBLE);
		}
		else messageView.setVisibility(View.GONE);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // With permission but no files, both items keep whatever visibility the menu layout gives
        // them.
        if (!hasStoragePermission) {
        	menu.findItem(R.id.action_search).setVisible(false);
			menu.findItem(R.id.action_sort).setVisible(false);
		}
        else if (fileAdapter.getItemCount() > 0) {
        	menu.findItem(R.id.action_search).setVisible(true);
			menu.findItem(R.id.action_sort).setVisible(true);
        }

        // 101, 102 and 103 mean name, date and size, matching the sortFiles calls below. Name is
        // the default when nothing is stored.
        switch (Prefs.getIntPref("key_sort_type", 101)) {
			case 101:
                menu.findItem(R.id.action_sort_name).setChecked(true);
				break;

            case 102:
                menu.findItem(R.id.action_sort_date).setChecked(true);
				break;

            case 103:
                menu.findItem(R.id.action_sort_size).setChecked(true);
				break;
		}

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
			case R.id.action_search:
				startActivity(new Intent(this,
						ActivitySearchFiles.class));
				break;

			case R.id.action_refresh:
				// The flag is set before loading so the load shows the confirmation.
				refreshRequested = true;
				requestStorageAccess();
				break;

            case R.id.action_open_picker:
                // Uses request code 102 so a later grant reaches pickPdfFile through
                // onPermissionResult.
                hasStoragePermission = LApplication
						.checkStoragePermission(this, 102);
                if (hasStoragePermission) pickPdfFile();
				break;

			case R.id.action_sort_name:
				sortFiles(101);
				break;

            case R.id.action_sort_date:
                sortFiles(102);
				break;

            case R.id.action_sort_size:
                sortFiles(103);
				break;

            case R.id.action_buy_pro:
                openBuyPro();
                break;

            case R.id.action_send_feedback:
                sendFeedback("Feedback");
                break;

            case R.id.action_rate_us:
                // Tries the store app link first and falls back to the web page when no app
                // handles it.
                try {
                    Uri uri = Uri.parse("market://details?id="
							+ getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
							+ getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
				break;

            case R.id.action_about:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://reader-app.example"));
                startActivity(intent);
                break;

            case R.id.action_share_app:
                try {
                    // Reuses the intent variable declared in the about case, since all cases of a
                    // switch share one scope.
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "PDF Reader");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            "PDF Reader - Lightweight, Minimalistic!\n\n"
                            + "Download from here:\n"
                            + "http://reader-app.example/pdfreader/download/");
                    // Any exception while starting the share chooser is caught and ignored.
                    startActivity(Intent.createChooser(intent, "Select"));
                }
                catch (Exception e) { }
				break;
		}
    	    	
    	return super.onOptionsItemSelected(item);
    }

	public final void sortFiles(int sortId) {
		// The preference is written before sortItems runs, and the menu is rebuilt so the matching
		// sort item shows as checked.
		Prefs.putIntPref("key_sort_type", sortId);
		fileAdapter.sortItems();
		fileList.scrollToPosition(0);
		invalidateOptionsMenu();
	}

	public void requestStorageAccess() {
		// canAskAgain holds the rationale result. When it is false and permission is missing,
		// the system dialog may not appear again, so app settings are opened instead.
		if (!hasStoragePermission && !canAskAgain) {
			//Open settings
			try {
				// Opens this app's details page, with the general app list as the fallback when
				// that page cannot be started.
				Intent settings = new Intent(
						Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				settings.setData(Uri.parse("package:" + getPackageName()));
				startActivity(settings);
			}
			catch (ActivityNotFoundException e) {
				Intent settings = new Intent(
						Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
				startActivity(settings);
			}
		}
		else checkPermissionAndLoad(); //Ask for permission
	}

	@Override
	public void onAdClick() {
		openAdLink("Docs");
	}
	
	@Override
	public void onAdClosed() {
	}
	
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent intent) {
		super.onActivityResult(reqCode, resCode, intent);
		// A cancelled pick returns here without opening anything.
		if (RESULT_OK != resCode) return; //Not OK
		
		if (1011 == reqCode) {
			// The content URI string goes in as the path, and is_from_picker marks the file as
			// coming from the chooser rather than the list.
			Uri uri = intent.getData();
			String title = getFileName(uri); //Name
			String path = uri.toString(); //Full path

			Intent pdfIntent = new Intent(this, ActivityShowFile.class);
			pdfIntent.putExtra("file_name", title);
			pdfIntent.putExtra("file_path", path);
			pdfIntent.putExtra("is_from_picker", true);
			startActivity(pdfIntent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (fileOpened) {
			// An interstitial can show on leaving only after a file was opened, gated by the
			// home-screen counter key.
			showInterstitialIfDue("key_home_screen_count");
		}

		fileOpened = false;
	}

	@Override
	public void onBackPressed() {
		// The exit dialog appears only when the base class did not handle back.
		if (!handleBackPressed()) exitDialog.show();
	}
}
