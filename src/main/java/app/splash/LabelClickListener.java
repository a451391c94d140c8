/*
 * Acts on a tap at one of the splash editor's labels, as chosen by kind. Kinds 0 and 1 write kind
 * itself into the splash view's mode, so those numbers must match that view's mode values. Kind 2
 * hands the save to the app's ad step as a deferred action, and every other kind dismisses the
 * editor.
 */
package app.splash;

import android.view.View;

import com.mitarel.photomackup.App;

import app.photopicker.DeferredAction;

/**
 * Kind 0: shape mode; 1: brush mode; 2: save through the ad gate; 3: close without saving.
 */
public final class LabelClickListener implements View.OnClickListener {
    public final SplashEditorFragment fragment;
    public final int kind;

    public LabelClickListener(SplashEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                fragment.splashView.mode = kind;
                // Exactly one panel is shown at a time: the icon list in shape mode, the options
                // layout in brush mode.
                fragment.iconList.setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
                fragment.optionsLayout.setVisibility(kind == 0 ? View.GONE : View.VISIBLE);
                fragment.splashView.invalidate();
                return;
            case 2:
                ((App) fragment.requireActivity().getApplication()).showAdWhenResumed(fragment.requireActivity(), new DeferredAction(fragment, 1));
                return;
            default:
                fragment.dismiss();
        }
    }
}
