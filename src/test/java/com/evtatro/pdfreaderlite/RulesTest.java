/*
 * Checks small rules of the app's helper classes against a real home or viewer activity: name
 * sorting, where ad rows are inserted, the file-name input filters, page-number input and the
 * remote-config fallbacks. Each test first calls device(true) from AppHost. Activities come from
 * the helpers in HomeTest and ViewerTest, so these tests depend on those helpers staying static
 * and reusable.
 */
package com.evtatro.pdfreaderlite;

import static com.evtatro.pdfreaderlite.AppHost.*;
import static org.junit.Assert.*;

import android.text.SpannedString;
import android.widget.EditText;

import app.cache.records.FileInfo;
import app.cache.records.PageRecord;
import app.config.remote.RemoteConfigManager;
import app.ui.listeners.FileNameInputFilter;
import app.ui.listeners.PageNumberTextWatcher;
import app.viewer.filelist.FileListAdapter;
import app.viewer.filelist.FileNameFilter;
import app.viewer.filelist.FileSortComparator;

import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Sets only fileInfo.title, so any other field the comparator or adapter reads keeps its Java
     * default of null or zero.
     */
    static PageRecord file(String title) {
        PageRecord record = new PageRecord();
        record.fileInfo = new FileInfo();
        record.fileInfo.title = title;
        return record;
    }

    @Test
    public void nameOrderIgnoresCase() {
        device(true);
        FileListAdapter adapter = HomeTest.startHome().fileAdapter;
        // The comparator is given the adapter and reads sortType from it, so this field must be
        // set before compare is called.
        adapter.sortType = 101;
        // Under plain String.compareTo, "Banana" sorts first because 'B' (66) is less than 'a'
        // (97), so a negative result here shows that case is ignored.
        assertTrue(new FileSortComparator(adapter).compare(file("apple.pdf"), file("Banana.pdf")) < 0);
    }

    @Test
    public void adRowsStartAtTheirIndexOnlyWhenThereAreThatManyFiles() {
        device(true);
        ActivityHome home = HomeTest.startHome();
        // With the arguments 2 and 3, two files give two rows and no ad. Adding a third file gives
        // four rows, and view type 1 at position 2 marks the inserted row.
        FileListAdapter adapter = new FileListAdapter(home, home, 2, 3);
        List<PageRecord> files = new ArrayList<>();
        files.add(file("a.pdf"));
        files.add(file("b.pdf"));
        adapter.setItems(files, true);
        assertEquals(2, adapter.getItemCount());

        files.add(file("c.pdf"));
        // The same list object is passed again after the add, so the count only changes because
        // setItems recomputes the rows.
        adapter.setItems(files, true);
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(2));
    }

    @Test
    public void fileNameFiltersDropEveryForbiddenCharacter() {
        // Both filters implement android.text.InputFilter, so one loop runs the same cases through
        // each.
        for (android.text.InputFilter filter : new android.text.InputFilter[] {
                new FileNameInputFilter(null), new FileNameFilter(null)}) {
            // By the InputFilter contract, a non-null return replaces the typed text. Dropping '?'
            // or '/' from any position leaves "ab".
            assertEquals("ab", filter.filter("ab?", 0, 3, new SpannedString(""), 0, 0).toString());
            assertEquals("ab", filter.filter("ab/", 0, 3, new SpannedString(""), 0, 0).toString());
            assertEquals("ab", filter.filter("a?b", 0, 3, new SpannedString(""), 0, 0).toString());
            // A null return means the source is kept as typed, so clean input and deletions (an
            // empty source over "x") pass unchanged.
            assertNull(filter.filter("ab", 0, 2, new SpannedString(""), 0, 0));
            assertNull(filter.filter("", 0, 0, new SpannedString("x"), 0, 1));
        }
    }

    @Test
    public void pageNumberInputIsNormalisedAndClamped() throws Exception {
        device(true);
        // The loaded helper reports 120 pages, and that count is the upper bound the watcher
        // clamps to.
        ActivityShowFile viewer = ViewerTest.loaded(pdf("report.pdf", 10, 1000), "120");
        EditText input = new EditText(viewer);
        input.addTextChangedListener(new PageNumberTextWatcher(viewer, input));
        // Leading zeros are stripped, 250 is cut down to the page count of 120, and empty text
        // stays empty so the field can be cleared.
        input.setText("007");
        assertEquals("7", input.getText().toString());
        input.setText("250");
        assertEquals("120", input.getText().toString());
        input.setText("");
        assertEquals("", input.getText().toString());
    }

    @Test
    public void configGettersFallBackFromActiveValuesToDefaultsToFixedValues() {
        device(true);
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("flag", "yes");
        defaults.put("count", 7);
        defaults.put("name", "default");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        Map<String, Object> active = new HashMap<>();
        active.put("flag", "maybe");
        active.put("count", "many");
        active.put("off", "0");
        // config(active) sets the activated values, while the map above sets only the defaults.
        // Keys present in both maps show which source wins.
        config(active);

        RemoteConfigManager config = new RemoteConfigManager(HomeTest.startHome());
        // "maybe" is not a boolean, so the default "yes" decides. "0" in the active values reads
        // as false. A key in neither map gives false.
        assertTrue(config.getBoolean("flag"));
        assertFalse(config.getBoolean("off"));
        assertFalse(config.getBoolean("absent"));
        // "many" does not parse as a number, so the default 7 is used. An absent key gives 0, and
        // an absent string gives "".
        assertEquals(7, config.getLong("count"));
        assertEquals(0, config.getLong("absent"));
        assertEquals("default", config.getString("name"));
        assertEquals("", config.getString("absent"));
    }
}
