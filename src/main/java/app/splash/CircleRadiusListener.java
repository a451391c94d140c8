/*
 * Sets the editor view's circle radius to progress plus 10 and redraws it, but only when kind is
 * 1; other kinds do nothing.
 */
package app.splash;

import android.widget.SeekBar;

import photo.editor.PhotoEditorFragment;

/**
 * Kind 1: the body editor's size bar, which sets the radius of the waist tool's circle cursor.
 */
public final class CircleRadiusListener implements SeekBar.OnSeekBarChangeListener {

	public final Object owner;

	public final int kind;

	public CircleRadiusListener(Object owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (kind == 1) {
			// For kind 1, owner must be a PhotoEditorFragment, or this cast throws
			// ClassCastException.
			PhotoEditorFragment editor = (PhotoEditorFragment) owner;
			editor.editorView.setCircleRadius(progress + 10);
			editor.editorView.invalidate();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
