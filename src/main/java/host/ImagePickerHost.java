package host;

/**
 * Screen that opens an album picked in AlbumAdapter.
 */
public interface ImagePickerHost {
}
