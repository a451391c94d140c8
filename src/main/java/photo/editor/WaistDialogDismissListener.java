/*
 * Click handler for the hint dialog of the waist tool. It closes the dialog and records in the
 * editor's private preferences that the hint has been seen.
 */
package photo.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class WaistDialogDismissListener
		implements View.OnClickListener {

	public WaistDialogDismissListener( PhotoEditorFragment editor,  AlertDialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	public final PhotoEditorFragment editor;

	public final AlertDialog dialog;

	@Override
	public final void onClick(View view) {
		// Clears first_waise so this hint stops showing. apply() writes asynchronously, and the
		// flag is next read on a later tool tap.
		dialog.dismiss();
		// The file name and key must match wherever the flag is read, or the hint will keep
		// showing.
		SharedPreferences.Editor prefsEditor = editor.requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
		prefsEditor.putBoolean("first_waise", false);
		prefsEditor.apply();
	}
}
