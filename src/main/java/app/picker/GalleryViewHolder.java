package app.picker;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for ImageItemAdapter, cached as the row view's tag.
 */
public final class GalleryViewHolder {
    public ImageView badge;
    public ImageView photo;
    public TextView subtitle;
    public TextView title;
}
