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

	public final int mode;

	public BloatWrinkleRunnable(DeformEventHandler owner, int mode, float offsetX, float offsetY) {
		this.owner = owner;
		this.mode = mode;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public final DeformEventHandler owner;

	public final float offsetX;

	public final float offsetY;

	@Override
	public final void run() {
		DeformEventHandler owner = this.owner;
		PhotoEditorFragment editor = owner.editor;
		CGEDeformFilterWrapper deformFilter = editor.deformFilter;
		if (deformFilter != null) {
			// Restore first, so each seek bar value is applied to the undeformed mesh and does not
			// stack on the previous value.
			deformFilter.restore();

			for (Sticker sticker : editor.editorView.getStickers()) {
				PointF anchor = ((DeformSticker) sticker).center;

				// the sign picks bloat or wrinkle, the magnitude the number of passes
				int timesInt = this.mode;
				Log.i("CURRENT", timesInt + "");

				// Example: mode -3 gives three wrinkle passes and 0 gives none. Each pass uses
				// half the sticker width as radius and intensity 0.03.
				for (int i = 0; i < Math.abs(timesInt); i++) {
					float offsetX = this.offsetX;
					float offsetY = this.offsetY;
					if (timesInt > 0) {
						editor.deformFilter.bloatDeform(anchor.x, anchor.y, offsetX, offsetY, sticker.getWidth() / 2, 0.03F);
					} else if (timesInt < 0) {
						editor.deformFilter.wrinkleDeform(anchor.x, anchor.y, offsetX, offsetY, sticker.getWidth() / 2, 0.03F);
					}
				}

			}

		}

	}
}
