/*
 * Bound to one thumbnail and its item when created. A click removes the view from the strip, drops
 * the item from the activity's selection and asks the activity to refresh.
 */
package photopicker;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import app.image.ImageItem;

/**
 * Remove button of one thumbnail in the selected strip: takes that thumbnail and its item out.
 */
public final class RemoveImageClickListener implements View.OnClickListener {
    public final PickImageActivity activity;
    public final View thumbnail;
    public final ImageItem item;

    public RemoveImageClickListener(PickImageActivity activity, View thumbnail, ImageItem item) {
        this.activity = activity;
        this.thumbnail = thumbnail;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.selectedContainer.removeView(thumbnail);
        activity.selectedItems.remove(item);
        // Runs after both removals, so the refresh sees the smaller selection.
        activity.refreshSelection();
    }
}
