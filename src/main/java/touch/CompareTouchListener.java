/*
 * Makes the owner's glView transparent on press and opaque again on release or cancel.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.PhotoEditorFragment;

/**
 * Press to compare: while the button is held, the filter view is hidden, so the picture under it (as it was before the reshape) shows.
 */
public final class CompareTouchListener implements View.OnTouchListener {

	public final PhotoEditorFragment owner;

	public final int kind;

	public CompareTouchListener(PhotoEditorFragment owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Alpha 0 leaves the view laid out in place, so nothing shifts when it becomes
				// opaque again.
				owner.glView.setAlpha(0f);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				owner.glView.setAlpha(1f);
				return true;
			default:
				// Returning true for every action, including this default, claims the whole
				// gesture, so the UP or CANCEL event reaches this listener and restores the alpha.
				return true;
		}
	}
}
