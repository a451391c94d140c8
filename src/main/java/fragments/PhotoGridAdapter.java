/*
 * Feeds a GridView one square, centre-cropped ImageView per entry of photos, and Glide loads each
 * file with a placeholder. The owner fills photos directly and must call notifyDataSetChanged
 * afterwards. A tap on a cell is passed to listener, which may be null.
 */
package fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitarel.photomackup.R;

import java.io.File;
import java.util.ArrayList;

import app.picker.Photo;
import callbacks.PhotoClickCallback;

/**
 * Square cells of the photos of the chosen folder; a tap goes to listener.
 */
public final class PhotoGridAdapter extends BaseAdapter {
    public PhotoClickCallback listener;
    public final ArrayList<Photo> photos = new ArrayList<>();

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is only ever a cell this adapter built earlier, so the cast holds. A new
        // cell is made only when none is recycled.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(parent.getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Sized on every bind from the grid's column width; the params are set only when the size
        // changes, as each set lays the grid out again.
        int size = ((GridView) parent).getColumnWidth();
        // Before the grid has been measured, getColumnWidth is 0 or less, so the cell wraps its
        // content until a later bind.
        int height = size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (cell.getLayoutParams() == null || cell.getLayoutParams().height != height) {
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        Photo photo = photos.get(position);
        Glide.with(parent.getContext()).load(new File(photo.path)).placeholder(R.drawable.image_placeholder).into(cell);
        // The click listener is replaced on every bind, so a recycled cell reports the photo at
        // its current position. listener is read at tap time, so it can be set after binding.
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(photo);
            }
        });
        return cell;
    }
}
