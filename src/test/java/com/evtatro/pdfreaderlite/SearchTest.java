/*
 * Drives ActivitySearchFiles: live filtering as the query changes, renaming and deleting from
 * result rows, and what happens on return when other screens have set the static refresh flags.
 * Files are written with AppHost.pdf. Rows, dialogs and menu selections go through helpers
 * statically imported from HomeTest. The tests idle the main looper after loading or acting, so
 * that posted work finishes before any assertion reads the list.
 */
package com.evtatro.pdfreaderlite;

import static com.evtatro.pdfreaderlite.AppHost.*;
import static com.evtatro.pdfreaderlite.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivitySearchFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Counts the adapter's items rather than the laid-out children, so rows scrolled off screen
     * still count.
     */
    static int count(ActivitySearchFiles search) {
        return ((RecyclerView) search.findViewById(R.id.rv_files)).getAdapter().getItemCount();
    }

    @Test
    public void filtersByCaseInsensitiveSubstringAsTheTextChanges() throws Exception {
        device(true);
        pdf("report-2.pdf", 10, 1000);
        pdf("notes.pdf", 10, 1000);
        pdf("Annual Report.pdf", 10, 1000);
        ActivitySearchFiles search = Robolectric.buildActivity(ActivitySearchFiles.class).setup().get();
        idle();
        assertEquals(3, count(search));

        EditText query = search.findViewById(R.id.et_search);
        // The match is case-insensitive, so "REP" hits both "report-2.pdf" and "Annual Report.pdf"
        // but not "notes.pdf". The assertions also fix the order of the two results.
        query.setText("REP");
        idle();
        assertEquals(2, count(search));
        assertEquals("Annual Report.pdf", text(row(search, 0), R.id.tv_file_name));
        assertEquals("report-2.pdf", text(row(search, 1), R.id.tv_file_name));

        query.setText("xyz");
        // This is read with no idle after setText, so the empty-result message must be set during
        // the text change itself.
        assertEquals("No results", text(search, R.id.tv_message));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_message).getVisibility());

        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        query.setText("notes");
        // Resetting the adapter to all files first means a count of 1 can only come from the
        // search action filtering again.
        search.fileAdapter.setItems(search.allFiles, false);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, count(search));
        // The IME search action must also hide the soft keyboard.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        search.fileAdapter.setItems(search.allFiles, false);
        select(search, R.id.action_search);
        assertEquals(1, count(search));
        // Once results exist again, the message is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_message).getVisibility());
    }

    @Test
    public void renameAndDeleteFromRowsKeepTheFilterAndMarkHomeForRefresh() throws Exception {
        device(true);
        File report = pdf("report.pdf", 10, 1000);
        pdf("report-2.pdf", 10, 1000);
        ActivitySearchFiles search = Robolectric.buildActivity(ActivitySearchFiles.class).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("rep");
        idle();

        // With "rep", row 1 is report.pdf and option 0 opens the rename dialog. Typing "summary"
        // without an extension still yields summary.pdf. That name no longer matches "rep", so the
        // filtered list drops to 1.
        rowOption(search, 1, 0);
        ((EditText) dialog().findViewById(R.id.et_file_name)).setText("summary");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new File(report.getParent(), "summary.pdf").exists());
        assertEquals(1, count(search));
        assertTrue(ActivityHome.needsHomeRefresh);

        // The flag is cleared first, so the next assertion proves that the delete sets it again
        // rather than the earlier rename.
        ActivityHome.needsHomeRefresh = false;
        rowOption(search, 0, 2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count(search));
        assertEquals("No results", text(search, R.id.tv_message));
        assertTrue(ActivityHome.needsHomeRefresh);
        // Searching again still finds nothing, so the deleted file is also gone from the full list
        // that the search filters.
        select(search, R.id.action_search);
        assertEquals(0, count(search));
    }

    @Test
    public void comingBackReloadsAfterARenameElsewhereOrClosesAfterADelete() throws Exception {
        device(true);
        pdf("report.pdf", 10, 1000);
        ActivityController<ActivitySearchFiles> controller = Robolectric.buildActivity(ActivitySearchFiles.class).setup();
        ActivitySearchFiles search = controller.get();
        ((EditText) search.findViewById(R.id.et_search)).setText("rep");
        pdf("report-new.pdf", 10, 1000);

        // With needsSearchRefresh set, the stop/restart/resume cycle must reload from storage,
        // which picks up report-new.pdf, and must clear the flag.
        ActivitySearchFiles.needsSearchRefresh = true;
        controller.pause().stop().restart().resume();
        idle();
        assertEquals(2, count(search));
        assertFalse(ActivitySearchFiles.needsSearchRefresh);

        // The needsHomeRefresh flag on return makes the search screen finish instead of reloading.
        ActivitySearchFiles.needsHomeRefresh = true;
        controller.pause().stop().restart().resume();
        assertTrue(search.isFinishing());
    }
}
