/*
 * Handles a tap on a picker image: below the host's limit, it adds the item to the selection,
 * refreshes, appends an animated thumbnail with a remove button to the selection strip, and starts
 * a thread that scrolls the strip.
 */
package app.picker;

import task.ScrollToEndRunnable;

import host.ImageSelectHost;

import app.image.ImageItem;

import photopicker.RemoveImageClickListener;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mitarel.photomackup.R;

import java.util.ArrayList;

public final class SelectImageClickListener implements View.OnClickListener {
    public final AlbumImageAdapter adapter;
    public final ImageItem item;

    public SelectImageClickListener(AlbumImageAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // With no host attached, the click does nothing.
        ImageSelectHost host = this.adapter.host;
        if (host != null) {
            PickImageActivity activity = (PickImageActivity) host;
            ImageItem item = this.item;
            ArrayList selectedItems = activity.selectedItems;
            // Checked before adding, so this path never goes past maxImages; for example, with a
            // limit of 9 and 9 already selected, only the toast appears.
            if (selectedItems.size() >= activity.maxImages) {
                Toast.makeText(activity, "Limit " + activity.maxImages + " images", Toast.LENGTH_SHORT).show();
                return;
            }
            // Throws NullPointerException for a null item before anything is added to the
            // selection.
            item.getClass();
            selectedItems.add(item);
            activity.refreshSelection();
            // Inflated without a parent; it is attached when it is added to selectedContainer
            // below.
            View thumbView = View.inflate(activity, R.layout.item_selected_thumb, null);
            ImageView imageView = thumbView.findViewById(R.id.iv_grid_photo);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = item.path;
            RequestManager glide = Glide.with(activity.getApplicationContext());
            RequestBuilder request = glide.as(Drawable.class).load(path);
            ((RequestBuilder) request.placeholder(R.drawable.image_placeholder)).into(imageView);
            // The remove listener gets this exact thumbnail view and item, so it can take off the
            // matching entry.
            thumbView.findViewById(R.id.btn_remove_selected).setOnClickListener(new RemoveImageClickListener(activity, thumbView, item));
            activity.selectedContainer.addView(thumbView);
            thumbView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.selected_thumb_in));
            // The no-argument Handler binds to the click thread's looper and is passed to the
            // scrolling runnable.
            Handler handler = new Handler();
            new Thread(new ScrollToEndRunnable(activity, 5, handler)).start();
        }
    }
}
