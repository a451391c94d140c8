/*
 * Subclasses provide the size, drawing and alpha. Everything about position comes from the shared
 * matrix, which maps the local rectangle (0, 0, width, height) into view coordinates. The flip
 * flags are not stored in the matrix: concatMatrix adds them as a scale about the centre, and
 * getBoundPoints mirrors the corners to match. Hit testing in contains works the other way,
 * through the inverse matrix.
 */
package photo.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One item of the sticker layer, drawn through its matrix. The same class serves every editor:
 * its opacity is read and written as alpha or as opacity (0..255), and the flips are applied on
 * top of the matrix when drawing.
 */
public abstract class Sticker {
    public boolean visible = true;
    /**
     * The field is final, and setMatrix copies values into it, so anyone holding this reference
     * sees the updates.
     */
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;
    public boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public abstract int getAlpha();

    public abstract Sticker setAlpha(int alpha);

    public int getOpacity() {
        return getAlpha();
    }

    public Sticker setOpacity(int opacity) {
        return setAlpha(opacity);
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public void release() {
    }

    /**
     * Corners in sticker coordinates in the order left-top, right-top, left-bottom, right-bottom,
     * mirrored by the flips so the icons keep their place on the flipped picture.
     */
    public float[] getBoundPoints() {
        // For a 100x50 sticker flipped horizontally, the first corner is (100, 0): the local point
        // that now appears on the left.
        float left = flippedHorizontally ? getWidth() : 0f;
        float right = flippedHorizontally ? 0f : getWidth();
        float top = flippedVertically ? getHeight() : 0f;
        float bottom = flippedVertically ? 0f : getHeight();
        return new float[]{left, top, right, top, left, bottom, right, bottom};
    }

    /**
     * Returns a new array of eight view-space numbers, x then y for each corner, in getBoundPoints
     * order.
     */
    public float[] getMappedBoundPoints() {
        float[] points = getBoundPoints();
        matrix.mapPoints(points);
        return points;
    }

    /**
     * The axis-aligned box around the mapped rectangle. When the sticker is rotated, this box is
     * larger than the sticker.
     */
    public RectF getMappedBound() {
        RectF bound = new RectF(0f, 0f, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    /** The centre in sticker coordinates. */
    public void loadCenter(PointF center) {
        center.set(getWidth() / 2f, getHeight() / 2f);
    }

    /** Maps the given sticker point through the matrix and writes the result back into it. */
    public void mapCenter(PointF center, float[] src, float[] dst) {
        src[0] = center.x;
        src[1] = center.y;
        matrix.mapPoints(dst, src);
        center.set(dst[0], dst[1]);
    }

    /**
     * Allocates a fresh PointF and two arrays on every call.
     */
    public PointF getMappedCenterPoint() {
        PointF center = new PointF();
        loadCenter(center);
        mapCenter(center, new float[2], new float[2]);
        return center;
    }

    /** True when the view point lies on the sticker, however it is moved, scaled or rotated. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a sticker never reports a hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Points on the edges count as inside. The flips need no handling here, because mirroring
        // about the centre leaves the rectangle the same.
        return point[0] >= 0f && point[0] <= getWidth() && point[1] >= 0f && point[1] <= getHeight();
    }

    /** Draws the content rectangle (0, 0, width, height) through the matrix and the flips. */
    protected void concatMatrix(Canvas canvas) {
        canvas.concat(matrix);
        // The flip is applied after the matrix, in sticker space, so it mirrors the content about
        // its own centre without moving it.
        canvas.scale(flippedHorizontally ? -1f : 1f, flippedVertically ? -1f : 1f, getWidth() / 2f, getHeight() / 2f);
    }
}
