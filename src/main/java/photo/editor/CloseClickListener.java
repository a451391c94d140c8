/*
 * Closes the editor when tapped by calling dismiss on the fragment; it runs no filter task, unlike
 * the apply button.
 */
package photo.editor;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

	public CloseClickListener( PhotoEditorFragment editor) {
		this.editor = editor;
	}

	public final PhotoEditorFragment editor;

	@Override
	public final void onClick(View view) {
		editor.dismiss();
	}
}
