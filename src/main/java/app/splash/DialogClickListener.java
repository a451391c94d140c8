/*
 * Closes the hint dialog, then writes false into private shared preferences under the flag for the
 * hint's kind, so the hint counts as seen.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses a first-use hint and stores that it was seen (kind 0 splash, 1 blur).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final SplashEditorFragment fragment;
    public final AlertDialog dialog;
    public final int kind;

    public DialogClickListener(SplashEditorFragment fragment, AlertDialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // apply writes asynchronously; kind 0 picks first_shape_splash and any other value picks
        // first_shape_blur.
        fragment.requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit()
                .putBoolean(kind == 0 ? "first_shape_splash" : "first_shape_blur", false).apply();
    }
}
