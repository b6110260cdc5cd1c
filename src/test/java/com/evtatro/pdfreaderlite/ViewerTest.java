/*
 * Drives ActivityShowFile, which shows a PDF in a WebView page. The tests call PageTasks callbacks
 * directly in place of the page's JavaScript: onPasswordNeeded, onFileLoaded, onWrongPassword and
 * onFileError. They then read the WebView's last loaded URL to see which javascript: calls the
 * activity sends back. The usual order is open, then the password exchange, then onFileLoaded with
 * the page count, and only then paging. Dialogs are reached through Robolectric's latest-dialog
 * record. The open and loaded helpers are static so other test classes can build a viewer the same
 * way.
 */
package com.evtatro.pdfreaderlite;

import static com.evtatro.pdfreaderlite.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners.ShowFileMenuItemListener;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Passes file_name and file_path extras, the form used when a file is opened from a list row.
     * setup() runs create, start and resume, and idle then runs any posted work.
     */
    static ActivityController<ActivityShowFile> open(File file) {
        Intent intent = new Intent().putExtra("file_name", file.getName()).putExtra("file_path", file.getPath());
        ActivityController<ActivityShowFile> controller = Robolectric.buildActivity(ActivityShowFile.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * PageTasks is an inner class, so it needs the viewer instance. The page count is passed as a
     * string, as the page would report it.
     */
    static ActivityShowFile loaded(File file, String pages) {
        ActivityShowFile viewer = open(file).get();
        viewer.new PageTasks().onFileLoaded(pages);
        return viewer;
    }

    /**
     * The WebView shadow records only the last loadUrl, so each assertion sees just the most
     * recent page call.
     */
    static String lastUrl(ActivityShowFile viewer) {
        return shadowOf((WebView) viewer.findViewById(R.id.wv_file)).getLastLoadedUrl();
    }

    /**
     * Returns the most recently shown dialog in the test. The cast throws ClassCastException if
     * that dialog is not an androidx AlertDialog.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so that toasts and dismissals posted by the button handler have
     * happened before the test asserts.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void opensAPathInTheViewerPage() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityShowFile viewer = open(report).get();

        File page = new File(viewer.getFilesDir(), "index.html");
        assertEquals("file://" + page.getPath(), lastUrl(viewer));
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains(">" + report.getPath() + "<"));
        assertFalse(html.contains("THE_FILE"));
        assertEquals("report.pdf", text(viewer, R.id.tv_file_name));
    }

    @Test
    public void opensTheDataOfAViewIntent() {
        device(true);
        // A content URI carries no file path, so the name comes from its last segment. The options
        // button is hidden for it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://docs/shared/report.pdf"));
        ActivityShowFile viewer = Robolectric.buildActivity(ActivityShowFile.class, view).setup().get();
        idle();
        assertEquals("report.pdf", text(viewer, R.id.tv_file_name));
        assertEquals("file://" + viewer.getFilesDir() + "/index.html", lastUrl(viewer));
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_options).getVisibility());
    }

    @Test
    public void aMissingFileClosesAndMarksTheListsForRefresh() {
        device(true);
        // A path with no file behind it gives a toast, closes the viewer and sets both refresh
        // flags.
        ActivityShowFile viewer = open(new File("/sdcard/gone.pdf")).get();
        assertEquals("File doesn't exist", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        assertTrue(ActivityHome.needsHomeRefresh);
        assertTrue(ActivitySearchFiles.needsHomeRefresh);
    }

    @Test
    public void pagesThroughNextPreviousAndTheGoToDialog() throws Exception {
        device(true);
        // After a 5-page load the field reads "1 / 5". The left arrow is hidden on page 1, and the
        // right arrow is hidden on page 5.
        ActivityShowFile viewer = loaded(pdf("report.pdf", 10, 1000), "5");
        assertEquals("1 / 5", text(viewer, R.id.et_page_number));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_right).getVisibility());

        viewer.findViewById(R.id.iv_right).performClick();
        assertEquals("2 / 5", text(viewer, R.id.et_page_number));
        // Each arrow updates the counter and sends the matching page function to the WebView.
        assertEquals("javascript:onNextPage()", lastUrl(viewer));
        viewer.findViewById(R.id.iv_left).performClick();
        assertEquals("1 / 5", text(viewer, R.id.et_page_number));
        assertEquals("javascript:onPrevPage()", lastUrl(viewer));
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_left).getVisibility());

        viewer.findViewById(R.id.et_page_number).performClick();
        AlertDialog go = dialog();
        EditText number = go.findViewById(R.id.et_points);
        // Page 0 is refused with a toast while the dialog stays open. A plain AlertDialog button
        // would dismiss the dialog, so its handler must be replaced.
        number.setText("0");
        click(go, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter a valid page number", ShadowToast.getTextOfLatestToast());
        assertTrue(go.isShowing());

        number.setText("9");
        // Input is clamped as it is typed, so 9 on a 5-page file already reads 5 before the button
        // is pressed.
        assertEquals("5", number.getText().toString());
        click(go, DialogInterface.BUTTON_POSITIVE);
        assertFalse(go.isShowing());
        assertEquals("5 / 5", text(viewer, R.id.et_page_number));
        assertEquals("javascript:onGotoPage(5)", lastUrl(viewer));
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_right).getVisibility());

        // A long click also opens the go-to dialog, and it is a new instance rather than the one
        // shown before.
        viewer.findViewById(R.id.et_page_number).performLongClick();
        assertNotSame(go, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void asksForThePasswordAgainUntilItIsRightOrClosed() throws Exception {
        device(true);
        ActivityShowFile viewer = open(pdf("locked.pdf", 10, 1000)).get();
        viewer.new PageTasks().onPasswordNeeded();
        AlertDialog ask = dialog();
        EditText password = ask.findViewById(R.id.et_password);
        // An empty password is refused and the dialog stays up.
        click(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());

        password.setText("s3cret\"");
        click(ask, DialogInterface.BUTTON_POSITIVE);
        // The typed double quote reaches the page escaped as \" so that it stays inside the
        // JavaScript string literal.
        assertEquals("javascript:onPasswordEntered(\"s3cret\\\"\")", lastUrl(viewer));
        assertFalse(ask.isShowing());

        // A wrong password toasts and shows a fresh dialog. Its negative button closes the viewer.
        viewer.new PageTasks().onWrongPassword();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        AlertDialog again = dialog();
        assertTrue(again.isShowing());
        click(again, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theKeyboardsDoneActsAsTheDialogsButton() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityShowFile viewer = loaded(report, "5");
        viewer.findViewById(R.id.et_page_number).performClick();
        EditText number = dialog().findViewById(R.id.et_points);
        number.setText("");
        // IME_ACTION_DONE runs the same checks as the dialog's positive button, for the go-to,
        // password and rename dialogs alike.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter a valid page number", ShadowToast.getTextOfLatestToast());
        number.setText("3");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3 / 5", text(viewer, R.id.et_page_number));

        viewer.new PageTasks().onPasswordNeeded();
        EditText password = dialog().findViewById(R.id.et_password);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        password.setText("pw");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("javascript:onPasswordEntered(\"pw\")", lastUrl(viewer));

        new ShowFileMenuItemListener(viewer).onMenuItemClick(new RoboMenuItem(R.id.action_rename));
        EditText name = dialog().findViewById(R.id.et_file_name);
        // A single space counts as no name and is refused.
        name.setText(" ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter a valid file name", ShadowToast.getTextOfLatestToast());
        // The taken-name check from HomeTest is reused, with DONE given as the way to submit.
        HomeTest.assertTakenNameRefused(name, "notes.pdf", () -> name.onEditorAction(EditorInfo.IME_ACTION_DONE));
        name.setText("new.pdf");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(new File(report.getParent(), "new.pdf").exists());
        assertEquals("new.pdf", text(viewer, R.id.tv_file_name));
    }

    @Test
    public void optionsShareRenameDetailsAndBuyPro() throws Exception {
        device(true);
        // 2048 bytes is shown as "2.0 KB", that is 2048 / 1024 with one decimal.
        File report = pdf("report.pdf", 2048, 1000);
        ActivityShowFile viewer = loaded(report, "3");
        viewer.findViewById(R.id.iv_options).performClick();
        ShowFileMenuItemListener options = new ShowFileMenuItemListener(viewer);

        options.onMenuItemClick(new RoboMenuItem(R.id.action_share));
        // The share goes through a chooser, so the real share intent is unwrapped from its
        // EXTRA_INTENT.
        HomeTest.assertShared(viewer, shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), 2048);

        options.onMenuItemClick(new RoboMenuItem(R.id.action_details));
        View details = dialog().getWindow().getDecorView();
        assertEquals("report.pdf", text(details, R.id.tv_file_name));
        assertEquals("2.0 KB", text(details, R.id.tv_size));
        assertEquals(report.getPath(), text(details, R.id.tv_path));
        dialog().dismiss();

        options.onMenuItemClick(new RoboMenuItem(R.id.action_rename));
        AlertDialog rename = dialog();
        EditText name = rename.findViewById(R.id.et_file_name);
        // The rename field starts with the current name, extension included.
        assertEquals("report.pdf", name.getText().toString());
        name.setText("");
        click(rename, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter a valid file name", ShadowToast.getTextOfLatestToast());
        HomeTest.assertTakenNameRefused(name, "notes.pdf", () -> click(rename, DialogInterface.BUTTON_POSITIVE));
        // The refused attempts leave both the title and the file untouched.
        assertEquals("report.pdf", text(viewer, R.id.tv_file_name));
        name.setText("summary.pdf");
        click(rename, DialogInterface.BUTTON_POSITIVE);
        assertFalse(report.exists());
        assertTrue(new File(report.getParent(), "summary.pdf").exists());
        assertEquals("summary.pdf", text(viewer, R.id.tv_file_name));
        // A rename from the viewer sets the home and search refresh flags so that both lists
        // reload on return.
        assertTrue(ActivityHome.needsHomeRefresh);
        assertTrue(ActivitySearchFiles.needsSearchRefresh);
        assertFalse(rename.isShowing());

        options.onMenuItemClick(new RoboMenuItem(R.id.action_buy_pro));
        assertTrue(shadowOf(viewer).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void deleteAsksThenClosesAndMarksTheListsForRefresh() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityShowFile viewer = loaded(report, "1");
        new ShowFileMenuItemListener(viewer).onMenuItemClick(new RoboMenuItem(R.id.action_delete));
        // Delete only asks at first. The file stays until the positive button is pressed.
        assertTrue(report.exists());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(report.exists());
        assertTrue(viewer.isFinishing());
        assertTrue(ActivityHome.needsHomeRefresh);
        assertTrue(ActivitySearchFiles.needsSearchRefresh);
    }

    @Test
    public void controlsHideAfterLoadUnlessUsedAndATapTogglesThem() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        ActivityShowFile viewer = loaded(report, "3");
        View controls = viewer.findViewById(R.id.ll_controls);
        // Three seconds after a load with no interaction, the controls hide themselves.
        idleFor(3000);
        assertEquals(View.GONE, controls.getVisibility());

        WebView page = viewer.findViewById(R.id.wv_file);
        long now = SystemClock.uptimeMillis();
        // A down and up 50 ms apart at the same point count as a tap, which shows the controls
        // again.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(1000);
        assertEquals(View.VISIBLE, controls.getVisibility());

        ActivityShowFile used = loaded(report, "3");
        used.findViewById(R.id.iv_right).performClick();
        // Pressing an arrow after load keeps the controls visible past the same delay.
        idleFor(3000);
        assertEquals(View.VISIBLE, used.findViewById(R.id.ll_controls).getVisibility());
    }

    @Test
    public void rotationKeepsFilePagePageCountAndPassword() throws Exception {
        device(true);
        File locked = pdf("locked.pdf", 10, 1000);
        // From a home row, then from another app's VIEW intent.
        for (Intent intent : new Intent[] {new Intent().putExtra("file_name", locked.getName()).putExtra("file_path", locked.getPath()),
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(locked))}) {
            ActivityController<ActivityShowFile> controller = Robolectric.buildActivity(ActivityShowFile.class, intent).setup();
            idle();
            ActivityShowFile viewer = controller.get();
            // The password is entered and a 4-page file is moved to page 2 before the activity is
            // recreated.
            viewer.new PageTasks().onPasswordNeeded();
            ((EditText) dialog().findViewById(R.id.et_password)).setText("pw");
            click(dialog(), DialogInterface.BUTTON_POSITIVE);
            viewer.new PageTasks().onFileLoaded("4");
            viewer.findViewById(R.id.iv_right).performClick();

            // recreate() rebuilds the activity as a rotation would. The new instance must keep the
            // name, answer the page's next password request with the saved password, and return to
            // page 2 once the page count arrives.
            ActivityShowFile rotated = controller.recreate().get();
            idle();
            assertEquals("locked.pdf", text(rotated, R.id.tv_file_name));
            rotated.new PageTasks().onPasswordNeeded();
            assertEquals("javascript:onPasswordEntered(\"pw\")", lastUrl(rotated));
            rotated.new PageTasks().onFileLoaded("4");
            assertEquals("2 / 4", text(rotated, R.id.et_page_number));
            assertEquals("javascript:onGotoPage(2)", lastUrl(rotated));
        }
    }

    @Test
    public void aFileThePageCannotOpenShowsTheErrorDialog() throws Exception {
        device(true);
        File broken = pdf("broken.pdf", 10, 1000);
        ActivityShowFile viewer = open(broken).get();
        // The error dialog's positive button starts an ACTION_SENDTO mail whose subject ends in
        // "PDF Issue" and closes the viewer. The negative button only closes it.
        viewer.new PageTasks().onFileError();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("PDF Issue"));
        assertTrue(viewer.isFinishing());

        ActivityShowFile closed = open(broken).get();
        closed.new PageTasks().onFileError();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(closed.isFinishing());
    }
}
