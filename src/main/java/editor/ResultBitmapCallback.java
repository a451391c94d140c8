/*
 * Adapter from the filter view's callback to a BitmapResultSlot; the bitmap is passed on
 * unchanged.
 */
package editor;

import android.graphics.Bitmap;

import app.collage.BitmapResultSlot;
import gl.ImageSurfaceView;

/**
 * Hands the filter view's result bitmap to the slot a waiting task polls.
 */
public final class ResultBitmapCallback implements ImageSurfaceView.QueryResultBitmapCallback {
    public final BitmapResultSlot slot;
    public final int kind;

    public ResultBitmapCallback(BitmapResultSlot slot, int kind) {
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void get(Bitmap bitmap) {
        this.slot.setResult(bitmap);
    }
}
