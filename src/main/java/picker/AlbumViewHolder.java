/*
 * Caches an album cell's thumbnail and title views for PictureAdapter reuse.
 */
package picker;

import android.widget.ImageView;
import android.widget.TextView;

public final class AlbumViewHolder
{
    public ImageView thumbnail;
    public TextView  title;
}
