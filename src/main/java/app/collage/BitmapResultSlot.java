package app.collage;

import android.graphics.Bitmap;

/**
 * Callback target that stores a result in index 0 of an array shared with the task that created
 * it. That task polls the array until the entry is non-null.
 */
public final class BitmapResultSlot {
    public final int slotType;
    public final Bitmap[] bitmap;

    public BitmapResultSlot(Bitmap[] bitmapArr, int slotType) {
        this.slotType = slotType;
        this.bitmap = bitmapArr;
    }

    /**
     * Every slotType writes the same element.
     */
    public final void setResult(Bitmap bitmap) {
        // The waiting task reads the array under the same lock, so it sees the write.
        synchronized (this.bitmap) {
            switch (this.slotType) {
                case 0:
                    this.bitmap[0] = bitmap;
                    return;
                case 1:
                    this.bitmap[0] = bitmap;
                    return;
                default:
                    this.bitmap[0] = bitmap;
                    return;
            }
        }
    }
}
