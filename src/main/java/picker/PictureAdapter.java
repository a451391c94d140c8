/*
 * Feeds a GridView with either PhotoBucket or plain Picture items and loads each thumbnail from
 * its file path with Glide. getView picks the layout from the type of the first item, so a list
 * must hold only one kind. Bucket cells reuse an AlbumViewHolder kept in the view's tag. Picture
 * cells are bare ImageViews that are reused directly.
 */
package picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mitarel.photomackup.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the picker grid, showing either buckets or single pictures.
 */
public final class PictureAdapter extends BaseAdapter
{
    public final Context context;

    public final LayoutInflater inflater;
    public final List items;

    static {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (options.inPreferredConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
    }

    public PictureAdapter(final Context context, final ArrayList<?> items)
    {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is the item's hashCode widened to a long.
        return ((Picture)items.get(position)).hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // getView is reached only when getCount is above zero, so item 0 exists here.
        if(items.get(0) instanceof PhotoBucket) {
            AlbumViewHolder holder = null;
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.album_picker_gridview_item,null);
                holder = new AlbumViewHolder();
                holder.thumbnail = convertView.findViewById(R.id.thumbnail);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = ((AlbumViewHolder)convertView.getTag());
            }

            final PhotoBucket bucket = (PhotoBucket)this.items.get(position);
            String title = bucket.name;
            // Example: a bucket named Camera with count 3 shows Camera, " - " and the pictureCount
            // string formatted with 3. A count of 1 shows the name alone.
            if(bucket.count > 1) {
                title = title + " - " + this.context.getString(R.string.pictureCount, bucket.count);
            }
            holder.title.setText(title);

            // Loading into a reused view replaces the thumbnail that view showed for an earlier
            // position.
            Glide.with(this.context).load(Uri.parse("file://" + bucket.path)).into(holder.thumbnail);
            return convertView;
        } else {
            if(convertView == null) {
                imageView  = (ImageView)this.inflater.inflate(R.layout.gridview_item, parent, false);
            } else {
                imageView = (ImageView)convertView;
            }
            Glide.with(context).load(Uri.parse("file://" + ((Picture)items.get(position)).path)).into(imageView);
        }
        return imageView;
    }
}
