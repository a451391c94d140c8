/*
 * Runs when the save dialog's save button is tapped: it shows a progress dialog, schedules the
 * image save and closes the save dialog.
 */
package app.editimage.listener;

import delayed.SaveImageRunnable;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

public final class SaveClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final ShowSaveDialogListener dialogListener;

    public  SaveClickListener(ShowSaveDialogListener dialogListener, AlertDialog dialog) {
        super();
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        ProgressDialog progressDialog;
        EditImageActivity activity = this.dialogListener.activity;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Saving Photo...");
        progressDialog.show();
        // The save starts 3000 ms later on the Handler of the clicking thread and receives the
        // progress dialog, while the save dialog is closed at once on the next line.
        new Handler().postDelayed(new SaveImageRunnable(activity, 7, progressDialog), 3000L);
        this.dialog.dismiss();
    }
}
