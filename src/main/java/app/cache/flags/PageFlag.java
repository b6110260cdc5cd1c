package app.cache.flags;

/**
 * Plain holder pairing a permission request code with whether it was granted.
 */
public class PageFlag {

    public int requestCode;
    public boolean granted;

    public PageFlag(int requestCode, boolean granted) {
        this.requestCode = requestCode;
        this.granted = granted;
    }
}
