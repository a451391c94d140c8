/*
 * Holds three strings fixed at construction and orders items by title without regard to case, so
 * Collections.sort needs no comparator; title must be non-null on both sides of a comparison.
 */
package app.image;

/**
 * One row of the collage picker. For an album: folder name, its first image and the folder path;
 * for an image: file name and its path twice.
 */
public final class ImageItem implements Comparable<ImageItem> {
    public final String title;
    public final String path;
    public final String subtitle;

    public ImageItem(String title, String path, String subtitle) {
        this.title = title;
        this.path = path;
        this.subtitle = subtitle;
    }

    // Natural order is by title, ignoring case
    @Override
    public int compareTo(ImageItem other) {
        return this.title.compareToIgnoreCase(other.title);
    }
}
