package host;

/**
 * Screen that opens an album picked in ImageItemAdapter.
 */
public interface ImagePickerHost {
}
