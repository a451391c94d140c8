/*
 * Applies the hip reshaping passes. When the deform filter exists, it calls restore on it. Then,
 * for each marker sticker, it maps the marker's local bounds through the sticker matrix and drags
 * points 20 pixels on either side of the left and right edges, at the height of the marker's
 * stored center. It repeats this once for each unit of degrees. The radius is the size that
 * DeformEventHandler.updateStickers last stored.
 */
package photo.editor;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import sticker.DeformSticker;

public final class ForwardDeformRunnable
		implements Runnable {

	public ForwardDeformRunnable( DeformEventHandler owner, int degrees, float viewportWidth, float viewportHeight) {
		this.owner = owner;
		this.degrees = degrees;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public final DeformEventHandler owner;

	public final int degrees;

	public final float viewportWidth;

	public final float viewportHeight;

	@Override
	public final void run() {
		CGEDeformFilterWrapper deformFilter = owner.editor.deformFilter;
		if (deformFilter != null) {
			deformFilter.restore();
			PhotoEditorFragment editor = owner.editor;

			for (DeformSticker sticker : (List<DeformSticker>) (List) editor.editorView.getStickers()) {
				PointF anchor = sticker.center;

				RectF mappedRect = new RectF();
				RectF stickerRect = new RectF();

				stickerRect.set(0.0F, 0.0F, sticker.getWidth(), sticker.getHeight());
				// Maps the local bounds through the sticker matrix to get the edges that the drags
				// start from.
				sticker.matrix.mapRect(mappedRect, stickerRect);

				// Example: degrees 3 runs three passes. Each pass drags the right edge from
				// right-20 to right+20 and the left edge from left+20 to left-20, so both sides
				// spread out. Degrees 0 runs no pass. The intensity is fixed at 0.01.
				for (int i = 0; i < Math.abs(this.degrees); i++) {
					if (this.degrees > 0) {
						editor.deformFilter.forwardDeform(mappedRect.right - 20f, anchor.y, mappedRect.right + 20f, anchor.y, this.viewportWidth, this.viewportHeight, sticker.size, 0.01F);
						editor.deformFilter.forwardDeform(mappedRect.left + 20f, anchor.y, mappedRect.left - 20f, anchor.y, this.viewportWidth, this.viewportHeight, sticker.size, 0.01F);
					} else {
						// The points are swapped here, so both edges move toward the center, using
						// the sizes given to the constructor.
						editor.deformFilter.forwardDeform(mappedRect.right + 20f, anchor.y, mappedRect.right - 20f, anchor.y, this.viewportWidth, this.viewportHeight, sticker.size, 0.01F);
						editor.deformFilter.forwardDeform(mappedRect.left - 20f, anchor.y, mappedRect.left + 20f, anchor.y, this.viewportWidth, this.viewportHeight, sticker.size, 0.01F);
					}
				}
			}

		}

	}
}
