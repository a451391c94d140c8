/*
 * Runs one of three jobs on a CollageMakerActivity, picked by mode. Mode 0 starts Picasso loads of
 * the selected photos, 1 slides six tool panels down, and any other value makes those panels fully
 * opaque. The loads share one BitmapLoadCallback result list and are capped at the saved layout's
 * area count.
 */
package app.collage;

import android.graphics.Bitmap;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class CollageTaskRunnable implements Runnable {
    /**
     * Only 0 and 1 are special; negative values and values of 2 or more all take the default
     * branch.
     */
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageTaskRunnable(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int count;
        switch (mode) {
            case 0: {
                final ArrayList<Bitmap> bitmaps = new ArrayList<>();
                // count is the smaller of the photo count and the layout's area count. 5 photos in
                // a 3-area layout load 3, 2 photos in 4 areas load 2, and no photos start no
                // loads.
                if (activity.selectedPhotos.size() > activity.savedPuzzleLayout.getAreaCount()) {
                    count = activity.savedPuzzleLayout.getAreaCount();
                } else {
                    count = activity.selectedPhotos.size();
                }
                // Photos are taken from the front of selectedPhotos, so any beyond count are
                // skipped. Each is resized to an imageSize square with centerInside and decoded as
                // RGB_565.
                for (int index = 0; index < count; index++) {
                    // Every callback shares one result list and the same total count of loads.
                    BitmapLoadCallback callback = new BitmapLoadCallback(activity, bitmaps, count);
                    // Picasso holds targets weakly, so each callback is kept in pendingLoaders until it
                    // reports. This runs on the main thread, as Picasso's into requires.
                    Picasso.get().load("file:///" + activity.selectedPhotos.get(index)).resize(activity.imageSize, activity.imageSize).centerInside().config(Bitmap.Config.RGB_565).into(callback);
                    activity.pendingLoaders.add(callback);
                }
                return;
            }
            case 1: {
                CollageMakerActivity collageMakerActivity = activity;
                collageMakerActivity.slideDown(collageMakerActivity.layoutPanel);
                collageMakerActivity.slideDown(collageMakerActivity.stickerPanel);
                collageMakerActivity.slideDown(collageMakerActivity.textPanel);
                collageMakerActivity.slideDown(collageMakerActivity.backgroundPanel);
                collageMakerActivity.slideDown(collageMakerActivity.filterPanel);
                collageMakerActivity.slideDown(collageMakerActivity.optionPanel);
                return;
            }
            default: {
                CollageMakerActivity collageMakerActivity = activity;
                // Alpha 1.0f is fully opaque. These are the same six panels as in mode 1, in a
                // different order.
                collageMakerActivity.layoutPanel.setAlpha(1.0f);
                collageMakerActivity.stickerPanel.setAlpha(1.0f);
                collageMakerActivity.textPanel.setAlpha(1.0f);
                collageMakerActivity.filterPanel.setAlpha(1.0f);
                collageMakerActivity.backgroundPanel.setAlpha(1.0f);
                collageMakerActivity.optionPanel.setAlpha(1.0f);
                return;
            }
        }
    }
}
