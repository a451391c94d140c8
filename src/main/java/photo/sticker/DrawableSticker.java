/*
 * Its size is the drawable's intrinsic size. draw sets the drawable's bounds and alpha on every
 * call before drawing it through the sticker's matrix.
 */
package photo.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size, such as a picture from the sticker
 * catalogue.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;
    private int alpha = 255;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the matrix and the flip from affecting later drawing on the same
        // canvas.
        canvas.save();
        concatMatrix(canvas);
        // The bounds are the local rectangle that concatMatrix has just mapped to the view.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }
}
