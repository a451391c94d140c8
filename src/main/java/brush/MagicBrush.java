/*
 * Lazily decodes the brush's stamp resources and returns them by index, cycling through them.
 */
package brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A magic brush: the stamp images it lays along a stroke, used in turn.
 */
public final class MagicBrush {
    public final int[] stampIds;
    public Bitmap[] stamps;

    public MagicBrush(int... stampIds) {
        this.stampIds = stampIds;
    }

    public Bitmap getStamp(Context context, int index) {
        // All stamps are decoded together on the first request and kept for later calls.
        if (this.stamps == null) {
            this.stamps = new Bitmap[this.stampIds.length];
            for (int i = 0; i < this.stampIds.length; i++) {
                this.stamps[i] = BitmapFactory.decodeResource(context.getResources(), this.stampIds[i]);
            }
        }
        // The index wraps, so with two stamps, indices 0, 1, 2, 3 give stamps 0, 1, 0, 1.
        return this.stamps[index % this.stamps.length];
    }
}
