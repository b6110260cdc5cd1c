/*
 * Shows one PDF inside a WebView by filling the file path into a bundled HTML viewer page, then
 * keeps a page counter and on-screen controls in step with that page. onCreate takes the file from
 * the launching intent or from saved state, checks storage permission and calls loadDocument. The
 * page script calls back through PageTasks, whose handlers move onto the UI thread, and the
 * activity drives the script through javascript: URLs. Dialogs for password, rename, delete and
 * details share the one dialog field, so only one of them is open at a time; the go-to-page dialog
 * has its own field. The static accessors give listener classes elsewhere read and write access to
 * this state.
 */
package com.evtatro.pdfreaderlite.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.FileNameInputFilter;
import app.ui.listeners.FinishDialogListener;
import app.ui.listeners.GestureTouchListener;
import app.ui.listeners.HideAnimatorListener;
import app.ui.listeners.NoopAnimatorListener;
import app.ui.listeners.PageJumpClickListener;
import app.ui.listeners.PageJumpEditorActionListener;
import app.ui.listeners.PageNumberApplyTask;
import app.ui.listeners.PageNumberTextWatcher;
import app.ui.listeners.PasswordButtonClickListener;
import app.ui.listeners.PasswordEditorActionListener;
import app.ui.listeners.PasswordSubmitTask;
import app.ui.listeners.RenameButtonClickListener;
import app.ui.listeners.RenameEditorActionListener;
import app.ui.listeners.ShowFileCancelDialogListener;
import app.ui.listeners.ShowFileClickListener;
import app.ui.listeners.ShowFileDismissDialogListener;
import app.ui.listeners.ShowFileIgnoreDialogListener;
import app.ui.listeners.ShowFileMenuItemListener;
import app.ui.listeners.ShowFileUpdateTask;
import app.ui.listeners.SingleTapListener;
import app.ui.listeners.DeferredInitTask;
import app.ui.listeners.DeleteConfirmListener;
import app.ui.listeners.WrongPasswordTask;

import app.viewer.ads.AdConfig;
import app.cache.prefs.Prefs;
import app.cache.flags.PageFlag;

