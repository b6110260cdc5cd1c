/*
 * Orders file records by the adapter's sort type, which is read on every comparison: 101 by title
 * ignoring case, 102 newest modified first, 103 largest first. Any other value treats all records
 * as equal, so the stable Collections.sort keeps their current order.
 */
package app.viewer.filelist;

import app.cache.records.PageRecord;

import java.util.Comparator;

public class FileSortComparator implements Comparator<PageRecord> {

    public final FileListAdapter adapter;

    public FileSortComparator(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PageRecord record1, PageRecord record2) {
        switch (FileListAdapter.getSortType(adapter)) {
            case 101:
                return record1.fileInfo.title.toLowerCase().compareTo(record2.fileInfo.title.toLowerCase());
            case 102:
                return Long.compare(record2.fileInfo.modified, record1.fileInfo.modified);
            case 103:
                return Long.compare(record2.fileInfo.size, record1.fileInfo.size);
            default:
                return 0;
        }
    }
}
