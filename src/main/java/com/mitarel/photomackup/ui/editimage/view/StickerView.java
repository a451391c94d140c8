package com.mitarel.photomackup.ui.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import sticker.StickerItem;

/**
 * Holds the placed stickers by id and draws them over the picture. A touch selects the top
 * sticker under the finger: its delete handle removes it, its corner handle turns and scales it,
 * and anywhere else on it drags it.
 */
public class StickerView extends View {
  public static final int STATUS_IDLE = 0;
  public static final int STATUS_MOVE = 1;
  public static final int STATUS_ROTATE = 2;

  public final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
  public StickerItem selectedItem;
  public int nextId;
  public int status = STATUS_IDLE;
  public float lastX;
  public float lastY;

  public StickerView(Context context) {
    super(context);
  }

  public StickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinkedHashMap<Integer, StickerItem> getBank() {
    return bank;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (StickerItem item : bank.values()) {
      item.draw(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        status = STATUS_IDLE;
        List<Integer> ids = new ArrayList<>(bank.keySet());
        // The last added sticker is drawn on top, so it is hit first.
        for (int i = ids.size() - 1; i >= 0; i--) {
          int id = ids.get(i);
          StickerItem item = bank.get(id);
          float[] point = item.unrotate(x, y);
          if (item.deleteRect.contains(point[0], point[1])) {
            bank.remove(id);
            if (item == selectedItem) {
              selectedItem = null;
            }
            invalidate();
            return true;
          }
          if (item.flipRect.contains(point[0], point[1])) {
            status = STATUS_ROTATE;
          } else if (item.contains(x, y)) {
            status = STATUS_MOVE;
          } else {
            continue;
          }
          if (selectedItem != null) {
            selectedItem.selected = false;
          }
          item.selected = true;
          selectedItem = item;
          break;
        }
        if (status == STATUS_IDLE && selectedItem != null) {
          selectedItem.selected = false;
          selectedItem = null;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return status != STATUS_IDLE;
      case MotionEvent.ACTION_MOVE:
        if (status == STATUS_MOVE) {
          selectedItem.move(x - lastX, y - lastY);
        } else if (status == STATUS_ROTATE) {
          selectedItem.rotateAndScale(lastX, lastY, x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
      default:
        status = STATUS_IDLE;
        return true;
    }
  }
}
