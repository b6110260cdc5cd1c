/*
 * Row entry that pairs a view type with file details and an ad image holder.
 */
package app.cache.records;

public class PageRecord {

    public int viewType;
    public FileInfo fileInfo;
    public PageIndex adImage;
}
