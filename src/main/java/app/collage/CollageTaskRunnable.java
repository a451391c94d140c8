package app.collage;

import android.graphics.Bitmap;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Work unit chosen by mode: 0 loads the selected images, 1 slides all six panels down, and any
 * other value resets their alpha to 1.
 */
public final class CollageTaskRunnable implements Runnable {
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageTaskRunnable(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i;
        switch (mode) {
            case 0: {
                CollageMakerActivity current = CollageMakerActivity.instance;
                final ArrayList<Bitmap> arrayList = new ArrayList<>();
                // Loads no more images than the layout has areas. Example: 5 selected paths and 3
                // areas give 3 loads; the last 2 paths are ignored.
                if (activity.selectedPhotos.size() > activity.savedPuzzleLayout.getAreaCount()) {
                    i = activity.savedPuzzleLayout.getAreaCount();
                } else {
                    i = activity.selectedPhotos.size();
                }
                for (int i3 = 0; i3 < i; i3++) {
                    // Every callback shares the same result list and the same total count i.
                    BitmapLoadCallback callback = new BitmapLoadCallback(activity, arrayList, i);
                    // Picasso holds targets weakly, so each callback is kept in pendingLoaders until it
                    // reports. This runs on the main thread, as Picasso's into requires.
                    Picasso.get().load("file:///" + activity.selectedPhotos.get(i3)).resize(activity.imageSize, activity.imageSize).centerInside().config(Bitmap.Config.RGB_565).into(callback);
                    activity.pendingLoaders.add(callback);
                }
                return;
            }
            case 1: {
                CollageMakerActivity collageMakerActivity2 = activity;
                collageMakerActivity2.slideDown(collageMakerActivity2.layoutPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.stickerPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.textPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.backgroundPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.filterPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.optionPanel);
                return;
            }
            default: {
                CollageMakerActivity collageMakerActivity3 = activity;
                collageMakerActivity3.layoutPanel.setAlpha(1.0f);
                collageMakerActivity3.stickerPanel.setAlpha(1.0f);
                collageMakerActivity3.textPanel.setAlpha(1.0f);
                collageMakerActivity3.filterPanel.setAlpha(1.0f);
                collageMakerActivity3.backgroundPanel.setAlpha(1.0f);
                collageMakerActivity3.optionPanel.setAlpha(1.0f);
                return;
            }
        }
    }
}
