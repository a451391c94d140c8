/*
 * Listens for flings on the editor's zoomable image and hides the keyboard of the activity's text
 * fragment.
 */
package gestures;

import android.view.MotionEvent;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;
import com.mitarel.photomackup.ui.editimage.view.imagezoom.ImageViewTouch;

/**
 * A fling on the picture puts the soft keyboard of the text page away.
 */
public final class FlingCallback implements ImageViewTouch.OnImageFlingListener {
    public final EditImageActivity activity;
    public final int kind;

    public FlingCallback(EditImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The events and velocities are ignored, so any fling hides the keyboard. textFragment
        // must already exist on the activity.
        activity.textFragment.hideKeyboard();
    }
}
