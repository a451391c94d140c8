/*
 * Immutable pair of strings fixed at construction; nothing in it reads the file or checks the
 * path.
 */
package app.picker;

/**
 * One device photo in the picker grid: its file path and the folder (bucket) it belongs to.
 */
public final class Photo {
    public final String path;
    public final String bucket;

    public Photo(String path, String bucket) {
        this.path = path;
        this.bucket = bucket;
    }
}
