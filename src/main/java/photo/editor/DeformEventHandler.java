/*
 * Bridges the editor's widgets and its GL deform filter. The fragment makes three instances of it:
 * one as the degree seek bar's scrolling listener, one as the sticker view's listener and one as
 * the surface-created callback. As the seek bar listener, it turns a degree value into a runnable
 * queued on the GL view, chosen by the current mode. Its other callbacks record touch points,
 * queue drag deforms, upload the image and recompute marker centers. It holds nothing but the
 * fragment reference, so all three instances read and write the same fields there.
 */
package photo.editor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import fragment.QueuedTask;
import gl.ImageSurfaceView;
import gl.SurfaceCreatedCallback;
import render.RenderViewport;
import seekbar.ScrollingListener;
import sticker.DeformSticker;
import photo.sticker.Sticker;
import photo.sticker.StickerListener;

public final class DeformEventHandler implements SurfaceCreatedCallback, ScrollingListener, StickerListener {

	public final PhotoEditorFragment editor;

	public DeformEventHandler( PhotoEditorFragment editor) {
		this.editor = editor;
	}

	@Override
	public void storePoint(float x, float y) {
		editor.touchX = x;
		editor.touchY = y;
	}

	@Override
	public void hideProgress() {
		editor.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void applyModeEffect(int degrees) {
		// Only modes 7, 9 and 4 queue work. Any other mode, such as 3, which the waist tool sets,
		// ignores degree changes.
		RenderViewport viewport = editor.glView.getRenderViewport();
		float width = viewport.width;
		float height = viewport.height;
		if (editor.mode == 7) {
			// The viewport size is passed as the size pair. The sign and size of degrees decide the
			// bloat or wrinkle passes.
			editor.glView.queueFilterTask(new BloatWrinkleRunnable(this, degrees, width, height));
		} else if (editor.mode == 9) {
			// The hip tool sets mode 9. ForwardDeformRunnable pushes both side edges of each
			// marker outward for positive degrees and inward for negative ones.
			editor.glView.queueFilterTask(new ForwardDeformRunnable(this, degrees, width, height));
		} else if (editor.mode == 4) {
			// The face tool sets mode 4, and the degree is handed to a QueuedTask with code 15.
			editor.glView.queueFilterTask(new QueuedTask(this, 15, degrees));
		}
	}

	@Override
	public void refresh() {
		editor.glView.requestRender();
	}

	@Override
	public void onIdle() {
	}

	@Override
	public void onStickerSelected(Sticker sticker) {
	}

	@Override
	public void startDeform(float x, float y) {
		// Queues a drag from the stored touch point to (x, y), then stores (x, y) as the next
		// start. PointDeformRunnable copies touchX/touchY in its constructor, so it must be built
		// before they are overwritten, or the drag would have zero length.
		RenderViewport viewport = editor.glView.getRenderViewport();
		float viewportHeight = viewport.height;
		// The viewport height is passed as the height argument.
		editor.glView.queueFilterTask(new PointDeformRunnable(this, x, y, viewport, viewportHeight));
		editor.touchX = x;
		editor.touchY = y;
	}

	@Override
	public void onStickerMoved(Sticker sticker) {
	}

	@Override
	public void showImage() {
		// Uploads the source bitmap, then queues DeformSetupRunnable with mode 1, whose default
		// branch creates and installs the deform filter.
		ImageSurfaceView glView = editor.glView;
		Bitmap currentBitmap = editor.sourceBitmap;
		glView.setImageBitmap(currentBitmap);
		editor.glView.queueEvent(new DeformSetupRunnable(editor, 1));
	}

	@Override
	public void onStickerReleased(Sticker sticker) {
	}

	@Override
	public void updateStickers() {
		// The unchecked cast needs every sticker in the view to be a DeformSticker, or the loop
		// throws ClassCastException. Types 0, 1 and 4 take their size from the width, because left
		// + right of a rect at the origin is the width. Type 2 takes it from the height, and any
		// other type keeps its old size. Example: a 120 by 80 type 2 sticker gets size 80.
		for (DeformSticker sticker : (List<DeformSticker>) (List) editor.editorView.getStickers()) {
			RectF dst = new RectF();
			dst.set(0.0F, 0.0F, (float) sticker.getWidth(), (float) sticker.getHeight());
			if (sticker.type != 0 && sticker.type != 1 && sticker.type != 4) {
				if (sticker.type == 2) {
					sticker.size = (int) (dst.top + dst.bottom);
				}
			} else {
				sticker.size = (int) (dst.left + dst.right);
			}

			// The center is loaded, then mapped with two scratch arrays and stored, and the bloat
			// and forward runnables use it as their anchor.
			PointF center = new PointF();
			sticker.loadCenter(center);
			sticker.mapCenter(center, new float[2], new float[2]);
			sticker.center = center;
		}
	}
}
