/*
 * Binds saved picture files to a RecyclerView grid. Each holder is created from item_gallery_image
 * and bound by loading the File at its position with Glide. The item count is the size of photos,
 * which starts empty. Each bind sets a click handler that carries the position and the holder.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitarel.photomackup.R;
import com.mitarel.photomackup.ui.gallery.MyGallery;

import java.io.File;
import java.util.ArrayList;

import app.gallery.GalleryItemListener;
import ui.holder.ImageViewHolder;

/**
 * Grid of the saved pictures; a tap opens the picture through PhotoClickHandler type 1.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public MyGallery gallery;
    public ArrayList photos = new ArrayList();
    public GalleryItemListener listener;

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
        return new ImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // photos must hold File objects, or this cast throws ClassCastException.
        Glide.with(holder.itemView.getContext()).load((File) photos.get(position)).placeholder(R.drawable.image_placeholder).into(holder.binding.image);
        holder.itemView.setOnClickListener(new PhotoClickHandler(position, 1, holder));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
