/*
 * Maps the seek bar straight onto the splash view's brushSize with an offset of 10, so progress 0
 * gives 10 and 50 gives 60. Touch start and stop are ignored.
 */
package app.splash;

import android.widget.SeekBar;

/**
 * Kind 0: the brush size of the splash view.
 */
public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final SplashEditorFragment fragment;
    public final int kind;

    public BrushSizeListener(SplashEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.splashView.brushSize = progress + 10;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
