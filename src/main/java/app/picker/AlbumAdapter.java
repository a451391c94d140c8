/*
 * Lists albums for the image picker as item_album rows, each showing an ImageItem's title and
 * subtitle, with a Glide thumbnail loaded from its path. Row and thumbnail sizes come from the
 * screen width, measured once in the constructor, and are applied only when a row is first
 * inflated. A holder kept as the row's tag carries the looked-up views between binds. Each bind
 * sets a fresh click handler that carries the row position and this adapter.
 */
package app.picker;

import host.ImagePickerHost;

import app.image.ImageItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mitarel.photomackup.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Album rows; a click on a row opens that album through PhotoClickHandler type 0.
 */
public final class AlbumAdapter extends ArrayAdapter<ImageItem> {
    /**
     * Used both for the layout inflater and as the Glide context in getView.
     */
    public final Context context;
    public int badgeSize;
    public ImagePickerHost host;
    public int itemSize;
    /**
     * getView indexes this list by position and casts each entry, so it must hold only ImageItem
     * objects.
     */
    public final ArrayList items;
    public final int layoutId;

    /**
     * context must be an Activity: this constructor and getView both cast it.
     */
    public AlbumAdapter(Context context, ArrayList images) {
        // R.layout.item_album also goes to ArrayAdapter, but getView inflates layoutId itself.
        super(context, R.layout.item_album, images);
        this.itemSize = 0;
        this.badgeSize = 0;
        this.layoutId = R.layout.item_album;
        this.context = context;
        this.items = images;
        Activity activity = (Activity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Rows and thumbnails are a sixth of the screen width and badges a quarter of that, with
        // integer truncation; 1080 px gives 180 px thumbnails and 45 px badges.
        int w = metrics.widthPixels / 6;
        this.itemSize = w;
        this.badgeSize = w / 4;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout view;
        AlbumRowHolder holder;
        Context context = this.context;
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            int layoutId = this.layoutId;
            // attachToRoot false applies the layout params from parent without adding the row to
            // it.
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new AlbumRowHolder();
            holder.title = convertView.findViewById(R.id.tv_album_title);
            holder.subtitle = convertView.findViewById(R.id.tv_album_path);
            holder.photo = convertView.findViewById(R.id.iv_album_thumb);
            holder.badge = convertView.findViewById(R.id.iv_album_badge);
            // The height of cell_root fixes the row height to itemSize.
            view = convertView.findViewById(R.id.cell_root);
            // Sizes are applied only when a view is inflated; recycled views keep the sizes they
            // were created with.
            view.getLayoutParams().height = this.itemSize;
            holder.photo.getLayoutParams().width = this.itemSize;
            holder.photo.getLayoutParams().height = this.itemSize;
            holder.badge.getLayoutParams().width = this.badgeSize;
            holder.badge.getLayoutParams().height = this.badgeSize;
            // The holder is stored so recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (AlbumRowHolder) convertView.getTag();
        }
        ImageItem item = (ImageItem) this.items.get(position);
        // Text is set on every bind because a recycled row still shows its previous item.
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // Glide.with on an Activity ties the load to that activity's lifecycle.
        RequestManager glide = Glide.with(context);
        // item.path must not be null; new File(null) throws NullPointerException.
        File file = new File(item.path);
        // Calling into on a recycled ImageView cancels its earlier request, so an old thumbnail
        // cannot land in the reused row.
        glide.as(Drawable.class).load(file).placeholder(R.drawable.image_placeholder).into(holder.photo);
        // A new listener is set on every bind so a recycled view reports its current position, not
        // the one it was created for.
        convertView.setOnClickListener(new PhotoClickHandler(position, 0, this));
        return convertView;
    }
}
