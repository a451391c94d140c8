package com.mitarel.photomackup.ui.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the typed text centred on (layoutX, layoutY), turned by rotateAngle and scaled by scale.
 * Dragging the text moves it; dragging the corner handle turns and scales it.
 */
public class TextStickerView extends View {
  public static final float PADDING = 20.0f;
  public static final float HANDLE_RADIUS = 30.0f;
  public static final float MIN_SCALE = 0.2f;

  public int layoutX;
  public int layoutY;
  public float scale = 1.0f;
  public float rotateAngle;
  public EditText editText;
  public String text = "";
  public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public boolean moving;
  public boolean rotating;
  public float lastX;
  public float lastY;

  public TextStickerView(Context context) {
    this(context, null);
  }

  public TextStickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textPaint.setColor(Color.BLACK);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
    framePaint.setColor(Color.WHITE);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(4.0f);
    handlePaint.setColor(Color.rgb(0, 150, 255));
  }

  public void setEditText(EditText editText) {
    this.editText = editText;
  }

  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  public void setTextColor(int color) {
    textPaint.setColor(color);
    invalidate();
  }

  public void resetView() {
    layoutX = getWidth() / 2;
    layoutY = getHeight() / 2;
    rotateAngle = 0.0f;
    scale = 1.0f;
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (layoutX == 0 && layoutY == 0) {
      resetView();
    }
  }

  /**
   * The unscaled, unrotated box of the text lines centred on (x, y).
   */
  public RectF textBounds(int x, int y) {
    String[] lines = text.split("\n");
    float lineHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
    float maxWidth = 0.0f;
    for (String line : lines) {
      maxWidth = Math.max(maxWidth, textPaint.measureText(line));
    }
    float top = y - lineHeight * lines.length / 2.0f;
    return new RectF(x - maxWidth / 2.0f, top, x + maxWidth / 2.0f, top + lineHeight * lines.length);
  }

  /**
   * Draws the text lines only, centred on (x, y).
   */
  public void drawText(Canvas canvas, int x, int y, float scale, float rotate) {
    String[] lines = text.split("\n");
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    float lineHeight = metrics.descent - metrics.ascent;
    float top = textBounds(x, y).top;
    canvas.save();
    canvas.scale(scale, scale, x, y);
    canvas.rotate(rotate, x, y);
    for (int i = 0; i < lines.length; i++) {
      canvas.drawText(lines[i], x, top + lineHeight * i - metrics.ascent, textPaint);
    }
    canvas.restore();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (text.isEmpty()) {
      return;
    }
    drawText(canvas, layoutX, layoutY, scale, rotateAngle);
    RectF frame = frameRect();
    canvas.save();
    canvas.rotate(rotateAngle, layoutX, layoutY);
    canvas.drawRect(frame, framePaint);
    canvas.drawCircle(frame.right, frame.bottom, HANDLE_RADIUS, handlePaint);
    canvas.restore();
  }

  /**
   * The frame around the scaled text before rotation.
   */
  public RectF frameRect() {
    RectF frame = textBounds(layoutX, layoutY);
    Matrix matrix = new Matrix();
    matrix.setScale(scale, scale, layoutX, layoutY);
    matrix.mapRect(frame);
    frame.inset(-PADDING, -PADDING);
    return frame;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        inverse.setRotate(-rotateAngle, layoutX, layoutY);
        inverse.mapPoints(point);
        RectF frame = frameRect();
        rotating = Math.hypot(point[0] - frame.right, point[1] - frame.bottom) <= HANDLE_RADIUS * 1.5f;
        moving = !rotating && frame.contains(point[0], point[1]);
        lastX = x;
        lastY = y;
        return rotating || moving;
      case MotionEvent.ACTION_MOVE:
        if (moving) {
          int dx = (int) (x - lastX);
          int dy = (int) (y - lastY);
          layoutX += dx;
          layoutY += dy;
          lastX += dx;
          lastY += dy;
        } else if (rotating) {
          float oldVectorX = lastX - layoutX;
          float oldVectorY = lastY - layoutY;
          float newVectorX = x - layoutX;
          float newVectorY = y - layoutY;
          float oldLength = (float) Math.hypot(oldVectorX, oldVectorY);
          if (oldLength > 0.0f) {
            scale = Math.max(MIN_SCALE, scale * (float) Math.hypot(newVectorX, newVectorY) / oldLength);
            rotateAngle += (float) Math.toDegrees(Math.atan2(newVectorY, newVectorX) - Math.atan2(oldVectorY, oldVectorX));
          }
          lastX = x;
          lastY = y;
        }
        invalidate();
        return true;
      default:
        moving = false;
        rotating = false;
        return true;
    }
  }
}
