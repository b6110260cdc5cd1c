/*
 * Robolectric tests of the home screen, run against real files in external storage. They cover the
 * listing and its empty message, the permission flow, sorting, refresh, opening files, rename,
 * share, delete, details, the menu links, and back with the exit dialog. The helpers start the
 * screen and idle the looper, reach rows and menu items, and drive the long-press option dialog.
 * That dialog's item order is rename, share, delete, details. Each test begins with
 * AppHost.device.
 */
package com.evtatro.pdfreaderlite;

import static com.evtatro.pdfreaderlite.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.prefs.Prefs;
import app.util.FileUtils;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup runs create, start and resume, and idle then lets queued work, such as loading the
     * files, finish.
     */
    static ActivityHome startHome() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        idle();
        return home;
    }

    /**
     * getChildAt counts laid-out child views, so the position matches the adapter only while every
     * row is on screen and none is scrolled off.
     */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_files);
        return list.getChildAt(position);
    }

    static Menu menu(Activity activity) {
        // Idles first so that any pending menu update has run before items are read.
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static void select(Activity activity, int itemId) {
        // performIdentifierAction sends the item through the activity's onOptionsItemSelected,
        // just as a tap would.
        menu(activity).performIdentifierAction(itemId, 0);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Long-presses a row and picks an option: 0 rename, 1 share, 2 delete, 3 details. */
    static void rowOption(Activity activity, int position, int option) {
        row(activity, position).performLongClick();
        // The click passes the option as both position and id, picking that row of the option
        // list.
        dialog().getListView().performItemClick(null, option, option);
        idle();
    }

    /** The shared file is a content URI that the app picked to share with may read. */
    static void assertShared(Activity activity, Intent share, int size) throws Exception {
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI carrying a read grant is what lets the receiving app open the file.
        // Reading it back through this app's resolver checks that the URI serves every byte.
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(size, activity.getContentResolver().openInputStream(stream).readAllBytes().length);
    }

    /** Submits the name of another file in the folder: refused, and that file is kept. */
    static void assertTakenNameRefused(EditText name, String taken, Runnable submit) throws Exception {
        // notes.pdf has 20 bytes while the renamed file has 10, so an unchanged length of 20
        // proves notes.pdf was not overwritten.
        File notes = pdf("notes.pdf", 20, 1000);
        name.setText(taken);
        submit.run();
        assertEquals("Could not rename the file", ShadowToast.getTextOfLatestToast());
        assertEquals(20, notes.length());
    }

    @Test
    public void listsEveryPdfWithNamePathAndSize() throws Exception {
        device(true);
        // report.pdf has 2048 bytes and was modified at second 1000; notes.pdf has 10 bytes,
        // modified at second 2000.
        File report = pdf("report.pdf", 2048, 1000);
        pdf("notes.pdf", 10, 2000);
        ActivityHome home = startHome();

        // notes.pdf lists first because the default order puts the newest file first, and 2048
        // bytes formats as "2.0 KB".
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_files)).getAdapter().getItemCount());
        assertEquals("notes.pdf", text(row(home, 0), R.id.tv_file_name));
        assertEquals("report.pdf", text(row(home, 1), R.id.tv_file_name));
        assertEquals(report.getPath(), text(row(home, 1), R.id.tv_path));
        assertEquals("2.0 KB", text(row(home, 1), R.id.tv_size));
        assertEquals(View.GONE, home.findViewById(R.id.tv_message).getVisibility());
        assertTrue(menu(home).findItem(R.id.action_search).isVisible());
    }

    @Test
    public void saysSoWhenThereIsNoPdf() {
        device(true);
        ActivityHome home = startHome();
        assertEquals("No PDF files found", text(home, R.id.tv_message));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_message).getVisibility());
    }

    @Test
    public void withoutStorageAccessAsksAndLoadsOnceGranted() throws Exception {
        device(false);
        pdf("report.pdf", 10, 1000);
        ActivityHome home = startHome();
        // 101 is the request code the home screen passes when it asks for storage.
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);

        // A denied answer shows the allow_permission text and hides both search and sort, since
        // there is nothing to list.
        home.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.allow_permission), text(home, R.id.tv_message));
        assertFalse(menu(home).findItem(R.id.action_search).isVisible());
        assertFalse(menu(home).findItem(R.id.action_sort).isVisible());

        // After a refusal without rationale, a tap on the message opens the app's settings.
        home.findViewById(R.id.tv_message).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The grant is in place before the granted answer arrives, and the list then loads with
        // report.pdf.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.tv_message).getVisibility());
        assertEquals("report.pdf", text(row(home, 0), R.id.tv_file_name));
    }

    @Test
    public void sortsByNameDateOrSizeAndKeepsTheChoice() throws Exception {
        device(true);
        // a.pdf has 30 bytes at second 2000, b.pdf has 10 bytes at second 3000, and c.pdf has 20
        // bytes at second 1000.
        pdf("a.pdf", 30, 2000);
        pdf("b.pdf", 10, 3000);
        pdf("c.pdf", 20, 1000);
        ActivityHome home = startHome();

        // By size, largest first, the order is a, c, b, and the choice is stored as 103 under
        // key_sort_type.
        select(home, R.id.action_sort_size);
        assertEquals("a.pdf", text(row(home, 0), R.id.tv_file_name));
        assertEquals("b.pdf", text(row(home, 2), R.id.tv_file_name));
        assertEquals(103, Prefs.getIntPref("key_sort_type", 0));
        assertTrue(menu(home).findItem(R.id.action_sort_size).isChecked());

        // By date, newest first, the order is b, a, c.
        select(home, R.id.action_sort_date);
        assertEquals("b.pdf", text(row(home, 0), R.id.tv_file_name));
        assertEquals("c.pdf", text(row(home, 2), R.id.tv_file_name));

        // A new screen reads the stored sort, so b.pdf still leads and the date item is checked.
        ActivityHome again = startHome();
        assertEquals("b.pdf", text(row(again, 0), R.id.tv_file_name));
        assertTrue(menu(again).findItem(R.id.action_sort_date).isChecked());
    }

    @Test
    public void refreshReloadsAndSaysSo() throws Exception {
        device(true);
        ActivityHome home = startHome();
        // The file is written after the screen started, so only the refresh can show it.
        pdf("new.pdf", 10, 1000);
        select(home, R.id.action_refresh);
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals("new.pdf", text(row(home, 0), R.id.tv_file_name));
    }

    @Test
    public void opensARowOrAPickedFileInTheViewer() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityHome home = startHome();

        row(home, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityShowFile.class.getName(), open.getComponent().getClassName());
        // A row tap sends the viewer the plain path and the display name as extras.
        assertEquals(report.getPath(), open.getStringExtra("file_path"));
        assertEquals("report.pdf", open.getStringExtra("file_name"));

        // The picker is a chooser wrapping GET_CONTENT for application/pdf, started for a result.
        select(home, R.id.action_open_picker);
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("application/pdf", pick.getType());

        // The picked URI reaches the viewer as a string in file_path, with is_from_picker set to
        // true so it is not treated as a path.
        Uri picked = Uri.fromFile(report);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent fromPicker = shadowOf(home).getNextStartedActivity();
        assertEquals(picked.toString(), fromPicker.getStringExtra("file_path"));
        assertTrue(fromPicker.getBooleanExtra("is_from_picker", false));
    }

    @Test
    public void renameFromARowKeepsTheExtensionAndRefusesAnEmptyName() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityHome home = startHome();

        rowOption(home, 0, 0);
        AlertDialog rename = dialog();
        // Option 0 opens the rename dialog, filled with the name minus ".pdf"; a successful rename
        // adds the extension back.
        EditText name = rename.findViewById(R.id.et_file_name);
        assertEquals("report", name.getText().toString());
        // The screen rejects a name of spaces only, which isValidName alone would accept, so the
        // text is checked after trimming.
        name.setText("  ");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter a valid file name", ShadowToast.getTextOfLatestToast());
        assertTrue(report.exists());

        // A taken name is refused, and both report.pdf and notes.pdf stay as they were.
        assertTakenNameRefused(name, "notes", () -> rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(report.exists());

        // A free name renames the file on disk, updates the row and closes the dialog.
        name.setText("summary");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(report.exists());
        assertTrue(new File(report.getParent(), "summary.pdf").exists());
        assertEquals("summary.pdf", text(row(home, 0), R.id.tv_file_name));
        assertFalse(rename.isShowing());
    }

    @Test
    public void renameFromARowByTheKeyboardsDone() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityHome home = startHome();
        rowOption(home, 0, 0);
        EditText name = dialog().findViewById(R.id.et_file_name);
        name.setText("");
        // The keyboard's Done action submits just like the positive button and runs the same
        // checks.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter a valid file name", ShadowToast.getTextOfLatestToast());
        assertTakenNameRefused(name, "notes", () -> name.onEditorAction(EditorInfo.IME_ACTION_DONE));
        name.setText("summary");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(new File(report.getParent(), "summary.pdf").exists());
        assertEquals("summary.pdf", text(row(home, 0), R.id.tv_file_name));
    }

    @Test
    public void reloadsOnReturnAfterAChangeElsewhere() throws Exception {
        device(true);
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        pdf("report.pdf", 10, 1000);
        // Set here as another screen would set it, the flag makes home reload when it resumes and
        // then clear itself.
        ActivityHome.needsHomeRefresh = true;
        // Driving the full pause, stop, restart, resume sequence reaches onResume as a real return
        // to the screen would.
        controller.pause().stop().restart().resume();
        idle();
        assertFalse(ActivityHome.needsHomeRefresh);
        assertEquals("report.pdf", text(row(controller.get(), 0), R.id.tv_file_name));
    }

    @Test
    public void shareDeleteAndDetailsFromARow() throws Exception {
        device(true);
        File report = pdf("report.pdf", 2048, 1000);
        ActivityHome home = startHome();

        // a long press by touch shows the menu and opens nothing when the finger lifts
        long down = SystemClock.uptimeMillis();
        row(home, 0).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 1000 ms is longer than the long-press timeout, so the long press fires before the finger
        // lifts, and the click is then suppressed.
        idleFor(1000);
        row(home, 0).dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(dialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog().dismiss();

        rowOption(home, 0, 1);
        // Share starts a chooser, and the actual SEND intent is its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertShared(home, share, 2048);

        // Option 3 shows the details dialog, whose fields live in its decor view.
        rowOption(home, 0, 3);
        AlertDialog details = dialog();
        assertEquals("report.pdf", text(details.getWindow().getDecorView(), R.id.tv_file_name));
        assertEquals("2.0 KB", text(details.getWindow().getDecorView(), R.id.tv_size));
        assertEquals(report.getPath(), text(details.getWindow().getDecorView(), R.id.tv_path));
        // The date shown is formatDate of 1000 seconds in milliseconds, which matches how pdf()
        // set the modified time.
        assertEquals(FileUtils.formatDate(1000 * 1000L), text(details.getWindow().getDecorView(), R.id.tv_date_modified));
        details.dismiss();

        // Option 2 asks first, and only the positive button deletes. The empty list then brings
        // back the "No PDF files found" message.
        rowOption(home, 0, 2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(report.exists());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_files)).getAdapter().getItemCount());
        assertEquals("No PDF files found", text(home, R.id.tv_message));
    }

    @Test
    public void menuOpensSearchStoreMailAboutAndShare() {
        device(true);
        ActivityHome home = startHome();
        String pkg = home.getPackageName();

        select(home, R.id.action_search);
        assertEquals(ActivitySearchFiles.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        select(home, R.id.action_buy_pro);
        assertEquals("market://details?id=" + pkg.replace(".lite", ".pro"), shadowOf(home).getNextStartedActivity().getDataString());
        select(home, R.id.action_send_feedback);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Feedback"));
        select(home, R.id.action_rate_us);
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());
        select(home, R.id.action_about);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        select(home, R.id.action_share_app);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("PDF Reader"));
    }

    @Test
    public void rateUsFallsBackToTheWebWithoutAStore() {
        device(true);
        ActivityHome home = startHome();
        // checkActivities(true) makes startActivity throw when nothing resolves an intent. The
        // market link therefore fails, and only the web link registered next can open.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        select(home, R.id.action_rate_us);
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backExitsAtOnceOrShowsTheExitDialogWithItsAd() {
        device(true);
        ActivityHome home = startHome();
        // No native unit is configured, so nativeAdShown stays false and back finishes the screen
        // at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // With a native unit, the exit ad loads, back keeps the screen open and shows exitDialog,
        // and Exit then finishes it.
        config(java.util.Collections.singletonMap("ad_id_native_exit", "native-unit"));
        ActivityHome withAd = startHome();
        withAd.onBackPressed();
        assertFalse(withAd.isFinishing());
        assertTrue(withAd.exitDialog.isShowing());
        withAd.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(withAd.isFinishing());
    }
}
