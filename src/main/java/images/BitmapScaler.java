/*
 * Returns a new bitmap stretched to exactly width by height with filtering, without keeping the
 * source's aspect ratio.
 */
package images;

import android.graphics.Bitmap;

public final class BitmapScaler {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
