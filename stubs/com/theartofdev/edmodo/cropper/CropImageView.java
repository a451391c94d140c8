// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (library not served): shows a bitmap fitted in the view with a movable, resizable crop rectangle.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub is a single View that draws the bitmap itself and offers only the Context constructor,
 * while the library's CropImageView is a FrameLayout around an image view and a crop overlay, and
 * it can be inflated from XML.
 */
public final class CropImageView extends View {
    // When the crop grid shows
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    private static final float MIN_SIZE = 48f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    // Where the bitmap is drawn, and the crop rectangle inside it, both in view coordinates
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();

    // Which edges a drag moves; all four for a move of the whole rectangle
    private boolean dragLeft, dragTop, dragRight, dragBottom;
    private boolean touching;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24f * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xAAFFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect.setEmpty();
        requestLayout();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropRect.setEmpty();
    }

    // Fits the bitmap in the view; the crop rectangle starts at the whole picture
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        if (cropRect.isEmpty()) {
            cropRect.set(imageRect);
        }
    }

    /**
     * The crop rectangle in the shown bitmap's pixels.
     */
    public Rect getCropRect() {
        layoutImage();
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        Rect rect = new Rect(Math.round((cropRect.left - imageRect.left) * scale), Math.round((cropRect.top - imageRect.top) * scale),
                Math.round((cropRect.right - imageRect.left) * scale), Math.round((cropRect.bottom - imageRect.top) * scale));
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        layoutImage();
        canvas.drawBitmap(bitmap, null, imageRect, null);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            float thirdW = cropRect.width() / 3f;
            float thirdH = cropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, gridPaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, gridPaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        layoutImage();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragLeft = Math.abs(x - cropRect.left) < touchSlop;
                dragRight = Math.abs(x - cropRect.right) < touchSlop;
                dragTop = Math.abs(y - cropRect.top) < touchSlop;
                dragBottom = Math.abs(y - cropRect.bottom) < touchSlop;
                boolean onEdge = (dragLeft || dragRight) && y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop
                        || (dragTop || dragBottom) && x > cropRect.left - touchSlop && x < cropRect.right + touchSlop;
                if (!onEdge) {
                    if (!cropRect.contains(x, y)) {
                        return false;
                    }
                    dragLeft = dragTop = dragRight = dragBottom = true;
                }
                touching = true;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void moveBy(float dx, float dy) {
        if (dragLeft && dragTop && dragRight && dragBottom) {
            // Move the whole rectangle, kept inside the picture
            dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        if (dragLeft) {
            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - MIN_SIZE));
        }
        if (dragRight) {
            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + MIN_SIZE));
        }
        if (dragTop) {
            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - MIN_SIZE));
        }
        if (dragBottom) {
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + MIN_SIZE));
        }
    }
}
