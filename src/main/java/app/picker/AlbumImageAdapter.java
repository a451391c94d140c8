/*
 * Shows the images of one album as square item_image_grid cells, each loading an ImageItem's path
 * through Glide. The cell size is a third of the screen width, measured once in the constructor
 * and applied only when a cell is inflated. Looked-up views are kept in an AlbumImageHolder tagged
 * on the cell. Each bind attaches a SelectImageClickListener built with this adapter and the bound
 * item.
 */
package app.picker;

import app.image.ImageItem;

import host.ImageSelectHost;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mitarel.photomackup.R;

import java.util.ArrayList;

/**
 * Grid of images in the opened album; clicking a cell adds its image to the selection.
 */
public final class AlbumImageAdapter extends ArrayAdapter<ImageItem> {
    public final Context context;
    public ImageSelectHost host;
    public int itemSize;
    /**
     * Indexed by position and cast in getView, so it must hold only ImageItem objects.
     */
    public final ArrayList items;
    public final int layoutId;

    /**
     * The activity is also stored as the context, so the Activity cast in getView holds.
     */
    public AlbumImageAdapter(PickImageActivity activity, ArrayList images) {
        super(activity, R.layout.item_image_grid, images);
        this.itemSize = 0;
        this.layoutId = R.layout.item_image_grid;
        this.context = activity;
        this.items = images;
        DisplayMetrics metrics = new DisplayMetrics();
        // Only the width is read; cell height follows it as well, so cells are square.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Cells are a third of the screen width, e.g. 1080 px gives 360 px.
        this.itemSize = metrics.widthPixels / 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout view;
        Context context = this.context;
        AlbumImageHolder holder;
        // A null convertView means nothing can be recycled; otherwise the tagged holder is reused.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            int layoutId = this.layoutId;
            // attachToRoot false gives the cell the layout params from parent without adding it
            // yet.
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new AlbumImageHolder();
            holder.photo = convertView.findViewById(R.id.iv_grid_photo);
            holder.badge = convertView.findViewById(R.id.iv_grid_overlay);
            view = convertView.findViewById(R.id.cell_root);
            // Photo and badge take the full cell size, so the badge covers the photo. Sizes are
            // set only on inflation.
            view.getLayoutParams().height = this.itemSize;
            holder.photo.getLayoutParams().width = this.itemSize;
            holder.photo.getLayoutParams().height = this.itemSize;
            holder.badge.getLayoutParams().width = this.itemSize;
            holder.badge.getLayoutParams().height = this.itemSize;
            // The else branch casts this tag back to AlbumImageHolder.
            convertView.setTag(holder);
        } else {
            holder = (AlbumImageHolder)convertView.getTag();
        }
        ImageItem item = (ImageItem)this.items.get(position);
        RequestManager glide = Glide.with(context);
        String path = item.path;
        // Glide loads from the path string here; binding a recycled cell replaces its earlier
        // request.
        glide.as(Drawable.class).load(path).placeholder(R.drawable.image_placeholder).into(holder.photo);
        // Rebuilt on every bind so a recycled cell selects its current item.
        convertView.setOnClickListener(new SelectImageClickListener(this, item));
        return convertView;
    }
}