import app.util.FileUtils;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ActivityBase;
import com.evtatro.pdfreaderlite.LApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class ActivityShowFile extends ActivityBase implements View.OnClickListener, View.OnLongClickListener {

    /**
     * For a file opened from an external intent, filePath holds the content URI string rather than
     * a file system path.
     */
    public String fileName, filePath;
    public boolean fromPicker;
    public LinearLayout controls;
    public LinearLayout controlsBottom;
    public LinearLayout adHolderTop, adHolderBottom;
    public ImageView qurekaButton;
    public WebView webView;
    /**
     * currentPage is 1-based, and totalPages stays 0 until the viewer reports a page count.
     */
    public int currentPage = 1, totalPages;
    public ImageView prevButton, nextButton, optionsButton;
    public EditText pageNumberInput;
    public TextView fileNameView;
    public AlertDialog dialog;
    public AlertDialog pageDialog;
    /**
     * Set only when state is restored in onCreate, so that scheduleDeferredInit returns to the
     * saved page once and then clears it.
     */
    public boolean pendingPageRestore;
    /**
     * Only previousPassword is saved across recreation; currentPassword is lost.
     */
    public String currentPassword, previousPassword;
    public boolean interacted;
    public boolean ignoreTextChange, passwordPending;

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Entering landscape applies the config flag to the promo image view; going to portrait
        // leaves its visibility unchanged.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            qurekaButton.setVisibility(config.getBoolean(
                    "show_qureka_view_landscape") ?
                    View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // These keys must match the ones read back in onCreate's restore branch.
        outState.putString("file_name", fileName);
        outState.putString("file_path", filePath);
        outState.putBoolean("is_from_picker", fromPicker);
        outState.putInt("current_page", currentPage);
        outState.putInt("total_pages", totalPages);
        outState.putString("previous_password", previousPassword);
        super.onSaveInstanceState(outState);
    }

    /**
     * Refreshes the "n / total" text and shows the next button only when there is more than one
     * page. It then jumps once to the page saved before recreation and posts DeferredInitTask to
     * run 2.5 seconds later. The no-argument Handler binds to the calling thread's looper, so this
     * must be called on a looper thread such as the UI thread.
     */
    public static void scheduleDeferredInit(final ActivityShowFile activity) {
        activity.updatePageDisplay();
        if (1 < activity.totalPages) {
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        if (activity.pendingPageRestore) {
            activity.gotoPage(activity.currentPage);
            activity.pendingPageRestore = false;
        }
        new Handler().postDelayed(new DeferredInitTask(activity), 2500L);
    }

    public void toggleControls() {
        // Showing the controls sets them visible before fading alpha in, because hideControls
        // fades alpha to 0 and leaves the visible flag to its animator listener.
        if (controls.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            controls.setVisibility(View.VISIBLE);
            controls.animate().alpha(1f).setListener(new NoopAnimatorListener(this));
        }
    }

    /**
     * Builds a non-cancelable password prompt that cannot be closed by back or an outside touch,
     * so the user must either submit or use Close.
     */
    public static void showPasswordDialog(final ActivityShowFile activity) {
        // The shared dialog field keeps a second password, rename, delete or details dialog from
        // stacking on one that is already showing.
        if (null == activity.dialog || !activity.dialog.isShowing()) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_password, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            builder.setView(view);
            builder.setTitle("Enter password:");
            final EditText editText = view.findViewById(R.id.et_password);
            editText.setOnEditorActionListener(new PasswordEditorActionListener(activity, editText));
            editText.setSelection(editText.getText().toString().trim().length());
            builder.setNegativeButton("Close", new FinishDialogListener(activity));
            builder.setPositiveButton("Done", new ShowFileCancelDialogListener(activity));
            builder.setCancelable(false);
            activity.dialog = builder.create();
            activity.dialog.setCanceledOnTouchOutside(false);
            final Window window = activity.dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            activity.dialog.show();
            // The positive button's listener is replaced after show(), because getButton returns
            // the button only once the dialog is shown. Replacing it also stops the dialog from
            // dismissing itself, so the listener decides whether to close it.
            activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    new PasswordButtonClickListener(activity, editText));
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the interstitial check on the same counter that onCreate increments on every
        // create.
        showInterstitialIfDue("key_view_screen_count");
        finish();
    }

    /**
     * Prefills the current name and moves the cursor to its end. FileNameInputFilter limits what
     * can be typed.
     */
    public static void showRenameDialog(final ActivityShowFile activity) {
        if (null == activity.dialog || !activity.dialog.isShowing()) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            builder.setView(view);
            builder.setTitle("Rename file:");
            final EditText editText = view.findViewById(R.id.et_file_name);
            editText.setFilters(new InputFilter[]{new FileNameInputFilter(activity)});
            editText.setOnEditorActionListener(new RenameEditorActionListener(activity, editText));
            editText.setText(activity.fileName);
            editText.setSelection(editText.getText().toString().trim().length());
            builder.setNegativeButton("Cancel", null);
            builder.setPositiveButton("Done", new
                    ShowFileDismissDialogListener(activity));
            activity.dialog = builder.create();
            activity.dialog.setCanceledOnTouchOutside(true);
            final Window window = activity.dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            activity.dialog.show();
            // As with the password dialog, this replaces the auto-dismissing Done handler so that
            // the listener can keep the dialog open.
            activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new
                    RenameButtonClickListener(activity, editText));
        }
    }

    public static void showDeleteDialog(final ActivityShowFile activity) {
        if (null == activity.dialog || !activity.dialog.isShowing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            builder.setMessage("Are you sure want to delete this?");
            builder.setPositiveButton("Delete", new DeleteConfirmListener(activity));
            builder.setNegativeButton("Cancel", null);
            activity.dialog = builder.create();
            activity.dialog.show();
        }
    }

    /**
     * Reads the size, last-modified time and path directly from filePath as a File. For a content
     * URI these values would not describe a real file, but the options menu is hidden in that
     * case.
     */
    public static void showDetailsDialog(final ActivityShowFile activity) {
        if (null == activity.dialog || !activity.dialog.isShowing()) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_file_details, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            builder.setView(view);
            builder.setTitle("Details:");
            final TextView textFileName = view.findViewById(R.id.tv_file_name);
            final TextView textSize = view.findViewById(R.id.tv_size);
            final TextView textLastModified = view.findViewById(R.id.tv_date_modified);
            final TextView textPath = view.findViewById(R.id.tv_path);
            final File file = new File(activity.filePath);
            textFileName.setText(file.getName());
            textSize.setText(FileUtils.formatSize(file.length()));
            textLastModified.setText(FileUtils.formatDate(file.lastModified()));
            textPath.setText(file.getPath());
            builder.setPositiveButton("Close", null);
            activity.dialog = builder.create();
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.show();
        }
    }

    /**
     * Requires filePath to exist on disk unless the file came from an external intent, whose URI
     * string cannot be checked as a File. A missing file marks the home and search screens for
     * refresh and closes the activity.
     */
    public final void loadDocument() {
        if (new File(filePath).exists() || fromPicker) {
            fileNameView.setText(fileName);
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(true);
                settings.setAllowUniversalAccessFromFileURLs(true);
            }
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Registers PageTasks under the name "Android", which is how the viewer page's script
            // reaches the callbacks at the end of this class.
            webView.addJavascriptInterface(new PageTasks(), "Android");
            // A scale of 1 together with wide viewport and overview mode starts the page zoomed
            // out to fit the screen.
            webView.setInitialScale(1);
            webView.setWebChromeClient(new WebChromeClient());
            try {
                final InputStream inputStream = getAssets().open("pdfviewer/index.html");
                final StringBuilder buf = new StringBuilder();
                BufferedReader in = null;
                try {
                    String line;
                    in = new BufferedReader(new InputStreamReader(inputStream));
                    while (null != (line = in.readLine())) {
                        // readLine drops line terminators, so the template is joined into a single
                        // line.
                        buf.append(line);
                    }
                } catch (final IOException re) {
                } finally {
                    if (null != in) {
                        try {
                            in.close();
                        } catch (final IOException re) {
                        }
                    }
                }
                // Write a private copy of the viewer page with the document path filled in
                String html = buf.toString();
                // When the placeholder is absent nothing is written, and the later load uses
                // whatever index.html is already in the app's files directory.
                if (html.contains("THE_FILE")) {
                    html = html.replace("THE_FILE", encodeForViewer(filePath));
                    final FileOutputStream fileOutputStream =
                            openFileOutput("index.html", Context.MODE_PRIVATE);
                    fileOutputStream.write(html.getBytes());
                    fileOutputStream.close();
                }
            } catch (final IOException e) {
                FileUtils.showToast("Something went wrong. Please try again.");
                finish();
                return;
            }
            // Loads the written copy from internal storage rather than from the asset, because
            // only the copy holds the filled-in path.
            webView.loadUrl("file://" + getFilesDir() + "/index.html");
            final GestureDetector gestureDetector = new GestureDetector(this,
                    new SingleTapListener(this));
            // Taps on the page go through the gesture detector, so single taps reach
            // SingleTapListener.
            webView.setOnTouchListener(new GestureTouchListener(this, gestureDetector));
        } else {
            ActivityHome.needsHomeRefresh = ActivitySearchFiles.needsHomeRefresh = true;
            FileUtils.showToast("File doesn't exist");
            finish();
        }
    }

    /**
     * Percent-encodes quotes, angle brackets, backslash, backtick and line or paragraph separators
     * so the path cannot end the string or markup it is placed into. For example, /sdcard/a"b.pdf
     * becomes /sdcard/a%22b.pdf. Other characters, including %, pass through unchanged.
     */
    private static String encodeForViewer(final String value) {
        final StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
                case '"': out.append("%22"); break;
                case '\'': out.append("%27"); break;
                case '<': out.append("%3C"); break;
                case '>': out.append("%3E"); break;
                case '\\': out.append("%5C"); break;
                case '`': out.append("%60"); break;
                case '\n': out.append("%0A"); break;
                case '\r': out.append("%0D"); break;
                // U+2028 and U+2029 end lines inside JavaScript source, so they get their UTF-8
                // percent escapes.
                case '\u2028': out.append("%E2%80%A8"); break;
                case '\u2029': out.append("%E2%80%A9"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public final void hideControls() {
        // Marks that the user has interacted with the screen; goToPreviousPage and goToNextPage
        // set the same flag.
        interacted = true;
        controls.animate().alpha(0f).setListener(new HideAnimatorListener(this));
    }

    @Override
    public void onToolbarBack() {
        onBackPressed();
    }

    /**
     * Moves back only when above page 1. For example, from page 2 the counter becomes 1, the
     * script's onPrevPage runs and the previous button is hidden. The next button is always shown
     * afterwards, since a page now follows.
     */
    public void goToPreviousPage() {
        interacted = true;
        if (1 < currentPage) {
            --currentPage;
            webView.loadUrl("javascript:onPrevPage()");
            updatePageDisplay();
        }
        if (1 == currentPage) {
            prevButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    public boolean onPageNumberLongPress() {
        showPageDialog();
        return true;
    }

    /**
     * Moves forward only below totalPages. With 5 pages, from page 4 the counter becomes 5 and the
     * next button hides. While totalPages is still 0 nothing advances, but the previous button is
     * still shown.
     */
    public void goToNextPage() {
        interacted = true;
        if (currentPage < totalPages) {
            ++currentPage;
            webView.loadUrl("javascript:onNextPage()");
            updatePageDisplay();
        }
        if (currentPage == totalPages) {
            nextButton.setVisibility(View.GONE);
        }
        prevButton.setVisibility(View.VISIBLE);
    }

    public void showOptionsMenu() {
        // Anchors the menu to the options button. That button is hidden for files from an external
        // intent, so the menu only acts on real file paths.
        final PopupMenu popupMenu = new PopupMenu(this, optionsButton);
        popupMenu.inflate(R.menu.menu_pdf_viewer);
        popupMenu.setOnMenuItemClickListener(new ShowFileMenuItemListener(this));
        popupMenu.show();
    }

    /**
     * Sends the file as application/pdf through a chooser. A failure to start the chooser is
     * ignored, and the screen stays as it was.
     */
    public final void shareFile() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        // A content URI from the app's file provider, readable by the app picked to share with.
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath)));
        // Without this flag the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (final Exception ignored) {
        }
    }

    public final void showPageDialog() {
        // Skipped for a one-page document, and not reopened while a page dialog is already up. A
        // totalPages of 0 still lets it open.
        if (1 != totalPages && (null == pageDialog || !pageDialog.isShowing())) {
            final View view = getLayoutInflater().inflate(R.layout.dialog_page_number, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogLight);
            builder.setView(view);
            builder.setTitle("Goto page:");
            final EditText editText = view.findViewById(R.id.et_points);
            editText.setOnEditorActionListener(new PageJumpEditorActionListener(this, editText));
            editText.addTextChangedListener(new PageNumberTextWatcher(this, editText));
            builder.setNegativeButton("Cancel", null);
            builder.setPositiveButton("Go", new ShowFileIgnoreDialogListener(this));
            pageDialog = builder.create();
            pageDialog.setCanceledOnTouchOutside(true);
            final Window window = pageDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            pageDialog.show();
            // The Go handler is replaced after show() so that PageJumpClickListener can check the
            // number before the dialog closes.
            pageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    new PageJumpClickListener(this, editText));
        }
    }

    @Override
    public void onPermissionResult(final PageFlag flag) {
        if (flag.granted) {
            loadDocument();
        } else {
            finish();
        }
    }

    public final void updatePageDisplay() {
        pageNumberInput.setVisibility(View.VISIBLE);
        // With page 3 of 10 this shows "3 / 10" and puts the cursor after the final 0.
        pageNumberInput.setText(currentPage + " / " + totalPages);
        pageNumberInput.setSelection(pageNumberInput.getText().toString().trim().length());
        // Resets the scroll position so the new page starts at its top.
        webView.scrollTo(0, 0);
    }

    /**
     * Does not clamp pageNumber, so callers must pass a value from 1 to totalPages. Outside that
     * range the script is still called, and each button keeps its current visibility.
     */
    public final void gotoPage(final int pageNumber) {
        currentPage = pageNumber;
        // Locale.ENGLISH keeps the number in ASCII digits, so the script receives a parsable
        // integer.
        webView.loadUrl(String.format(Locale.ENGLISH, "javascript:onGotoPage(%d)", pageNumber));
        updatePageDisplay();
        if (1 == currentPage) {
            prevButton.setVisibility(View.GONE);
        } else if (1 < currentPage) {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (currentPage < totalPages) {
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentPage == totalPages) {
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_file);
        webView = findViewById(R.id.wv_file);
        controls = findViewById(R.id.ll_controls);
        controlsBottom = findViewById(R.id.ll_controls_bottom);
        fileNameView = findViewById(R.id.tv_file_name);
        pageNumberInput = findViewById(R.id.et_page_number);
        prevButton = findViewById(R.id.iv_left);
        nextButton = findViewById(R.id.iv_right);
        optionsButton = findViewById(R.id.iv_options);
        adHolderTop = findViewById(R.id.ll_ad_holder_top);
        adHolderBottom = findViewById(R.id.ll_ad_holder_bottom);
        qurekaButton = findViewById(R.id.iv_qureka);
        qurekaButton.setOnClickListener(new ShowFileClickListener(this));
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        webView.setOnClickListener(this);
        pageNumberInput.setOnClickListener(this);
        pageNumberInput.setOnLongClickListener(this);
        optionsButton.setOnClickListener(this);
        // There are three sources for the file. Intent data comes from another app and marks the
        // file as from a picker. Extras come from this app's own screens. Saved state comes from
        // recreation, which also restores the page position and the password.
        if (null == savedInstanceState && null != getIntent().getData()) {
            final Uri data = getIntent().getData();
            fileName = getFileName(data);
            filePath = data.toString();
            fromPicker = true;
        } else if (null == savedInstanceState) {
            fileName = getIntent().getStringExtra("file_name");
            filePath = getIntent().getStringExtra("file_path");
            fromPicker = getIntent().getBooleanExtra("is_from_picker", false);
        } else {
            fileName = savedInstanceState.getString("file_name");
            filePath = savedInstanceState.getString("file_path");
            fromPicker = savedInstanceState.getBoolean("is_from_picker");
            currentPage = savedInstanceState.getInt("current_page");
            totalPages = savedInstanceState.getInt("total_pages");
            previousPassword = savedInstanceState.getString("previous_password");
            pendingPageRestore = true;
        }
        // Hides the bottom controls when the file name fails FileUtils.isValidName.
        if (!FileUtils.isValidName(fileName)) {
            controlsBottom.setVisibility(View.GONE);
        }
        // When permission is not yet held, loading waits for onPermissionResult. Request code 101
        // identifies this request.
        if (LApplication.checkStoragePermission(this, 101)) {
            loadDocument();
        }
        // This is assigned after loadDocument, so anything that loadDocument starts synchronously
        // cannot rely on it yet.
        inputMethodManager = (InputMethodManager) LApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (fromPicker) {
            optionsButton.setVisibility(View.GONE);
        }
        loadBannerAd(adHolderTop, "ad_type_view_top", "ad_id_view_top");
        loadBannerAd(adHolderBottom, "ad_type_view_bottom_3", "ad_id_view_bottom_2");
        loadInterstitialAd(config.getString("ad_id_interstitial_view"));
        loadQurekaAd("show_qureka_view");
        // The counter grows on every create, including recreation after a configuration change.
        Prefs.putIntPref("key_view_screen_count", Prefs.getIntPref("key_view_screen_count", 0) + 1);
    }

    @Override
    public void onClick(final View v) {
        // A tap on the WebView view itself hides the controls, while taps on the rendered page go
        // through the gesture listener set in loadDocument.
        switch (v.getId()) {
            case R.id.et_page_number:
                showPageDialog();
                break;
            case R.id.iv_left:
                goToPreviousPage();
                break;
            case R.id.iv_options:
                showOptionsMenu();
                break;
            case R.id.iv_right:
                goToNextPage();
                break;
            case R.id.wv_file:
                hideControls();
                break;
        }
    }

    @Override
    public boolean onLongClick(final View v) {
        switch (v.getId()) {
            case R.id.et_page_number:
                // Returns true so the long press is consumed and no plain click follows.
                return onPageNumberLongPress();
        }
        return false;
    }

    @Override
    public void onAdsRefresh() {
        // Always visible in portrait; in landscape it is visible only when the config flag is set.
        qurekaButton.setVisibility(Configuration.ORIENTATION_LANDSCAPE != getResources()
                .getConfiguration().orientation ||
                config.getBoolean("show_qureka_view_landscape") ? View.VISIBLE : View.GONE);
        // Picks the promo image from the clock. With three images and a time ending in 1001 ms,
        // 1001 % 3 gives index 2.
        final int index = (int) (System.currentTimeMillis() % AdConfig.adIds.length);
        try {
            qurekaButton.setImageDrawable(ContextCompat.getDrawable(this, AdConfig.adIds[index]));
        } catch (final Exception e) {
        }
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Static accessors used by the listener classes in app.ui.listeners.
     */
    public static String getFilePath(final ActivityShowFile activity) {
        return activity.filePath;
    }

    public static String getFileName(final ActivityShowFile activity) {
        return activity.fileName;
    }

    public static void setFilePath(final ActivityShowFile activity, final String filePath) {
        activity.filePath = filePath;
    }

    public static void setFileName(final ActivityShowFile activity, final String fileName) {
        activity.fileName = fileName;
    }

    public static InputMethodManager getInputMethodManager(final ActivityShowFile activity) {
        return activity.inputMethodManager;
    }

    public static int getPageCount(final ActivityShowFile activity) {
        return activity.totalPages;
    }

    public static AlertDialog getPageJumpDialog(final ActivityShowFile activity) {
        return activity.pageDialog;
    }

    public static void jumpToPage(final ActivityShowFile activity, final int pageNumber) {
        activity.gotoPage(pageNumber);
    }

    public static void setPassword(final ActivityShowFile activity, final String password) {
        activity.currentPassword = password;
    }

    public static String getPassword(final ActivityShowFile activity) {
        // Returns previousPassword, not the currentPassword that setPassword writes.
        return activity.previousPassword;
    }

    public static void setPasswordPrompt(final ActivityShowFile activity, final boolean pending) {
        activity.passwordPending = pending;
    }

    public static boolean isTextChangeSuppressed(final ActivityShowFile activity) {
        return activity.ignoreTextChange;
    }

    public static void setIgnoreTextChange(final ActivityShowFile activity, final boolean ignore) {
        activity.ignoreTextChange = ignore;
    }

    public static AlertDialog getDialog(final ActivityShowFile activity) {
        return activity.dialog;
    }

    /**
     * Bridge object whose public methods the viewer page's script calls through the "Android"
     * name. WebView runs these calls on its own background thread, so each one only posts a task
     * to the UI thread.
     */
    public class PageTasks {

        /**
         * Gives the posted tasks a handle to the outer activity.
         */
        public final ActivityShowFile activity = ActivityShowFile.this;

        @JavascriptInterface
        public void onFileLoaded(final String pageCount) {
            runOnUiThread(new PageNumberApplyTask(this, pageCount));
        }

        @JavascriptInterface
        public void onPasswordNeeded() {
            runOnUiThread(new PasswordSubmitTask(this));
        }

        @JavascriptInterface
        public void onWrongPassword() {
            runOnUiThread(new WrongPasswordTask(this));
        }

        @JavascriptInterface
        public void onFileError() {
            // Called by the viewer script when it reports an error loading the document.
            runOnUiThread(new ShowFileUpdateTask(this));
        }

    }

}
