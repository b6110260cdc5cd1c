package app.cache.records;

/**
 * Mutable wrapper around one drawable id, the image of an ad row.
 */
public class PageIndex {

    public int drawableId;

    public PageIndex(int drawableId) {
        this.drawableId = drawableId;
    }
}
