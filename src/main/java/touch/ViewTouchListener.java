package touch;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.PhotoEditorFragment;

/**
 * Press to compare: while the button is held, the original picture shows over the reshaped one.
 */
public final class ViewTouchListener implements View.OnTouchListener {

	public final PhotoEditorFragment owner;

	public final int kind;

	public ViewTouchListener(PhotoEditorFragment owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				owner.editorView.previewView.setVisibility(View.VISIBLE);
				owner.glView.setAlpha(0f);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				owner.editorView.previewView.setVisibility(View.GONE);
				owner.glView.setAlpha(1f);
				return true;
			default:
				return true;
		}
	}
}
