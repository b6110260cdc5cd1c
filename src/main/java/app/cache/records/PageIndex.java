package app.cache.records;

/**
 * Mutable wrapper around one int index; no range is enforced.
 */
public class PageIndex {

    public int index;

    public PageIndex(int index) {
        this.index = index;
    }
}
