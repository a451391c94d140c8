package com.mitarel.photomackup.imagegenerator.features.filterscolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.ScrollingListener;

/**
 * A ruler that is dragged sideways to pick a whole number of degrees within a range.
 * Each tick is one degree; the centre line marks the current value.
 */
public class DegreeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    private float lastX;
    private float dragOffset;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = 10 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragOffset = 0;
                if (scrollingListener != null) {
                    scrollingListener.onIdle();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler to the left moves higher degrees under the centre line.
                dragOffset += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (dragOffset / tickSpacing);
                if (steps != 0) {
                    dragOffset -= steps * tickSpacing;
                    int degrees = Math.max(minDegrees, Math.min(maxDegrees, currentDegrees + steps));
                    if (degrees != currentDegrees) {
                        setCurrentDegrees(degrees);
                        if (scrollingListener != null) {
                            scrollingListener.applyModeEffect(degrees);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.refresh();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float bottom = getHeight();
        for (int degrees = minDegrees; degrees <= maxDegrees; degrees++) {
            float x = centerX + (degrees - currentDegrees) * tickSpacing;
            float length = degrees % 5 == 0 ? bottom / 2 : bottom / 4;
            canvas.drawLine(x, bottom - length, x, bottom, paint);
        }
        canvas.drawText(String.valueOf(currentDegrees), centerX, paint.getTextSize(), paint);
    }
}
