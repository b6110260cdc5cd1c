/*
 * Search screen that loads all PDFs from the media store into allFiles and filters them by a
 * case-insensitive title match as the user types. Text changes and the keyboard search action
 * reach filterFiles through listener classes, which use the static accessors for the input, the
 * filter and the keyboard manager. Renames and deletes set ActivityHome.needsHomeRefresh so the
 * home list reloads. Two static flags on this class let other code make it reload on start or
 * close itself.
 */
package com.evtatro.pdfreaderlite.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewer.filelist.FileListAdapter;
import app.cache.records.FileInfo;
import app.cache.records.PageRecord;
import app.cache.prefs.Prefs;
import app.ui.listeners.SearchEditorActionListener;
import app.reader.core.listener.SearchTextWatcher;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ActivityBase;

import java.util.ArrayList;

public class ActivitySearchFiles extends ActivityBase implements FileListAdapter.FileActionListener {
	/**
	 * Separate from ActivityHome's flag of the same name. When it is set, onStart closes this
	 * screen, but only if needsSearchRefresh is not also set.
	 */
	public static boolean needsHomeRefresh;
	/**
	 * When set, onStart reloads from the media store and reapplies the current query.
	 */
	public static boolean needsSearchRefresh;

	public EditText searchInput;
	public RecyclerView resultList;
	public TextView messageView;
	public FileListAdapter fileAdapter;
	/**
	 * Full unfiltered list. The adapter receives either this list or filtered copies of it.
	 */
	public ArrayList<PageRecord> allFiles;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_search);

		setupToolbar("", true);

		searchInput = findViewById(R.id.et_search);
		resultList = findViewById(R.id.rv_files);
		messageView = findViewById(R.id.tv_message);

		fileAdapter = new FileListAdapter(this, this,
				config.getLong("qureka_first_index"), config.getLong("qureka_interval"));
		resultList.setAdapter(fileAdapter);
		resultList.setLayoutManager(new LinearLayoutManager(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		// Opens the keyboard at once, since the screen starts focused on the search box.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		searchInput.requestFocus();

		loadAllPdfFiles();

		// Sets the adapter's forceNameSort flag before the first setItems so it applies to the
		// initial list.
		fileAdapter.forceNameSort = true;
		// Passes false for the ads-ready argument, unlike the home screen.
		fileAdapter.setItems(allFiles, false);
		updateEmptyMessage();

		//Increment search screen open count
		Prefs.putIntPref("key_search_screen_count",
				Prefs.getIntPref("key_search_screen_count", 0) + 1);

		loadInterstitialAd(config.getString("ad_id_interstitial_search"));
	}

	/**
	 * These static accessors let the listener classes reach this instance's fields and filter.
	 */
	public static EditText getSearchInput(ActivitySearchFiles files) {
		return files.searchInput;
	}

	public static void applyFilter(ActivitySearchFiles files, String query) {
		files.filterFiles(query);
	}

	public static InputMethodManager getInputMethodManager(ActivitySearchFiles files) {
		return files.inputMethodManager;
	}

	public final void updateEmptyMessage() {
		if (0 == fileAdapter.getItemCount()) {
			messageView.setText("No results");
			messageView.setVisibility(View.VISIBLE);
		}
		else messageView.setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (needsSearchRefresh) {
			//Need to refresh the file list on resuming
			loadAllPdfFiles();
			// Reapplies the current box text so the results match what is typed.
			filterFiles(searchInput.getText().toString());

			needsSearchRefresh = false;
		}
		else if (needsHomeRefresh) {
			//Close itself
			needsHomeRefresh = false;
			finish();
		}
	}

	public final void loadAllPdfFiles() {
		allFiles = new ArrayList<>();

		MimeTypeMap mime = MimeTypeMap.getSingleton();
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

		// A null cursor leaves allFiles empty.
		if (null != cursor) while (cursor.moveToNext()) {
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
			info.title = title + ".pdf";
			info.path = path;
			info.size = size;
			info.modified = modified;

			record.fileInfo = info;

			allFiles.add(record);
		}

		// Resets the scroll here, although the caller fills the adapter.
		resultList.scrollToPosition(0);

		if (null != cursor) cursor.close();
	}

	public final void filterFiles(String query) {
		ArrayList<PageRecord> filteredList = new ArrayList<>();
		// Matches by case-insensitive containment on the title including .pdf. For example, the
		// query rep matches Report.pdf, and an empty query matches every file.
		for (PageRecord record : allFiles) {
			if (record.fileInfo.title.toLowerCase().contains(
					query.toLowerCase())) {
				filteredList.add(record);
			}
		}
		fileAdapter.setItems(filteredList, false);
		updateEmptyMessage();
	}

	@Override
	public void onToolbarBack() {
		onBackPressed();
	}

	@Override
	public void onItemClick(FileInfo fileInfo) {
		Intent fileIntent = new Intent(
				this, ActivityShowFile.class);
		fileIntent.putExtra(
				"file_name", fileInfo.title);
		fileIntent.putExtra(
				"file_path", fileInfo.path);

		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		startActivity(fileIntent);
	}

	@Override
	public void onFileRenamed(FileInfo fileInfo) {
		int pos = fileAdapter.findPosition(fileInfo);
		resultList.scrollToPosition(pos);

		// The query is trimmed here, so a trailing space does not narrow the results.
		filterFiles(searchInput.getText().toString().trim());
		ActivityHome.needsHomeRefresh = true; //Need to update home
	}

	@Override
	public void onFileDeleted(FileInfo fileInfo) {
		// The adapter may hold a filtered copy, so the record also leaves allFiles.
		for (PageRecord record : allFiles) {
			// Compared by reference, so only the same FileInfo object the adapter reported is
			// removed.
			if (record.fileInfo == fileInfo) {
				allFiles.remove(record);
				// Leaving the loop right after remove avoids stepping the for-each iterator over a
				// changed list.
				break;
			}
		}
		updateEmptyMessage();
		ActivityHome.needsHomeRefresh = true; //Need to update home
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_files, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Hide the keyboard, if shown
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

		if (R.id.action_search == item.getItemId()) {
			filterFiles(searchInput.getText().toString());
			updateEmptyMessage();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// An interstitial may show on leaving, gated by the search-screen counter key.
		showInterstitialIfDue("key_search_screen_count");

		finish(); //Remove from the activity stack
	}

	@Override
	public void onAdClick() { }

	@Override
	public void onAdClosed() { }
}
