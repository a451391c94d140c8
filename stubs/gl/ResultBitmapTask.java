// Stand-in for a merged lambda of the CGE view (kind 5: on its render thread, hand the handler's result bitmap to the callback).
package gl;

import org.wysaid.nativePort.CGEImageHandler;

public final class ResultBitmapTask implements Runnable {
    public final int kind;
    public final ImageSurfaceView view;
    public final ImageSurfaceView.QueryResultBitmapCallback callback;
    public final boolean flag;

    public ResultBitmapTask(int kind, ImageSurfaceView view, ImageSurfaceView.QueryResultBitmapCallback callback, boolean flag) {
        this.kind = kind;
        this.view = view;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        // kind and flag are ignored, so the callback always gets the result bitmap or null.
        CGEImageHandler handler = view.imageHandler;
        callback.get(handler == null ? null : handler.getResultBitmap());
    }
}
