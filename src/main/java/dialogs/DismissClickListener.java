/*
 * Click listener that dismisses the dialog it was built with. Kind picks a branch, but both
 * branches run the same null check and dismissal.
 */
package dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 takes the default branch, which does the same as case 0.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
        }
    }
}
