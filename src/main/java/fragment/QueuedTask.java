/*
 * A Runnable whose kind decides which owner type it casts to. Kind 15 expects a DeformEventHandler
 * and runs a BloatWrinkleRunnable at once with the render viewport size. Every other kind expects
 * a ToolbarClickListener and restores its editor's deform filter.
 */
package fragment;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import photo.editor.BloatWrinkleRunnable;
import photo.editor.DeformEventHandler;
import photo.editor.PhotoEditorFragment;
import photo.editor.ToolbarClickListener;

/**
 * Deform work queued on the filter view's render thread. Kind 14: the waist tool's reset, back to
 * the undeformed mesh. Kind 15: the face tool, |degree| slimming (degree &lt; 0) or widening
 * (degree &gt; 0) passes at each face marker, as the bust tool's BloatWrinkleRunnable does.
 */
public final class QueuedTask implements Runnable {

	public final Object owner;

	public final int kind;

	public final int degree;

	public QueuedTask(Object owner, int kind) {
		// Degree 0 for kinds that do not use it.
		this(owner, kind, 0);
	}

	public QueuedTask(Object owner, int kind, int degree) {
		this.owner = owner;
		this.kind = kind;
		this.degree = degree;
	}

	@Override
	public void run() {
		if (kind == 15) {
			PhotoEditorFragment editor = ((DeformEventHandler) owner).editor;
			new BloatWrinkleRunnable((DeformEventHandler) owner, degree, editor.glView.getRenderViewport().width, editor.glView.getRenderViewport().height).run();
			return;
		}
		CGEDeformFilterWrapper deformFilter = ((ToolbarClickListener) owner).editor.deformFilter;
		// No filter yet means nothing to reset.
		if (deformFilter != null) {
			deformFilter.restore();
		}
	}
}
