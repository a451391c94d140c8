package app.picker;

import android.widget.ImageView;

/**
 * Cell views for SelectedImageAdapter, cached as the cell view's tag.
 */
public final class ImageViewHolder {
    public ImageView badge;
    public ImageView photo;
}
