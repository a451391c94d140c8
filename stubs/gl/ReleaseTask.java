// Stand-in for a merged lambda of the CGE view (kind 1: release the image handler), run on the view's worker thread.
package gl;

public final class ReleaseTask implements Runnable {
    public final ImageSurfaceView view;
    public final int kind;

    public ReleaseTask(ImageSurfaceView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is ignored.
        view.releaseNow();
    }
}
