/*
 * Handles touches for two kinds of target chosen by mode. Mode 0 hides the EditImageActivity's GL
 * preview while a finger is down, and any other mode feeds finger-up events to a GestureHandler
 * that tracks double taps.
 */
package app.collage;

import android.view.MotionEvent;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import gesture.GestureHandler;

public final class EditorTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public EditorTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                EditImageActivity editImageActivity = (EditImageActivity) target;
                int action = motionEvent.getAction();
                // Hide the filtered preview while pressed.
                if (action == 0) {
                    editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                    return true;
                }
                if (action != 1) {
                    return true;
                }
                editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                return false;
            default:
                GestureHandler gestureHandler = (GestureHandler) target;
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - gestureHandler.lastTapTime;
                    boolean withinWindow = false;
                    // Only an up within 0 to 300 ms of the previous one leaves doubleTap true for
                    // onTap. For example, ups at 1000 and 1250 ms give 250, while a negative gap
                    // counts as outside.
                    if (elapsed >= 0 && elapsed <= 300) {
                        withinWindow = true;
                    }
                    if (!withinWindow) {
                        gestureHandler.doubleTap = false;
                    }
                    gestureHandler.onTap();
                    gestureHandler.doubleTap = true;
                    gestureHandler.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
