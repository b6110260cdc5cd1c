package app.cache.flags;

/**
 * Plain holder pairing a page count with whether it is cached.
 */
public class PageFlag {

    public int pageCount;
    public boolean cached;

    public PageFlag(int pageCount, boolean cached) {
        this.pageCount = pageCount;
        this.cached = cached;
    }
}
