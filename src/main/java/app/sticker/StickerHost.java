/*
 * Keeps a z-ordered list of stickers, one selected sticker, and a touch state machine in
 * currentMode that onTouchDown starts and onTouchUp or ACTION_CANCEL ends. Each move rebuilds the
 * sticker's matrix from downMatrix, a snapshot taken when the gesture or its two-finger phase
 * began, so changes never compound from one event to the next. Icons are placed on the selected
 * sticker's mapped corners both when they are drawn and when they are hit-tested. The selection
 * lives in handlingSticker, and lastHandlingSticker keeps the one before it.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.mitarel.photomackup.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.splash.DispatchRunnable;
import gesture.IconGesture;
import photo.sticker.Sticker;
import photo.sticker.StickerListener;
import sticker.StickerIcon;

/**
 * The sticker layer of the collage and the photo editor: stickers are drawn over the children and
 * over what a subclass draws, in the order they were added. A touch on a sticker selects it and
 * drags it, two fingers scale and rotate it, the corner icons of the selected sticker delete, flip
 * or zoom it, and a second tap on it is a double tap. Each step is reported to stickerListener.
 * onTouchEvent returns false for a gesture that touches no sticker, so a subclass can handle it.
 */
public class StickerHost extends RelativeLayout {
    public static final int POSITION_CENTER = 1;
    /**
     * Gesture modes for currentMode; a mode holds from ACTION_DOWN until ACTION_UP or
     * ACTION_CANCEL, and stays NONE when the touch hit nothing.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_DRAG = 1;
    private static final int ACTION_ZOOM_WITH_TWO_FINGER = 2;
    private static final int ACTION_ICON = 3;
    private static final int ACTION_CIRCLE = 4;

    /**
     * List order is draw order, so the last sticker is drawn on top and findHandlingSticker
     * searches it first.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public List<StickerIcon> icons = new ArrayList<>();
    public Sticker handlingSticker;
    /**
     * Updated only when a non-null selection is replaced, so clearing the selection leaves the
     * last real selection here.
     */
    public Sticker lastHandlingSticker;
    public StickerIcon currentIcon;
    public StickerListener stickerListener;
    public boolean showIcons = true;
    /**
     * When set, touches get the plain RelativeLayout handling, and the border and icons are not
     * drawn.
     */
    public boolean locked;
    /**
     * When set, a touch that misses every sticker and icon moves a circle marker and reports its
     * points to the listener.
     */
    public boolean drawCirclePoint;
    public int circleRadius;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at gesture start; moveMatrix is a reused scratch matrix built
     * from it on every move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;
    private int currentMode = ACTION_NONE;
    private float downX;
    private float downY;
    /**
     * The distance and angle at gesture start; later distances are divided by oldDistance to get
     * the scale, and oldRotation is subtracted from later angles to get the rotation.
     */
    private float oldDistance = 1.0f;
    private float oldRotation;
    /**
     * Not final, because an icon touch replaces it with the sticker's mapped centre object.
     */
    private PointF midPoint = new PointF();
    private long lastTapTime;
    private Sticker lastTappedSticker;
    /**
     * A negative circleX means no circle point is shown.
     */
    private float circleX = -1.0f;
    private float circleY = -1.0f;

    public StickerHost(Context context) {
        this(context, null);
    }

