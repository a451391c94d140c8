package photo.editor;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

	public CloseClickListener( PhotoEditorFragment editor) {
		this.editor = editor;
	}

	public final PhotoEditorFragment editor;

	@Override
	public final void onClick(View view) {
		// Closes the editor dialog with both dismissDialog flags set to false.
		editor.dismissDialog(false, false);
	}
}
