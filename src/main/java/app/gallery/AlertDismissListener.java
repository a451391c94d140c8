/*
 * Click listener that dismisses the AlertDialog it holds; both switch branches in onClick do the
 * same thing, checking that the dialog is non-null and then calling dismiss.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog alertDialog;

    /**
     * kind only picks the onClick branch, so any value gives the same dismiss behavior.
     */
    public AlertDismissListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.alertDialog;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
        }
    }
}
