package host;

/**
 * Screen that collects the images picked in SelectedImageAdapter.
 */
public interface ImageSelectHost {
}
