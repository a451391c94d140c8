/*
 * Holds one brush stamp as fixed edge coordinates plus the bitmap drawn there. All fields are
 * final and set only by the constructor.
 */
package brush;

import android.graphics.Bitmap;

/**
 * One stamp of a magic brush: the bitmap and the rectangle it covers.
 */
public final class StrokeRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final Bitmap bitmap;

    public StrokeRect(int left, int top, int right, int bottom, Bitmap bitmap) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.bitmap = bitmap;
    }
}
