/*
 * Draws one collage cell: draw scales the drawable to cover area, centres it, applies matrix on
 * top and clips to a rounded rectangle. area and matrix are final objects that callers change in
 * place, and contains tests a point against area.
 */
package app.puzzle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One photo of the collage: its drawable, the area it fills (view pixels) and the user's move of the
 * photo inside that area.
 */
public final class PuzzlePiece {
    public Drawable drawable;
    public final RectF area = new RectF();
    public final Matrix matrix = new Matrix();

    public PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }

    // A new photo starts centred again.
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        matrix.reset();
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    /**
     * Draws the drawable scaled to cover the area (centre crop), moved by matrix and clipped to the
     * area with corners of the given radius.
     */
    public void draw(Canvas canvas, float radius) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0 || area.isEmpty()) {
            return;
        }
        // A 400x300 drawable in a 200x200 area gives max(0.5, 0.667) = 0.667, so it draws at
        // 267x200 and the sides are cropped.
        float scale = Math.max(area.width() / width, area.height() / height);
        canvas.save();
        Path clip = new Path();
        clip.addRoundRect(area, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.concat(matrix);
        // This runs after matrix is concatenated, so matrix moves the already centred and scaled
        // image in view pixels.
        canvas.translate(area.centerX() - width * scale / 2f, area.centerY() - height * scale / 2f);
        canvas.scale(scale, scale);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        canvas.restore();
    }
}
