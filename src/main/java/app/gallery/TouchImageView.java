/*
 * Keeps one Matrix that maps the drawable into the view and rewrites it on every gesture. fitImage
 * resets the matrix whenever the drawable or the view size changes. Pinch and double-tap zoom go
 * through zoomBy, drags and flings go through translateBy, and both call keepInBounds before the
 * matrix is applied. A TouchMode field records the gesture in progress, so a drag pauses during a
 * pinch and a fling stops at the next touch. zoom tracks the matrix scale relative to the fitted
 * picture and stays between 1 and MAX_ZOOM.
 */
package app.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture fitted in the view that can be pinch-zoomed, dragged and flung when zoomed, and zoomed
 * in or out by a double tap.
 */
public final class TouchImageView extends AppCompatImageView {
    /**
     * Upper zoom limit relative to the fitted size; zoomBy clamps zoom to the range 1 to 4.
     */
    private static final float MAX_ZOOM = 4f;
    /**
     * A double tap zooms to this value from the fitted size and back to 1 from any larger zoom.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    /**
     * onTouchEvent starts a drag only from NONE or FLING, so a touch during the double-tap
     * animation does not drag the picture.
     */
    private TouchMode mode = TouchMode.NONE;
    // Zoom relative to the fitted picture
    private float zoom = 1f;
    /**
     * Previous pointer position; each move translates the picture by the difference from it.
     */
    private float lastX, lastY;
    /**
     * The scroller always flings from origin 0, 0; these hold its last position, so each frame
     * applies only the step since the previous frame.
     */
    private int lastFlingX, lastFlingY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through setImageMatrix instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        scroller = new OverScroller(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mode = TouchMode.ZOOM;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mode = TouchMode.NONE;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1, even 1.01, counts as zoomed in and animates back to the fitted
                // size.
                animateZoom(zoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // At zoom 1 the picture fits within the view and keepInBounds centres it, so the
                // fling is refused and the event is not consumed.
                if (zoom <= 1f) {
                    return false;
                }
                fling((int) velocityX, (int) velocityY);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits on every new drawable, so any zoom or pan is lost.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    // Whole picture centred in the view, zoom 1
    private void fitImage() {
        Drawable drawable = getDrawable();
        // A zero view size or a drawable with no intrinsic size would make the scale below
        // meaningless, so fitting waits for a later call.
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio fits the whole picture. A 2000x1000 picture in a 1000x1000 view gives
        // min(0.5, 1) = 0.5, and the next line then offsets it by (1000 - 500) / 2 = 250
        // vertically to centre it.
        float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the switch: a pinch sets ZOOM in onScaleBegin, and
        // a double tap starts its animation apart from the drag logic.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ends any running fling, so computeScrollOffset returns false and the fling
                // runnable stops re-posting.
                scroller.forceFinished(true);
                if (mode == TouchMode.NONE || mode == TouchMode.FLING) {
                    mode = TouchMode.DRAG;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == TouchMode.DRAG) {
                    // After a pinch ends, mode is NONE and the remaining finger does not drag
                    // until the next ACTION_DOWN.
                    translateBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // FLING and ANIMATE_ZOOM outlast the finger lifting, since each ends on its own.
                if (mode == TouchMode.DRAG || mode == TouchMode.ZOOM) {
                    mode = TouchMode.NONE;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps first, then recomputes the factor actually applied. At zoom 3.5, a factor of 1.5
        // would give 5.25, which is clamped to 4, so the matrix scales by 4 / 3.5, about 1.14, and
        // zoom stays in step with the matrix.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        zoom = target;
        // Scaling about the focus point keeps the picture point under the fingers in place before
        // keepInBounds shifts the picture.
        imageMatrix.postScale(factor, factor, focusX, focusY);
        // Bounds are enforced before setImageMatrix, so no frame is drawn with a gap at an edge.
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    private void translateBy(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    // A picture smaller than the view stays centred; a larger one leaves no gap at its edges
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        // If the mapped picture is no wider than the view, it is moved to the centre. If it is
        // wider, a left edge at 50 gives min(0, -50) = -50 and pulls that edge back to 0, and a
        // right edge short of the view width is pushed out by the gap.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2f - rect.left
                : Math.min(0f, -rect.left) + Math.max(0f, getWidth() - rect.right);
        // Same rule applied vertically and on its own, so a picture that is wide but short is
        // clamped in x and centred in y.
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2f - rect.top
                : Math.min(0f, -rect.top) + Math.max(0f, getHeight() - rect.bottom);
        imageMatrix.postTranslate(dx, dy);
    }

    private void animateZoom(float target, float focusX, float focusY) {
        // While ANIMATE_ZOOM is set, onTouchEvent neither starts nor ends a drag.
        mode = TouchMode.ANIMATE_ZOOM;
        ValueAnimator animator = ValueAnimator.ofFloat(zoom, target);
        animator.setDuration(200L);
        // Each frame divides the animated value by the current zoom to get a step factor, so the
        // steps multiply out to the target. Going from 1 to 2.5 through 1.75, the steps are 1.75 /
        // 1 and then 2.5 / 1.75.
        animator.addUpdateListener(animation -> zoomBy((float) animation.getAnimatedValue() / zoom, focusX, focusY));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mode = TouchMode.NONE;
            }
        });
        animator.start();
    }

    private void fling(int velocityX, int velocityY) {
        mode = TouchMode.FLING;
        lastFlingX = 0;
        lastFlingY = 0;
        // Limits of four view sizes each way only cap how far the scroller runs; keepInBounds in
        // translateBy stops the picture at its edges either way.
        scroller.fling(0, 0, velocityX, velocityY, -getWidth() * 4, getWidth() * 4, -getHeight() * 4, getHeight() * 4);
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                // Either a new touch (mode becomes DRAG) or the scroller finishing ends the loop;
                // mode goes back to NONE only if it still reads FLING.
                if (mode != TouchMode.FLING || !scroller.computeScrollOffset()) {
                    if (mode == TouchMode.FLING) {
                        mode = TouchMode.NONE;
                    }
                    return;
                }
                // Applies the movement since the last frame: a scroller at 120 after 80 moves the
                // picture by 40 pixels.
                translateBy(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
                lastFlingX = scroller.getCurrX();
                lastFlingY = scroller.getCurrY();
                // Re-posts itself for the next animation frame for as long as the fling lasts.
                postOnAnimation(this);
            }
        });
    }
}
