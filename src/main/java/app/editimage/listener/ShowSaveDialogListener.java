/*
 * Builds and shows a new save-image dialog on every click. The save button gets a
 * SaveClickListener and the close icon a DismissClickListener, and both hold the same AlertDialog
 * so either one can dismiss it.
 */
package app.editimage.listener;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;
import com.mitarel.photomackup.R;

public final  class ShowSaveDialogListener implements View.OnClickListener
{

    public final EditImageActivity activity;


    public  ShowSaveDialogListener(EditImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        EditImageActivity activity = this.activity;
        // The layout is inflated with no parent because the AlertDialog, not a view group, hosts
        // it.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // Initialize components
        Button saveButton = (Button) dialogView.findViewById(R.id.btn_save_dialog_save);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.iv_save_dialog_close);

        saveButton.setOnClickListener(new SaveClickListener(this, dialog));
        closeButton.setOnClickListener(new DismissClickListener(dialog));

        // The window background is made transparent so that only the inflated layout's own
        // background shows around the content.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
