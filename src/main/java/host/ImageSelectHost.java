package host;

/**
 * Screen that collects the images picked in AlbumImageAdapter.
 */
public interface ImageSelectHost {
}
