/*
 * Shows a drawable through one matrix built from two parts: baseMatrix fits and centres the
 * picture in the view, and suppMatrix holds the user's pinch zoom and drag on top of it.
 * fitBaseMatrix rebuilds the fit whenever the drawable, the view size or the display type changes.
 * Every change ends in updateMatrix, which pushes the combined matrix to the view. Touches go to
 * the scale detector first and reach the gesture detector only when no pinch is running, and
 * flings are only forwarded to flingListener.
 */
package com.mitarel.photomackup.ui.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import imagezoom.DisplayType;

/**
 * Shows a picture fitted by its display type, zoomed by pinching and moved by dragging while
 * zoomed. getImageViewMatrix maps picture pixels to view pixels.
 */
public class ImageViewTouch extends AppCompatImageView {
  public interface OnImageFlingListener {
    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
  }

  /**
   * Upper bound for getScale, the zoom over the fitted size; the lower bound is 1.
   */
  public static final float MAX_ZOOM = 4.0f;

  public final Matrix baseMatrix = new Matrix();
  public final Matrix suppMatrix = new Matrix();
  public DisplayType displayType = DisplayType.FIT_TO_SCREEN;
  public boolean scaleEnabled = true;
  public OnImageFlingListener flingListener;
  public final ScaleGestureDetector scaleDetector;
  public final GestureDetector gestureDetector;

  public ImageViewTouch(Context context) {
    this(context, null);
  }

  public ImageViewTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Called on super because this class's own setScaleType ignores every call; MATRIX makes the
    // view draw through setImageMatrix.
    super.setScaleType(ScaleType.MATRIX);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        // Clamps the step so the zoom stays within 1 to MAX_ZOOM: at scale 3 a detector factor of
        // 2 becomes min(2, 4/3) and lands on 4; at scale 1.5 a factor of 0.5 becomes max(1/1.5,
        // 0.5) and lands on 1.
        float factor = Math.max(1.0f / scale, Math.min(detector.getScaleFactor(), MAX_ZOOM / scale));
        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        updateMatrix();
        return true;
      }
    });
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Dragging moves the picture only while zoomed in.
        if (getScale() > 1.0f) {
          suppMatrix.postTranslate(-distanceX, -distanceY);
          updateMatrix();
        }
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingListener != null) {
          flingListener.onFling(e1, e2, velocityX, velocityY);
        }
        return true;
      }
    });
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    // The display type does the fitting, so the view keeps its own matrix.
  }

  public void setFlingListener(OnImageFlingListener listener) {
    flingListener = listener;
  }

  public void setScaleEnabled(boolean enabled) {
    scaleEnabled = enabled;
  }

  public void setDisplayType(DisplayType type) {
    displayType = type;
    suppMatrix.reset();
    fitBaseMatrix();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    // If the superclass constructor sets a drawable from attributes, this runs before the final
    // fields are assigned, so baseMatrix is still null then.
    if (baseMatrix != null) {
      fitBaseMatrix();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fitBaseMatrix();
  }

  /**
   * Reads only the x scale of suppMatrix, which equals the y scale because every scale here is
   * uniform; the fit in baseMatrix is not included.
   */
  public float getScale() {
    float[] values = new float[9];
    suppMatrix.getValues(values);
    return values[Matrix.MSCALE_X];
  }

  public Matrix getImageViewMatrix() {
    // Base first, then supp after it, so the zoom and drag act in view coordinates, matching the
    // detector's focus point; a new Matrix is built on each call.
    Matrix matrix = new Matrix(baseMatrix);
    matrix.postConcat(suppMatrix);
    return matrix;
  }

  public void fitBaseMatrix() {
    baseMatrix.reset();
    Drawable drawable = getDrawable();
    int viewWidth = getWidth();
    int viewHeight = getHeight();
    if (drawable != null && viewWidth > 0 && viewHeight > 0
        && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
      float width = drawable.getIntrinsicWidth();
      float height = drawable.getIntrinsicHeight();
      // Fits inside the view: a 1080x1920 view and a 2160x1080 picture give min(0.5, 1.78) = 0.5,
      // drawn at 1080x540 and moved down (1920 - 540) / 2 = 690.
      float scale = Math.min(viewWidth / width, viewHeight / height);
      // NONE keeps the pixel size; FIT_IF_BIGGER only shrinks, so a picture smaller than the view
      // stays at 1; any other type also enlarges.
      if (displayType == DisplayType.NONE || (displayType == DisplayType.FIT_IF_BIGGER && scale > 1.0f)) {
        scale = 1.0f;
      }
      baseMatrix.postScale(scale, scale);
      baseMatrix.postTranslate((viewWidth - width * scale) / 2.0f, (viewHeight - height * scale) / 2.0f);
    }
    // Runs even when the fit was skipped, leaving baseMatrix as identity.
    updateMatrix();
  }

  public void updateMatrix() {
    setImageMatrix(getImageViewMatrix());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (scaleEnabled) {
      scaleDetector.onTouchEvent(event);
    }
    // Skipping the gesture detector during a pinch keeps the fingers' movement from also panning;
    // with scaling disabled the detector never starts, so gestures always run.
    if (!scaleDetector.isInProgress()) {
      gestureDetector.onTouchEvent(event);
    }
    // Taking every event, including the down, keeps the rest of each gesture coming to this view.
    return true;
  }
}
