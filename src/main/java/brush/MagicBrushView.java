/*
 * Records each touch as BrushStroke entries in a stack and redraws all of them on every frame. In
 * paint mode, each down starts a new path with its own Paint; in stamp mode, stamps are added
 * about every brushSize pixels along the finger. In eraser mode, every entry whose padded bounds
 * meet the eraser square is removed. The setters only store values, so they affect the next stroke
 * and never a stroke already drawn.
 */
package brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.Stack;

import app.drawing.StrokePath;

/**
 * Brush layer of the photo editor. Mode 2 paints lines in the brush colour, mode 3 lays the stamps
 * of the current magic brush along the finger, mode 1 erases the strokes the finger touches. The
 * strokes stay here until EditorRunnable bakes them into the photo.
 */
public final class MagicBrushView extends View {
    public static final int MODE_ERASER = 1;
    /**
     * Drawn from bottom to top, so later entries cover earlier ones.
     */
    public final Stack<BrushStroke> strokes = new Stack<>();
    public final Rect drawRect = new Rect();
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Starts in paint mode; any mode other than 1 or 3 paints lines.
     */
    public int drawMode = 2;
    public MagicBrush currentMagicBrush;
    public float brushSize = 30.0f;
    /**
     * The side length of the eraser's square hit area, in pixels.
     */
    public float brushEraserSize = 20.0f;
    public int brushColor = Color.WHITE;
    public Path currentPath;
    public float lastStampX;
    public float lastStampY;
    /**
     * The next stamp to use; it is reset on each down, so every stamp stroke starts with the
     * brush's first stamp.
     */
    public int stampIndex;

    public MagicBrushView(Context context) {
        super(context);
    }

    public MagicBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    public void setCurrentMagicBrush(MagicBrush magicBrush) {
        this.currentMagicBrush = magicBrush;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
    }

    public void setBrushEraserSize(float size) {
        this.brushEraserSize = size;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A Stack iterates from oldest to newest, so the stroke pushed last is drawn last.
        for (BrushStroke brushStroke : this.strokes) {
            if (brushStroke.stamp != null) {
                StrokeRect stamp = brushStroke.stamp;
                this.drawRect.set(stamp.left, stamp.top, stamp.right, stamp.bottom);
                canvas.drawBitmap(stamp.bitmap, null, this.drawRect, this.bitmapPaint);
            } else if (brushStroke.strokePath != null) {
                canvas.drawPath(brushStroke.strokePath.path, brushStroke.strokePath.paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        // The eraser works on down and move only; up changes nothing but still redraws.
        if (this.drawMode == MODE_ERASER) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                erase(x, y);
            }
        } else if (this.drawMode == 3) {
            // Without a brush, stamp mode swallows the touch and adds nothing.
            if (this.currentMagicBrush == null) {
                return true;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                this.stampIndex = 0;
                addStamp(x, y);
            } else if (action == MotionEvent.ACTION_MOVE && Math.hypot(x - this.lastStampX, y - this.lastStampY) >= this.brushSize) {
                addStamp(x, y);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Each stroke gets its own Paint, so changing the colour or size later leaves older
            // strokes as drawn.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(this.brushSize);
            paint.setColor(this.brushColor);
            this.currentPath = new Path();
            this.currentPath.moveTo(x, y);
            // A zero-length segment gives a tap a visible dot through the round cap.
            this.currentPath.lineTo(x, y);
            this.strokes.push(new BrushStroke(null, new StrokePath(this.currentPath, paint)));
        } else if (action == MotionEvent.ACTION_MOVE && this.currentPath != null) {
            this.currentPath.lineTo(x, y);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Later moves are ignored until the next down starts a new path.
            this.currentPath = null;
        }
        invalidate();
        return true;
    }

    private void addStamp(float x, float y) {
        Bitmap bitmap = this.currentMagicBrush.getStamp(getContext(), this.stampIndex++);
        // Example: size 30 at (100,50) gives the rectangle 85,35 to 115,65.
        int half = (int) (this.brushSize / 2.0f);
        this.strokes.push(new BrushStroke(new StrokeRect((int) x - half, (int) y - half, (int) x + half, (int) y + half, bitmap), null));
        this.lastStampX = x;
        this.lastStampY = y;
    }

    private void erase(float x, float y) {
        float radius = this.brushEraserSize / 2.0f;
        RectF eraser = new RectF(x - radius, y - radius, x + radius, y + radius);
        RectF bounds = new RectF();
        Iterator<BrushStroke> iterator = this.strokes.iterator();
        while (iterator.hasNext()) {
            BrushStroke brushStroke = iterator.next();
            if (brushStroke.stamp != null) {
                StrokeRect stamp = brushStroke.stamp;
                bounds.set(stamp.left, stamp.top, stamp.right, stamp.bottom);
            } else {
                // Exact path bounds, grown by half the stroke width so the test covers the painted
                // edge; for example, width 30 grows them 15 px on every side.
                brushStroke.strokePath.path.computeBounds(bounds, true);
                float width = brushStroke.strokePath.paint.getStrokeWidth() / 2.0f;
                bounds.inset(-width, -width);
            }
            // A bounding-box test: a whole entry is removed when its box meets the eraser, even if
            // the line inside passes farther away.
            if (RectF.intersects(bounds, eraser)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }
}
