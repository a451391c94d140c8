/*
 * Carries one step of a drag deform. It is built with a fixed start and end point, and when run it
 * applies one forwardDeform if the filter exists.
 */
package photo.editor;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import render.RenderViewport;

public final class PointDeformRunnable
		implements Runnable {

	public PointDeformRunnable(DeformEventHandler owner, float x, float y,  RenderViewport viewport, float viewportHeight) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.viewport = viewport;
		this.viewportHeight = viewportHeight;
		// The start is copied at construction, before DeformEventHandler.startDeform overwrites
		// touchX/touchY with this step's end point.
		this.startX = owner.editor.touchX;
		this.startY = owner.editor.touchY;
	}

	public final float startX;

	public final float startY;

	public final DeformEventHandler owner;

	public final float x;

	public final float y;

	public final  RenderViewport viewport;

	public final float viewportHeight;

	@Override
	public final void run() {
		PhotoEditorFragment editor = owner.editor;
		CGEDeformFilterWrapper deformFilter = editor.deformFilter;
		// With no filter yet, the step is dropped and not retried.
		if (deformFilter != null) {
			// The start point is editor.touchX/touchY as it was when this was queued. Radius 200 and
			// intensity 0.02 are fixed.
			deformFilter.forwardDeform(startX, startY, x, y, this.viewport.width, viewportHeight, 200.0F, 0.02F);
		}

	}
}
