package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.PuzzleView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Iterator;

import images.BitmapScaler;

/**
 * Collects bitmaps from several loads into one shared list. The puzzle is filled once the list
 * holds expectedCount entries.
 */
public final class BitmapLoadCallback implements Target {
    public final CollageMakerActivity activity;
    public final ArrayList bitmaps;
    public final int expectedCount;

    public BitmapLoadCallback(CollageMakerActivity activity, ArrayList bitmaps, int expectedCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        boolean landscape = width > height;
        int min = Math.min(height, width);
        // Downscale so that the shorter side is 1920 px.
        if (1920 < min) {
            // The divisor is always the shorter side. For example, 4000x3000 gives 1920/3000 =
            // 0.64 and a 2560x1920 result. Images whose shorter side is 1920 or less are left as
            // they are.
            float scale = 1920.0f / (!landscape ? (float) width : height);
            bitmap = BitmapScaler.scale(bitmap, (int) (width * scale), (int) (height * scale));
        }
        ArrayList bitmaps = this.bitmaps;
        bitmaps.add(bitmap);
        int size = bitmaps.size();
        int expected = this.expectedCount;
        CollageMakerActivity collageMakerActivity = this.activity;
        // Only the call that brings the list, with the failed loads, to exactly expectedCount places
        // pieces. A later extra add does not trigger it again.
        if (size + collageMakerActivity.failedLoads == expected) {
            // With fewer selected photos than layout areas, the first bitmap in the list is
            // repeated in every area. For example, one photo in a four-area layout gives four
            // copies.
            if (collageMakerActivity.selectedPhotos.size() < collageMakerActivity.puzzleLayout.getAreaCount()) {
                for (int i = 0; i < collageMakerActivity.puzzleLayout.getAreaCount(); i++) {
                    collageMakerActivity.puzzleView.addPiece((Bitmap) bitmaps.get(0));
                }
            } else {
                PuzzleView puzzleView = collageMakerActivity.puzzleView;
                Iterator iterator = bitmaps.iterator();
                while (iterator.hasNext()) {
                    puzzleView.addPiece((Bitmap) iterator.next());
                }
                puzzleView.postInvalidate();
            }
        }
        // Runs on every load, not only the last, so each finished callback leaves the pending set
        // and shows the container.
        collageMakerActivity.pendingLoaders.remove(this);
        collageMakerActivity.puzzleContainer.setVisibility(View.VISIBLE);
    }

    // A failed load counts toward expectedCount: if it was the last one outstanding, the last
    // bitmap that did arrive is handed in again so the pieces are placed.
    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        CollageMakerActivity collageMakerActivity = this.activity;
        collageMakerActivity.failedLoads++;
        if (!bitmaps.isEmpty() && bitmaps.size() + collageMakerActivity.failedLoads == expectedCount) {
            onBitmapLoaded((Bitmap) bitmaps.remove(bitmaps.size() - 1), null);
        } else {
            collageMakerActivity.pendingLoaders.remove(this);
        }
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
