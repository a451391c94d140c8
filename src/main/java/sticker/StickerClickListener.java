/*
 * Places a tapped sticker onto the editor's StickerView. It decodes the asset named in the view's
 * tag and builds a StickerItem with a border paint, a transform matrix, and delete and flip handle
 * rectangles. It then stores the item in the view's bank under a new id, makes it the selected
 * item and requests a redraw. Size and position come from the view's current width and height, so
 * the view must be laid out first.
 */
package sticker;

import app.editimage.StickerEditFragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.ui.editimage.view.StickerView;

import java.io.IOException;
import java.io.InputStream;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;

    public StickerClickListener(StickerAdapter stickerAdapter) {
        this.adapter = stickerAdapter;
    }

    @Override
    public void onClick(View view) {
        String path = (String) view.getTag();
        StickerEditFragment editor = this.adapter.editor;
        editor.getClass();
        Intrinsics.checkNotNullParameter(path, "path");
        StickerView stickerView = editor.stickerView;
        Bitmap bitmap = null;
        if (stickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStickerView");
            throw null;
        }
        AssetManager assets = editor.requireContext().getAssets();
        try {
            InputStream inputStream = assets.open(path);
            Intrinsics.checkNotNullExpressionValue(inputStream, "am.open(fileName)");
            // The stream is closed right after decoding, because the bitmap is fully read by then.
            Bitmap decoded = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            bitmap = decoded;
        } catch (IOException e) {
            e.printStackTrace();
        }
        Context context = stickerView.getContext();
        StickerItem stickerItem = new StickerItem();
        stickerItem.rotation = 0.0f;
        stickerItem.selected = false;
        new Paint();
        new Paint();
        // Of the paints made here, only this one is kept on the item: a cyan, anti-aliased,
        // 12-pixel stroke.
        Paint paint = new Paint();
        stickerItem.paint = paint;
        new Paint();
        paint.setColor(Color.CYAN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(12.0f);
        Paint redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(120);
        Paint greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(120);
        // The delete and rotate icons are static, so they are decoded once and shared by every
        // StickerItem.
        if (StickerItem.deleteIcon == null) {
            StickerItem.deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker_delete);
        }
        if (StickerItem.flipIcon == null) {
            StickerItem.flipIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker_rotate);
        }
        stickerItem.bitmap = bitmap;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The sticker is at most half the view wide and keeps the bitmap's aspect ratio, centred in the view
        int currentWidth = bitmap.getWidth();
        // A bitmap no wider than this cap keeps its own width, so small stickers are never scaled
        // up.
        int stickerWidth = stickerView.getWidth() >> 1;
        if (currentWidth <= stickerWidth) {
            stickerWidth = bitmap.getWidth();
        }
        int centerX = stickerView.getWidth() >> 1;
        int centerY = stickerView.getHeight() >> 1;
        // Integer division truncates. For a 1080x1920 view and an 800x600 bitmap, the cap is 540,
        // and 800 exceeds it, so the width becomes 540. The height is 600*540/800 = 405, and the
        // top-left is (540-270, 960-202) = (270, 758).
        int stickerHeight = (bitmap.getHeight() * stickerWidth) / bitmap.getWidth();
        int left = centerX - (stickerWidth >> 1);
        int top = centerY - (stickerHeight >> 1);
        stickerItem.dstRect = new RectF(left, top, stickerWidth + left, stickerHeight + top);
        Matrix matrix = new Matrix();
        stickerItem.matrix = matrix;
        RectF dstRect = stickerItem.dstRect;
        // Translating first puts the bitmap origin at dstRect's top-left, which is also the scale
        // pivot. Scaling by 540/800 = 0.675 in the example then leaves that corner fixed and fills
        // dstRect.
        matrix.postTranslate(dstRect.left, dstRect.top);
        stickerItem.matrix.postScale((float) stickerWidth / bitmap.getWidth(), (float) stickerHeight / bitmap.getHeight(), stickerItem.dstRect.left, stickerItem.dstRect.top);
        stickerItem.width = stickerItem.dstRect.width();
        stickerItem.selected = true;
        stickerItem.bounds = new RectF(stickerItem.dstRect);
        stickerItem.updateBounds();
        stickerItem.srcRect = new Rect(0, 0, StickerItem.deleteIcon.getWidth(), StickerItem.deleteIcon.getHeight());
        RectF bounds = stickerItem.bounds;
        float boundsLeft = bounds.left;
        float boundsTop = bounds.top;
        // Each handle is a 60-pixel square centred on a corner of bounds, delete at top-left and
        // flip at bottom-right, and a copy of each is kept as a backup.
        stickerItem.deleteRect = new RectF(boundsLeft - 30.0f, boundsTop - 30.0f, boundsLeft + 30.0f, 30.0f + boundsTop);
        RectF flipBounds = stickerItem.bounds;
        float boundsRight = flipBounds.right;
        float boundsBottom = flipBounds.bottom;
        stickerItem.flipRect = new RectF(boundsRight - 30.0f, boundsBottom - 30.0f, boundsRight + 30.0f, 30.0f + boundsBottom);
        stickerItem.flipRectBackup = new RectF(stickerItem.flipRect);
        stickerItem.deleteRectBackup = new RectF(stickerItem.deleteRect);
        StickerItem selectedItem = stickerView.selectedItem;
        // Unmarks the previously selected item before the new item replaces it as selectedItem.
        if (selectedItem != null) {
            selectedItem.selected = false;
        }
        // The id is incremented before use, so the first sticker gets the starting nextId plus one
        // and each later sticker a new key in the bank.
        int id = stickerView.nextId + 1;
        stickerView.nextId = id;
        stickerView.bank.put(id, stickerItem);
        stickerView.selectedItem = stickerItem;
        // Schedules a redraw so the new sticker appears.
        stickerView.invalidate();
    }
}
