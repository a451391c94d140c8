/*
 * Runs one of two setup steps, picked by mode. Mode 0 sizes the sticker overlay to the render
 * viewport and centers it. Any other mode builds the deform filter at the image size fitted into
 * the viewport, then installs it on the GL image handler. The fragment posts mode 0 on the editor
 * view, and showImage queues mode 1 on the GL view.
 */
package photo.editor;

import android.widget.RelativeLayout;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

public final class DeformSetupRunnable
		implements Runnable {

	public DeformSetupRunnable( PhotoEditorFragment editor, int mode) {
		this.mode = mode;
		this.editor = editor;
	}

	public final int mode;

	public final PhotoEditorFragment editor;

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.editor.glView.getRenderViewport().width, this.editor.glView.getRenderViewport().height);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				this.editor.editorView.setLayoutParams(params);
				break;
			}
			default: {
				float width;
				float height;
				width = (float) editor.sourceBitmap.getWidth();
				height = (float) editor.sourceBitmap.getHeight();
				float ratioWidth = editor.glView.getRenderViewport().width / width;
				float ratioHeight = editor.glView.getRenderViewport().height / height;
				// The ratio only ever shrinks the image. Example: a 4000 by 3000 bitmap in a 1000
				// by 1000 viewport gives min(0.25, 0.333) = 0.25 and a 1000 by 750 filter. An
				// image smaller than the viewport keeps its own size.
				float ratio = Math.min(ratioWidth, ratioHeight);
				if (ratio < 1f) {
					width *= ratio;
					height *= ratio;
				}

				editor.deformFilter = CGEDeformFilterWrapper.create((int) width, (int) height, 10.0F);
				// Keeps up to 200 undo steps, with 10.0 as the third create argument.
				editor.deformFilter.setUndoSteps(200);

				CGEDeformFilterWrapper deformFilter = editor.deformFilter;
				if (deformFilter != null) {
					CGEImageHandler imageHandler = editor.glView.getImageHandler();
					imageHandler.setFilterWithAddres(deformFilter.getNativeAddress());
					imageHandler.processFilters();
				}
				break;
			}
		}

	}
}
