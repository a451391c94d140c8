/*
 * Runs one of three editor UI tasks, picked by the mode given at construction. Mode 0 closes the
 * brush tool. It hides the brush bars, slides the brush panel down and the main tools up, and
 * re-pins the editor container above the main tools. It then flattens the photo and every recorded
 * stroke into one new bitmap, which replaces the image on screen. Mode 1 slides all six tool
 * panels down, and any other mode sets those same panels fully opaque.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import java.util.Stack;

import app.drawing.StrokePath;

import brush.BrushStroke;
import brush.MagicBrushView;
import brush.StrokeRect;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;

public final class EditorRunnable implements Runnable {
    /**
     * 0 bakes the brush strokes, 1 hides the tool panels, and anything else restores their alpha.
     */
    public final int mode;
    public final EditImageActivity activity;

    public EditorRunnable(EditImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                EditImageActivity editImageActivity = this.activity;
                editImageActivity.photoEditor.setBrushDrawingMode(false);
                editImageActivity.brushTopBar.setVisibility(View.GONE);
                editImageActivity.brushBottomBar.setVisibility(View.GONE);
                editImageActivity.brushModeImage.setVisibility(View.GONE);
                editImageActivity.slideDown(editImageActivity.brushLayout);
                editImageActivity.slideUp(editImageActivity.mainToolsLayout);
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the root layout's current constraints, so the connects below
                // change only the container's edges and applyTo keeps every other view as it was.
                constraintSet.clone(editImageActivity.rootLayout);
                // Without the is_purchased flag, the container's top gets a margin of 50 converted
                // by UiUtils.dpToPx. With the flag, the container sits flush at the top.
                if (!editImageActivity.getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getBoolean("is_purchased", false)) {
                    constraintSet.connect(editImageActivity.editorContainer.getId(), 3, editImageActivity.rootLayout.getId(), 3, UiUtils.dpToPx(editImageActivity.getApplicationContext(), 50));
                } else {
                    constraintSet.connect(editImageActivity.editorContainer.getId(), 3, editImageActivity.rootLayout.getId(), 3, 0);
                }
                // In ConstraintSet, sides 3, 1, 4 and 2 are TOP, LEFT, BOTTOM and RIGHT, so the
                // container spans the root's width from its top down to the top of the main tools.
                constraintSet.connect(editImageActivity.editorContainer.getId(), 1, editImageActivity.rootLayout.getId(), 1, 0);
                constraintSet.connect(editImageActivity.editorContainer.getId(), 4, editImageActivity.mainToolsLayout.getId(), 3, 0);
                constraintSet.connect(editImageActivity.editorContainer.getId(), 2, editImageActivity.rootLayout.getId(), 2, 0);
                constraintSet.applyTo(editImageActivity.rootLayout);
                PhotoEditorView photoEditorView = editImageActivity.photoEditorView;
                MagicBrushView magicBrushView = (MagicBrushView) editImageActivity.photoEditor.drawingView;
                Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                int width = magicBrushView.getWidth();
                int height = magicBrushView.getHeight();
                // Merge the photo and all brush strokes into a new bitmap.
                Bitmap bitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // The new bitmap has the photo's own pixel size, not the on-screen view size.
                Canvas canvas = new Canvas(bitmap);
                // The output keeps the photo's size, and the strokes are scaled from the brush
                // view's on-screen coordinates to it.
                canvas.drawBitmap(currentBitmap, null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), null);
                // The factors map view space to bitmap space. For example, a 2000x1000 photo under
                // a 1000x500 view gives 2.0 and 2.0, so a stroke point at (100, 50) lands at (200,
                // 100). The photo is drawn before this scale, so it fills the bitmap unscaled.
                canvas.scale(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
                // Stack iterates from oldest to newest, so later strokes paint over earlier ones;
                // a stroke with a stamp is drawn as that bitmap, and its path, if it has one, is
                // skipped.
                for (BrushStroke brushStroke : (Stack<BrushStroke>) magicBrushView.strokes) {
                    StrokeRect strokeRect = brushStroke.stamp;
                    if (strokeRect != null) {
                        int right = strokeRect.right;
                        int bottom = strokeRect.bottom;
                        Rect rect = magicBrushView.drawRect;
                        // The view's shared drawRect is overwritten for each stamp instead of
                        // allocating a new Rect.
                        rect.set(strokeRect.left, strokeRect.top, right, bottom);
                        canvas.drawBitmap(brushStroke.stamp.bitmap, null, rect, magicBrushView.bitmapPaint);
                        continue;
                    }
                    StrokePath strokePath = brushStroke.strokePath;
                    if (strokePath != null) {
                        canvas.drawPath(strokePath.path, strokePath.paint);
                    }
                }
                // The merged bitmap becomes the source before the strokes are cleared, so the
                // strokes survive only as pixels and are not drawn a second time on top.
                photoEditorView.setImageSource(bitmap);
                editImageActivity.photoEditor.clearBrushStrokes();
                editImageActivity.showLoading(false);
                // The loading indicator goes off and the tool is reported closed only once the new
                // image is in place.
                editImageActivity.onToolClosed();
                return;
            case 1:
                EditImageActivity editImageActivity2 = this.activity;
                // slideDown is called on all six tool panels, not only on the brush panel.
                editImageActivity2.slideDown(editImageActivity2.brushLayout);
                editImageActivity2.slideDown(editImageActivity2.adjustLayout);
                editImageActivity2.slideDown(editImageActivity2.filterLayout);
                editImageActivity2.slideDown(editImageActivity2.stickerLayout);
                editImageActivity2.slideDown(editImageActivity2.textLayout);
                editImageActivity2.slideDown(editImageActivity2.overlayLayout);
                return;
            default:
                EditImageActivity editImageActivity3 = this.activity;
                // All six panels are set back to full opacity.
                editImageActivity3.brushLayout.setAlpha(1.0f);
                editImageActivity3.adjustLayout.setAlpha(1.0f);
                editImageActivity3.filterLayout.setAlpha(1.0f);
                editImageActivity3.stickerLayout.setAlpha(1.0f);
                editImageActivity3.textLayout.setAlpha(1.0f);
                editImageActivity3.overlayLayout.setAlpha(1.0f);
                return;
        }
    }
}
