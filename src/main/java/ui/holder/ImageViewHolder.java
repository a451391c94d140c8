/*
 * Holds one gallery item view for GalleryAdapter and wraps its image view in an ImageItemBinding
 * at construction. If the image view is missing, construction stops with a NullPointerException
 * that names the expected resource.
 */
package ui.holder;

import app.picker.GalleryAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

import binding.ImageItemBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder
{
    public final ImageItemBinding binding;
    public final GalleryAdapter owner;

    public ImageViewHolder(final GalleryAdapter adapter, final View itemView)
    {
        super(itemView);
        owner = adapter;
        final ImageView image = (ImageView) app.compat.CompatUtils.findViewByIdRecursive(R.id.iv_gallery_item, itemView);
        if (image == null)
        {
            // getResourceName turns the id into its readable resource name, so the message
            // identifies which view is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.iv_gallery_item)));
        }
        // the item layout's root must be a RelativeLayout
        final RelativeLayout root = (RelativeLayout) itemView;
        this.binding = new ImageItemBinding(image);
    }
}