    public StickerHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; clearing the flag lets a subclass's onDraw run
        // beneath the children and the stickers.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Each icon's gravity also serves as the index of the sticker corner it sits on; see
        // placeIcons.
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.ic_sticker_delete), StickerIcon.LEFT_TOP, "DELETE");
        deleteIcon.iconEvent = new IconGesture(IconGesture.DELETE);
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.ic_sticker_flip), StickerIcon.RIGHT_TOP, "FLIP");
        flipIcon.iconEvent = new IconGesture(IconGesture.FLIP);
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.ic_sticker_zoom), StickerIcon.RIGHT_BOTTOM, "ZOOM");
        zoomIcon.iconEvent = new IconGesture(IconGesture.ZOOM);
        // Replaces the empty list from the field initialiser with the three default icons.
        icons = new ArrayList<>(Arrays.asList(deleteIcon, flipIcon, zoomIcon));
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setDrawCirclePoint(boolean drawCirclePoint) {
        this.drawCirclePoint = drawCirclePoint;
        // Any old circle point is dropped, so none shows until the next touch.
        circleX = -1.0f;
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        invalidate();
    }

    /**
     * Returns the live list the host draws from, not a copy.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        if (handlingSticker != null) {
            lastHandlingSticker = handlingSticker;
        }
        handlingSticker = sticker;
        invalidate();
    }

    /** Adds the sticker at the centre, at once when laid out, else once the layout is done. */
    public void addSticker(Sticker sticker) {
        // Before layout, getWidth and getHeight are 0, so the scale in handleSticker would be
        // min(0/w, 0/h)/2 = 0 and the sticker would vanish.
        if (ViewCompat.isLaidOut(this)) {
            handleSticker(sticker, POSITION_CENTER);
        } else {
            post(new DispatchRunnable(this, sticker, 1));
        }
    }

    /** Centres the sticker, scales it to half the view, selects it and reports it as added. */
    public void handleSticker(Sticker sticker, int position) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        sticker.matrix.reset();
        // Example: in a 1000x800 view, a 200x100 sticker is moved to (400,350), then scaled by
        // min(5, 8)/2 = 2.5 about (500,400), so it spans 500x250 in the centre.
        sticker.matrix.postTranslate((getWidth() - width) / 2.0f, (getHeight() - height) / 2.0f);
        float scale = Math.min(getWidth() / width, getHeight() / height) / 2.0f;
        sticker.matrix.postScale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        stickers.add(sticker);
        // Any previous selection moves into lastHandlingSticker.
        setHandlingSticker(sticker);
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
            stickerListener.showStickerOpacity(sticker);
            stickerListener.updateStickers();
        }
        invalidate();
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        // Returns false without any callback when nothing is selected or the sticker is no longer
        // in the list.
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        // Clears the back-reference so it cannot point at a sticker that was removed.
        if (lastHandlingSticker == sticker) {
            lastHandlingSticker = null;
        }
        if (stickerListener != null) {
            stickerListener.onStickerRemoved();
            stickerListener.resetProgressBar();
            stickerListener.onStickersChanged();
            stickerListener.handleEmptyStickers();
        }
        invalidate();
        return true;
    }

    /** Mirrors the selected sticker left to right; a second flip restores it. */
    public void flipCurrentSticker() {
        if (handlingSticker != null) {
            handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
            invalidate();
        }
    }

    /** Scales and rotates the selected sticker about its centre by how far the touch moved from it. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // Relies on midPoint, oldDistance, oldRotation and downMatrix, which onTouchDown set when
        // the icon touch began. Example: a touch that began 100 px from the centre and is now 150
        // px away gives a scale of 1.5.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        // Starts from the down snapshot each time, so the scale and angle are totals since the
        // touch began, not steps.
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        if (stickerListener != null) {
            stickerListener.onStickerScaled(scale, scale);
            stickerListener.onStickerMoved(handlingSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers always cover them.
        super.dispatchDraw(canvas);
        drawStickers(canvas);
    }

    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        if (handlingSticker != null && !locked && showIcons) {
            // Eight floats, the x,y of four corners; the lines join corners 0–1, 0–2, 1–3 and 3–2,
            // so corners 0 and 3 are opposite and no diagonal is drawn.
            float[] p = handlingSticker.getMappedBoundPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            // The icons are re-placed on every frame, so they follow the sticker while it is
            // dragged or zoomed.
            placeIcons();
            for (StickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
        if (drawCirclePoint && circleX >= 0.0f) {
            canvas.drawCircle(circleX, circleY, circleRadius, borderPaint);
        }
    }

    /** Puts each icon on the corner of the selected sticker that its gravity names. */
    private void placeIcons() {
        float[] p = handlingSticker.getMappedBoundPoints();
        for (StickerIcon icon : icons) {
            // Example: an icon with gravity 2 is placed at corner p[4], p[5].
            icon.x = p[icon.gravity * 2];
            icon.y = p[icon.gravity * 2 + 1];
        }
    }

    private StickerIcon findCurrentIconTouched() {
        // Hiding the icons also turns off icon gestures; locked is checked by the callers instead.
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        // The hit-test reads downX and downY, so callers must set them first.
        placeIcons();
        for (StickerIcon icon : icons) {
            if (icon.contains(downX, downY)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost visible sticker under the point, or null. */
    public Sticker findHandlingSticker(float x, float y) {
        // Walks backwards so the sticker drawn on top wins when stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes a down away from the children only when it lands on an icon or a sticker, or when
        // circle mode is on; otherwise the children get it first.
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return findCurrentIconTouched() != null || findHandlingSticker(downX, downY) != null || drawCirclePoint;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // While locked, no sticker gesture starts and the selection is untouched.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger only upgrades a drag; a touch that started on an icon or in
                // circle mode ignores it. Example: fingers at (100,100) and (300,100) give a
                // distance of 200, an angle of 0 and a midpoint of (200,100); if they spread to
                // (50,100) and (350,100), the scale becomes 1.5.
                if (currentMode == ACTION_DRAG && event.getPointerCount() == 2) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    // Re-snapshots the matrix so the drag so far is kept and the pinch applies on
                    // top of it; the drag mode guarantees a selected sticker.
                    downMatrix.set(handlingSticker.matrix);
                    currentMode = ACTION_ZOOM_WITH_TWO_FINGER;
                }
                // Returning true while a gesture is active keeps the rest of the event stream
                // coming here.
                return currentMode != ACTION_NONE;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return currentMode != ACTION_NONE;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == ACTION_ZOOM_WITH_TWO_FINGER) {
                    // Lifting either finger ends the pinch outright; the finger left down does not
                    // resume dragging, and later moves return false.
                    currentMode = ACTION_NONE;
                    onGestureEnd();
                    return true;
                }
                return currentMode != ACTION_NONE;
            case MotionEvent.ACTION_UP:
                return onTouchUp(event);
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends without onGestureEnd, so the listener gets no release
                // callback.
                currentMode = ACTION_NONE;
                return false;
            default:
                return currentMode != ACTION_NONE;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Each down starts from NONE, so a mode left over from an earlier gesture cannot leak into
        // this one.
        currentMode = ACTION_NONE;
        currentIcon = findCurrentIconTouched();
        if (currentIcon != null) {
            currentMode = ACTION_ICON;
            // Icon gestures scale and rotate about the sticker's centre, measured from the
            // finger's start point.
            midPoint = handlingSticker.getMappedCenterPoint();
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.matrix);
            // An icon without an event still claims the touch, but does nothing.
            if (currentIcon.iconEvent != null) {
                currentIcon.iconEvent.onActionDown(this, event);
            }
            return true;
        }
        Sticker touched = findHandlingSticker(downX, downY);
        if (touched != null) {
            currentMode = ACTION_DRAG;
            setHandlingSticker(touched);
            // setHandlingSticker has just stored the previous selection here, and this line
            // overwrites it with the touched sticker.
            lastHandlingSticker = touched;
            downMatrix.set(touched.matrix);
            if (stickerListener != null) {
                stickerListener.onStickerSelected(touched);
                stickerListener.showStickerOpacity(touched);
            }
            return true;
        }
        // A down on empty space clears the selection; the listener is told even when nothing was
        // selected.
        if (handlingSticker != null) {
            setHandlingSticker(null);
        }
        if (stickerListener != null) {
            stickerListener.onStickerDeselected();
            stickerListener.onStickerSelectionCleared();
            stickerListener.hideProgressBar();
        }
        // Circle mode starts only after the selection is cleared, so a circle touch always leaves
        // no sticker selected.
        if (drawCirclePoint) {
            currentMode = ACTION_CIRCLE;
            circleX = downX;
            circleY = downY;
            if (stickerListener != null) {
                stickerListener.storePoint(downX, downY);
            }
            invalidate();
            return true;
        }
        // False lets a subclass or the parent handle a touch that hit nothing.
        return false;
    }

    private void onTouchMove(MotionEvent event) {
        switch (currentMode) {
            case ACTION_DRAG:
                // Offsets are measured from the down point and applied to the down snapshot.
                // Example: a down at (100,100) and a finger now at (130,90) move the sticker 30
                // right and 10 up from where it started.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                moveMatrix.set(downMatrix);
                moveMatrix.postTranslate(dx, dy);
                handlingSticker.setMatrix(moveMatrix);
                if (stickerListener != null) {
                    stickerListener.onStickerMoved(dx, dy);
                    stickerListener.onStickerMoved(handlingSticker);
                }
                break;
            case ACTION_ZOOM_WITH_TWO_FINGER:
                // A pointer may have left before ACTION_POINTER_UP arrives, so getX(1) is read
                // only when two pointers are present.
                if (event.getPointerCount() < 2) {
                    return;
                }
                float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                moveMatrix.set(downMatrix);
                moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                moveMatrix.postRotate(rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, midPoint.x, midPoint.y);
                handlingSticker.setMatrix(moveMatrix);
                if (stickerListener != null) {
                    stickerListener.onStickerScaled(scale, scale);
                    stickerListener.onStickerMoved(handlingSticker);
                }
                break;
            case ACTION_ICON:
                if (currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                break;
            case ACTION_CIRCLE:
                // Every move updates the marker and asks the listener to deform at the new point.
                circleX = event.getX();
                circleY = event.getY();
                if (stickerListener != null) {
                    stickerListener.startDeform(circleX, circleY);
                }
                break;
            default:
                return;
        }
        // Reached only for an active mode; with no mode, the method returns above without a
        // redraw.
        invalidate();
    }

    private boolean onTouchUp(MotionEvent event) {
        // The mode is read and reset before any branch, so every exit leaves the host idle.
        int mode = currentMode;
        currentMode = ACTION_NONE;
        if (mode == ACTION_NONE) {
            return false;
        }
        if (mode == ACTION_CIRCLE) {
            // The circle marker disappears on lift; a circle gesture skips the tap and release
            // handling below.
            circleX = -1.0f;
            invalidate();
            return true;
        }
        if (mode == ACTION_ICON && currentIcon.iconEvent != null) {
            currentIcon.iconEvent.onActionUp(this, event);
        }
        Sticker sticker = handlingSticker;
        // A tap is a drag whose end lies within the touch slop of its start; movement after a
        // two-finger phase never counts, because that phase leaves the mode at NONE or zoom.
        if (mode == ACTION_DRAG && sticker != null
                && distance(downX, downY, event.getX(), event.getY()) < touchSlop) {
            // A tap; a second tap on the same sticker soon after is a double tap.
            if (sticker == lastTappedSticker && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // Clearing the pair means a third quick tap starts a new pair instead of firing
                // another double tap.
                lastTappedSticker = null;
                if (stickerListener != null) {
                    stickerListener.onStickerDoubleTapped(sticker);
                    stickerListener.openTextEditor(sticker);
                }
            } else {
                lastTappedSticker = sticker;
                lastTapTime = event.getEventTime();
            }
        }
        // Sent after taps as well as drags and icon gestures.
        onGestureEnd();
        invalidate();
        return true;
    }

    private void onGestureEnd() {
        // Reports nothing when no sticker is still selected, for example when the icon gesture
        // cleared the selection.
        if (stickerListener != null && handlingSticker != null) {
            stickerListener.onStickerGestureEnd();
            stickerListener.onStickerReleased(handlingSticker);
            stickerListener.updateStickers();
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle in degrees, from -180 to 180, with the y axis pointing down. When the two fingers
        // cross the ±180 line, the difference jumps by 360, which postRotate treats as the same
        // rotation.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
