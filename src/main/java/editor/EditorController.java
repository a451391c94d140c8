/*
 * Wraps one PhotoEditorView and reaches its brush and filter views to switch brush modes, wipe
 * strokes and flatten everything into one bitmap delivered through a BitmapResultSlot.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import app.collage.BitmapResultSlot;
import gl.ImageSurfaceView;
import brush.MagicBrushView;
import photo.sticker.Sticker;

/**
 * Drives the layers of a PhotoEditorView: the brush layer, the filter view, and the capture of the
 * whole picture.
 */
public final class EditorController {
    public final PhotoEditorView editorView;
    public final MagicBrushView drawingView;
    public final ImageSurfaceView filterSurfaceView;

    public EditorController(PhotoEditorView editorView) {
        this.editorView = editorView;
        this.drawingView = editorView.brushView;
        this.filterSurfaceView = editorView.glSurfaceView;
    }

    public void setBrushDrawingMode(boolean enabled) {
        this.drawingView.setEnabled(enabled);
        // Visibility is always set, so disabling still leaves earlier strokes on screen.
        this.drawingView.setVisibility(View.VISIBLE);
    }

    public void brushEraser() {
        this.drawingView.setDrawMode(MagicBrushView.MODE_ERASER);
        this.drawingView.setEnabled(true);
    }

    public void commitBrushSize() {
        // Only switches to the eraser; no size is read here.
        brushEraser();
    }

    public void clearBrushStrokes() {
        this.drawingView.strokes.clear();
        this.drawingView.invalidate();
    }

    /**
     * Renders the photo with the brush strokes and the visible stickers at the photo's own size and
     * hands it to the slot.
     */
    public void captureBitmap(BitmapResultSlot slot) {
        Bitmap source = this.editorView.getCurrentBitmap();
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        View imageView = this.editorView.previewView;
        // Before layout the preview has no size, and the result is only the photo copy.
        if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            // Maps preview pixels to photo pixels: a 2000x1500 photo in a 1000x750 preview scales
            // by 2, so a stroke at (100, 50) lands at (200, 100). The brush layer is drawn at the
            // preview's origin.
            canvas.scale(source.getWidth() / (float) imageView.getWidth(), source.getHeight() / (float) imageView.getHeight());
            this.drawingView.draw(canvas);
            // Applied after the scale, so stickers, placed in the editor view's coordinates, are
            // shifted to the preview's origin in preview units before scaling.
            canvas.translate(-imageView.getLeft(), -imageView.getTop());
            for (Sticker sticker : this.editorView.getStickers()) {
                if (sticker.visible) {
                    sticker.draw(canvas);
                }
            }
        }
        slot.setResult(result);
    }
}
