package photo.editor;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import render.RenderViewport;

/**
 * Drags the image from the stored touch point to (x, y).
 */
public final class PointDeformRunnable
		implements Runnable {

	public PointDeformRunnable(DeformEventHandler owner, float x, float y,  RenderViewport viewport, float strength) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.viewport = viewport;
		this.strength = strength;
	}

	public final DeformEventHandler owner;

	public final float x;

	public final float y;

	public final  RenderViewport viewport;

	public final float strength;

	@Override
	public final void run() {
		PhotoEditorFragment editor = owner.editor;
		float touchX = editor.touchX;
		float touchY = editor.touchY;

		float viewportWidth = this.viewport.width;
		CGEDeformFilterWrapper deformFilter = editor.deformFilter;
		if (deformFilter != null) {
			// The start point is read from editor.touchX/touchY when this runs on the GL thread,
			// not when it was queued. Radius 200 and intensity 0.02 are fixed.
			deformFilter.forwardDeform(touchX, touchY, x, y, viewportWidth, strength, 200.0F, 0.02F);
		}

	}
}
