/*
 * A round touch target plus its drawable for one corner of a sticker. The caller sets x and y;
 * contains tests a circle of radius around that point, and draw fits the drawable into the square
 * that encloses the circle.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import gesture.IconGesture;

/**
 * A corner icon of the selected sticker. The gravity picks the corner, and iconEvent gets the
 * touches that start on the icon.
 */
public class StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final float DEFAULT_RADIUS = 30.0f;

    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public IconGesture iconEvent;
    public float x;
    public float y;
    public float radius = DEFAULT_RADIUS;

    public StickerIcon(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    /**
     * Compares squared distances, so no square root is needed; a point exactly radius away counts
     * as inside. Example: with radius 30, a touch 18 across and 24 down from the centre is 30 away
     * and hits.
     */
    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    public void draw(Canvas canvas) {
        // The bounds are truncated to int, so the drawn square can be up to a pixel short of the
        // circle on each edge.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
