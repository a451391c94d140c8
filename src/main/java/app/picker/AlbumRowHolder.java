/*
 * Filled once per inflated row, then read back through the tag on later binds.
 */
package app.picker;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for AlbumAdapter, cached as the row view's tag.
 */
public final class AlbumRowHolder {
    public ImageView badge;
    public ImageView photo;
    public TextView subtitle;
    public TextView title;
}
