package app.collage;

import android.graphics.Bitmap;

/**
 * Callback target that stores a result in index 0 of an array shared with the task that created
 * it. That task polls the array until the entry is non-null.
 */
public final class BitmapResultSlot {
    public final int slotType;
    public final Bitmap[] result;

    public BitmapResultSlot(Bitmap[] result, int slotType) {
        this.slotType = slotType;
        this.result = result;
    }

    /**
     * Every slotType writes the same element.
     */
    public final void setResult(Bitmap bitmap) {
        // The waiting task reads the array under the same lock, so it sees the write.
        synchronized (this.result) {
            switch (this.slotType) {
                case 0:
                    this.result[0] = bitmap;
                    return;
                case 1:
                    this.result[0] = bitmap;
                    return;
                default:
                    this.result[0] = bitmap;
                    return;
            }
        }
    }
}
