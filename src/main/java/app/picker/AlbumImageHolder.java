/*
 * Filled once when a cell is inflated and read back on later binds.
 */
package app.picker;

import android.widget.ImageView;

/**
 * Cell views for AlbumImageAdapter, cached as the cell view's tag.
 */
public final class AlbumImageHolder {
    public ImageView badge;
    public ImageView photo;
}
