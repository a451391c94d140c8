/*
 * Undo for the splash brush: it removes the newest path from the splash view's stack and redraws,
 * so strokes come off newest first.
 */
package app.splash;

import android.view.View;

/**
 * The back arrow: takes back the last brush stroke.
 */
public final class UndoStrokeListener implements View.OnClickListener {
    public final SplashEditorFragment fragment;

    public UndoStrokeListener(SplashEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The guard makes a tap with nothing left to undo a no-op.
        if (!fragment.splashView.paths.isEmpty()) {
            fragment.splashView.paths.pop();
            fragment.splashView.invalidate();
        }
    }
}
