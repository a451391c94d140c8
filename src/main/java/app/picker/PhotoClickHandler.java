package app.picker;

import app.photopicker.ImageWorkTask;

import app.image.ImageItem;

import host.ImagePickerHost;

import app.gallery.GalleryItemListener;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.mitarel.photomackup.ui.gallery.MyGallery;

import app.gallery.OpenImageAction;

import ui.holder.ImageViewHolder;

import java.io.File;

/** Click handler for album rows (type 0) and gallery items (any other type). */
public final class PhotoClickHandler implements View.OnClickListener {
    /**
     * Holds an AlbumAdapter when type is 0 and an ImageViewHolder otherwise; onClick casts by
     * type, so a mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final int position;
    public final int type;

    public PhotoClickHandler(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ImagePickerHost host = ((AlbumAdapter) this.target).host;
                if (host != null) {
                    // Assumes the adapter's host is a PickImageActivity; any other ImagePickerHost
                    // fails this cast.
                    PickImageActivity activity = (PickImageActivity) host;
                    String subtitle = ((ImageItem)activity.folders.get(this.position)).subtitle;
                    // The item's subtitle is used as a path and only its last segment is shown,
                    // e.g. "/a/b/Camera" shows "Camera".
                    activity.getSupportActionBar().setSubtitle(new File(subtitle).getName());
                    AlbumImageAdapter adapter = new AlbumImageAdapter(activity, activity.images);
                    activity.imageAdapter = adapter;
                    adapter.host = activity;
                    activity.imageListView.setAdapter(adapter);
                    activity.imageListView.setVisibility(View.VISIBLE);
                    // The grid gets its new adapter and is shown before the task starts, so it
                    // displays images as they stand while the task runs.
                    new ImageWorkTask(activity, subtitle).execute(new Void[0]);
                }
                break;
            default:
                ImageViewHolder itemHolder = (ImageViewHolder)this.target;
                GalleryItemListener listener = itemHolder.owner.listener;
                if (listener != null) {
                    MyGallery gallery = (MyGallery)listener.gallery;
                    int position = this.position;
                    gallery.openImage(new OpenImageAction(gallery, position));
                }
        }
    }
}
