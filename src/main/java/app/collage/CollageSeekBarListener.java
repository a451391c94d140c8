/*
 * Relays SeekBar progress to the collage PuzzleView, as piece padding or radius in mode 0 or as
 * the current sticker's opacity otherwise. Every change is applied on each progress event, with no
 * commit step on release.
 */
package app.collage;

import android.widget.SeekBar;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import photo.sticker.Sticker;

/**
 * Mode 0 drives the padding and radian bars by view id; any other mode sets the current sticker's
 * opacity.
 */
public final class CollageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageSeekBarListener(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void onPaddingTrackingStarted(SeekBar ignored) {
    }

    private void onPaddingTrackingStopped(SeekBar ignored) {
    }

    private void onOpacityTrackingStarted(SeekBar ignored) {
    }

    private void onOpacityTrackingStopped(SeekBar ignored) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Branching on the bar's id lets one mode-0 listener serve both the padding bar
                // and the radius bar.
                int id = seekBar.getId();
                CollageMakerActivity activity = this.activity;
                // Progress is passed through unscaled; any other bar id only triggers a redraw.
                if (id == R.id.sb_collage_padding) {
                    // Progress is applied even when the change did not come from the user, so
                    // setting the bar in code also changes the puzzle.
                    activity.puzzleView.setPiecePadding(progress);
                } else if (id == R.id.sb_collage_radius) {
                    activity.puzzleView.setPieceRadian(progress);
                }
                activity.puzzleView.invalidate();
                return;
            }
            default: {
                Sticker sticker = this.activity.puzzleView.getCurrentSticker();
                // With no current sticker, moving the bar has no effect.
                if (sticker != null) {
                    // The raw progress goes to setOpacity, so the bar's maximum sets the opacity
                    // scale.
                    sticker.setOpacity(progress);
                    this.activity.puzzleView.invalidate();
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Tracking start and stop do nothing in either mode.
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
