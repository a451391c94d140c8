/*
 * Starts a FilterProcessTask with argument 0 for the editor each time the apply button is tapped;
 * no state is checked first.
 */
package photo.editor;

import android.view.View;

import app.collage.FilterProcessTask;

public final class ExecuteClickListener
		implements View.OnClickListener {

	public ExecuteClickListener( PhotoEditorFragment editor) {
		this.editor = editor;
	}

	public final PhotoEditorFragment editor;

	@Override
	public final void onClick(View view) {
		(new FilterProcessTask(editor, 0)).execute(new Void[0]);
	}
}
