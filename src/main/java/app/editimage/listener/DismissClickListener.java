/*
 * Click handler that closes the AlertDialog given to its constructor; ShowSaveDialogListener
 * attaches one to the save dialog's close icon.
 */
package app.editimage.listener;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public  DismissClickListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
