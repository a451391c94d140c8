/*
 * Measures the gap between the bottom of the window's visible frame and the bottom of the root
 * view after each global layout pass. It sends that gap to a NotchHeightListener only when it
 * differs from the last value sent. attach builds an observer on an activity's decor view and
 * registers it, and from then on the view tree drives onGlobalLayout.
 */
package app.collage;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible frame and reports the height the soft keyboard covers to a
 * NotchHeightListener whenever it changes (0 or less while the keyboard is closed).
 */
public final class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final NotchHeightListener listener;
    /**
     * Starts at Integer.MIN_VALUE so that the first layout pass always reports, whatever height it
     * measures.
     */
    private int lastHeight = Integer.MIN_VALUE;

    public KeyboardHeightObserver(View root, NotchHeightListener listener) {
        this.root = root;
        this.listener = listener;
    }

    public static KeyboardHeightObserver attach(Activity activity, NotchHeightListener listener) {
        KeyboardHeightObserver observer = new KeyboardHeightObserver(activity.getWindow().getDecorView(), listener);
        observer.root.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        return observer;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // For example, a 2400-pixel root whose visible frame ends at 1500 reports 900.
        int height = root.getRootView().getHeight() - frame.bottom;
        if (height != lastHeight) {
            lastHeight = height;
            listener.onNotchHeight(height);
        }
    }
}
