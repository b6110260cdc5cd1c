/*
 * Plain mutable record describing one file by its title, path, size and modification value.
 */
package app.cache.records;

public class FileInfo {

    public String title;
    public String path;
    public long size;
    public long modified;
}
