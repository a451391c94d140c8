/*
 * Plain holder of three view references, which are filled in and read by whoever uses it.
 */
package binding;

import android.widget.Button;
import android.widget.ImageView;

/**
 * Views of the result screen that FinalActivity keeps.
 */
public final class FinalActivityBinding {
    public Button visitGalleryButton;
    public ImageView portfolioPicture;
    public ImageView selectedPicture;
}
