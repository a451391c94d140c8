package photo.editor;

import android.graphics.PointF;
import android.util.Log;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import sticker.DeformSticker;
import photo.sticker.Sticker;

/**
 * Runs on the GL thread in mode 7 and does nothing once deformFilter is null.
 */
public final class BloatWrinkleRunnable implements Runnable {

	public final int degrees;

	public BloatWrinkleRunnable(DeformEventHandler owner, int degrees, float viewportWidth, float viewportHeight) {
		this.owner = owner;
		this.degrees = degrees;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public final DeformEventHandler owner;

	public final float viewportWidth;

	public final float viewportHeight;

	@Override
	public final void run() {
		PhotoEditorFragment editor = owner.editor;
		CGEDeformFilterWrapper deformFilter = editor.deformFilter;
		if (deformFilter != null) {
			// Restore first, so each seek bar value is applied to the undeformed mesh and does not
			// stack on the previous value.
			deformFilter.restore();

			for (Sticker sticker : editor.editorView.getStickers()) {
				PointF anchor = ((DeformSticker) sticker).center;

				// the sign picks bloat or wrinkle, the magnitude the number of passes
				int times = this.degrees;
				Log.i("CURRENT", times + "");

				// Example: degrees -3 gives three wrinkle passes and 0 gives none. Each pass uses
				// half the sticker width as radius and intensity 0.03.
				for (int i = 0; i < Math.abs(times); i++) {
					if (times > 0) {
						editor.deformFilter.bloatDeform(anchor.x, anchor.y, viewportWidth, viewportHeight, sticker.getWidth() / 2, 0.03F);
					} else if (times < 0) {
						editor.deformFilter.wrinkleDeform(anchor.x, anchor.y, viewportWidth, viewportHeight, sticker.getWidth() / 2, 0.03F);
					}
				}

			}

		}

	}
}
