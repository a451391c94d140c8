/*
 * Plain holder of two views passed in by the caller; it finds nothing itself.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the start screen layout.
 */
public final class StartBinding {
    public final ConstraintLayout rootView;
    public final ImageView startButton;

    public StartBinding(ConstraintLayout rootView, ImageView startButton) {
        this.rootView = rootView;
        this.startButton = startButton;
    }
}
