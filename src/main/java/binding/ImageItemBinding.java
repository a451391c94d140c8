/*
 * Immutable holder of the single image view of a gallery cell.
 */
package binding;

import android.widget.ImageView;

/**
 * View binding of one gallery cell.
 */
public final class ImageItemBinding {
    public final ImageView image;

    public ImageItemBinding(ImageView image) {
        this.image = image;
    }
}
