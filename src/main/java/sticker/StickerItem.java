/*
 * Holds one sticker's placement and its selection frame. move and rotateAndScale always update
 * matrix and dstRect together and then rebuild bounds before the handles, because the handles are
 * placed from bounds. draw applies matrix to the bitmap but draws the frame and handles under a
 * canvas rotation; contains does the opposite and unrotates the touch point instead of rotating
 * the rects.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One placed sticker. matrix maps the bitmap onto the view; dstRect, bounds and the handle rects
 * are kept unrotated, and rotation turns them about the centre of dstRect when drawn or hit.
 */
public final class StickerItem {
  // Space between the sticker and its help box.
  public static final float PADDING = 25.0f;
  public static final float MIN_WIDTH = 30.0f;
  /**
   * Shared by every item, and they must be set before any selected item is drawn.
   */
  public static Bitmap deleteIcon;
  public static Bitmap flipIcon;

  public Bitmap bitmap;
  public float rotation;
  public boolean selected;
  public Paint paint;
  public RectF dstRect;
  public Matrix matrix;
  public float width;
  public RectF bounds;
  public Rect srcRect;
  public RectF deleteRect;
  public RectF flipRect;
  public RectF flipRectBackup;
  public RectF deleteRectBackup;

  /**
   * Grows dstRect by PADDING on every side; for example, a dstRect spanning 100..200 gives bounds
   * spanning 75..225.
   */
  public final void updateBounds() {
    bounds.set(dstRect.left - PADDING, dstRect.top - PADDING, dstRect.right + PADDING, dstRect.bottom + PADDING);
  }

  public final void updateHandles() {
    // The handle size is read from deleteRect's current width, so deleteRect must already have its
    // size before the first call. Both handles keep that size and are centred on the top-left and
    // bottom-right corners of bounds.
    float half = deleteRect.width() / 2.0f;
    deleteRect.set(bounds.left - half, bounds.top - half, bounds.left + half, bounds.top + half);
    flipRect.set(bounds.right - half, bounds.bottom - half, bounds.right + half, bounds.bottom + half);
    deleteRectBackup.set(deleteRect);
    flipRectBackup.set(flipRect);
  }

  public final void draw(Canvas canvas) {
    canvas.drawBitmap(bitmap, matrix, null);
    if (selected) {
      canvas.save();
      canvas.rotate(rotation, dstRect.centerX(), dstRect.centerY());
      canvas.drawRect(bounds, paint);
      // The delete icon is drawn from the srcRect part of its bitmap, while the flip icon is drawn
      // from its whole bitmap.
      canvas.drawBitmap(deleteIcon, srcRect, deleteRect, null);
      canvas.drawBitmap(flipIcon, null, flipRect, null);
      canvas.restore();
    }
  }

  /**
   * Maps a view point into the unrotated frame of this sticker.
   */
  public final float[] unrotate(float x, float y) {
    float[] point = {x, y};
    Matrix inverse = new Matrix();
    // The inverse of the rotation used in draw: same pivot, negated angle.
    inverse.setRotate(-rotation, dstRect.centerX(), dstRect.centerY());
    inverse.mapPoints(point);
    return point;
  }

  public final boolean contains(float x, float y) {
    float[] point = unrotate(x, y);
    return bounds.contains(point[0], point[1]);
  }

  public final void move(float dx, float dy) {
    matrix.postTranslate(dx, dy);
    dstRect.offset(dx, dy);
    updateBounds();
    updateHandles();
  }

  /**
   * Turns and scales about the centre so that the handle dragged from (oldX, oldY) follows the
   * finger by (dx, dy).
   */
  public final void rotateAndScale(float oldX, float oldY, float dx, float dy) {
    float centerX = dstRect.centerX();
    float centerY = dstRect.centerY();
    float oldVectorX = oldX - centerX;
    float oldVectorY = oldY - centerY;
    float newVectorX = oldVectorX + dx;
    float newVectorY = oldVectorY + dy;
    float oldLength = (float) Math.hypot(oldVectorX, oldVectorY);
    float newLength = (float) Math.hypot(newVectorX, newVectorY);
    // A zero-length vector would mean dividing by zero and an undefined angle, so the gesture is
    // ignored.
    if (oldLength == 0.0f || newLength == 0.0f) {
      return;
    }
    float scale = newLength / oldLength;
    // Clamps the width to MIN_WIDTH. Example: a width of 60 with scale 0.4 would give 24, so scale
    // becomes 30 / 60 = 0.5.
    if (dstRect.width() * scale < MIN_WIDTH) {
      scale = MIN_WIDTH / dstRect.width();
    }
    // The difference between the two vectors' angles. For example, an old vector of (100, 0) and a
    // new one of (0, 100) give 90 degrees.
    float angle = (float) Math.toDegrees(Math.atan2(newVectorY, newVectorX) - Math.atan2(oldVectorY, oldVectorX));
    // Both steps pivot on the same centre, so the centre stays fixed while the sticker grows and
    // turns.
    matrix.postScale(scale, scale, centerX, centerY);
    matrix.postRotate(angle, centerX, centerY);
    rotation += angle;
    // dstRect is resized about the same centre but stays unrotated; the angle is kept only in
    // rotation.
    float halfWidth = dstRect.width() * scale / 2.0f;
    float halfHeight = dstRect.height() * scale / 2.0f;
    dstRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    width = dstRect.width();
    updateBounds();
    updateHandles();
  }
}
