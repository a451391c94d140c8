/*
 * Forwards every click to the fragment's showFirstUseHint, whichever view was clicked. It keeps no
 * state beyond the fragment.
 */
package app.splash;

import android.view.View;

/**
 * The help button: shows the mode's hint again.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final SplashEditorFragment fragment;

    public HelpClickListener(SplashEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showFirstUseHint();
    }
}
