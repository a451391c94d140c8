// Stand-in for a merged lambda of the CGE view (kind 0: the body of ImageSurfaceView.flush(true, task)), run on the view's worker thread.
package gl;

public final class FlushTask implements Runnable {
    public final ImageSurfaceView view;
    public final Runnable task;
    public final int kind;

    public FlushTask(ImageSurfaceView view, Runnable task, int kind) {
        this.view = view;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is ignored, so every instance runs flushNow(true, task).
        view.flushNow(true, task);
    }
}
