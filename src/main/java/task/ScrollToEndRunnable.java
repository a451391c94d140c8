/*
 * The constructor keeps the activity and a handler. run sleeps 100 ms and then posts a
 * DispatchRunnable built from the activity and 1.
 */
package task;

import android.os.Handler;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import app.tasks.DispatchRunnable;

/**
 * Runs on its own thread: waits for a newly added thumbnail to be laid out, then has the UI
 * thread scroll the selected strip to its end.
 */
public final class ScrollToEndRunnable implements Runnable {
    public final PickImageActivity activity;
    public final int kind;
    public final Handler handler;

    public ScrollToEndRunnable(PickImageActivity activity, int kind, Handler handler) {
        this.activity = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // This is a fixed delay, not a layout callback; if the sleep is interrupted, the post
            // still happens, only sooner.
            Thread.sleep(100L);
        } catch (InterruptedException ignored) {
        }
        // The work runs on whatever thread the handler's looper serves, so the caller must pass a
        // handler for the UI thread.
        this.handler.post(new DispatchRunnable(this.activity, 1));
    }
}
