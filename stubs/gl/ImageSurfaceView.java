// Stand-in for the CGE library's GL image view (org.wysaid.view.ImageGLSurfaceView): a plain View that draws its CGEImageHandler's result fit-centre; no GL renderer. Queued events run on one worker thread, from the first layout on.
package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.wysaid.nativePort.CGEImageHandler;

import render.RenderViewport;

/**
 * Unlike the library view, which is built on GLSurfaceView, this stub has no GL thread: filters
 * run on one static daemon executor shared by every instance, and onDraw draws the results with
 * Canvas.
 */
public class ImageSurfaceView extends View {

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private static final ExecutorService renderThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ImageSurfaceView");
        thread.setDaemon(true);
        return thread;
    });

    public CGEImageHandler imageHandler;
    private final List<Runnable> pendingEvents = new ArrayList<>();
    private boolean surfaceReady;
    private SurfaceCreatedCallback surfaceCreatedCallback;
    private final RenderViewport renderViewport = new RenderViewport();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private volatile Bitmap shownBitmap;
    private int imageWidth;
    private int imageHeight;

    public ImageSurfaceView(Context context) {
        super(context);
    }

    public ImageSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(SurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    /** The rectangle, in view pixels, where the image is drawn (fit-centre). */
    public RenderViewport getRenderViewport() {
        return renderViewport;
    }

    /** Runs on the worker thread; events queued before the first layout wait for it. */
    public void queueEvent(Runnable event) {
        synchronized (pendingEvents) {
            if (surfaceReady) {
                renderThread.execute(event);
            } else {
                pendingEvents.add(event);
            }
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        updateViewport();
        queueEvent(() -> {
            CGEImageHandler handler = imageHandler;
            if (handler != null) {
                handler.initWithBitmap(bitmap);
                handler.processFilters();
                showResult();
            }
        });
    }

    public void setFilterWithConfig(String config) {
        queueEvent(() -> {
            CGEImageHandler handler = imageHandler;
            if (handler != null) {
                handler.setFilterWithConfig(config);
                handler.processFilters();
                showResult();
            }
        });
    }

    public void setFilterIntensity(float intensity) {
        queueEvent(() -> {
            CGEImageHandler handler = imageHandler;
            if (handler != null) {
                handler.setFilterIntensity(intensity);
                handler.processFilters();
                showResult();
            }
        });
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        queueEvent(() -> {
            CGEImageHandler handler = imageHandler;
            callback.get(handler == null ? null : handler.getResultBitmap());
        });
    }

    /** Runs task on the worker thread, then renders the source through the filters again. */
    public void queueFilterTask(Runnable task) {
        queueEvent(() -> flushNow(true, task));
    }

    public void flush(boolean applyFilter, Runnable task) {
        queueEvent(() -> flushNow(applyFilter, task));
    }

    void flushNow(boolean applyFilter, Runnable task) {
        if (task != null) {
            task.run();
        }
        CGEImageHandler handler = imageHandler;
        if (handler != null && applyFilter) {
            handler.revertImage();
            handler.processFilters();
        }
        showResult();
    }

    public void requestRender() {
        // This only posts an invalidate, whereas GLSurfaceView.requestRender asks its GL thread to
        // draw a frame.
        postInvalidate();
    }

    /**
     * This is empty here, whereas GLSurfaceView.onPause pauses the rendering thread.
     */
    public void onPause() {
    }

    public void release() {
        queueEvent(this::releaseNow);
    }

    void releaseNow() {
        CGEImageHandler handler = imageHandler;
        imageHandler = null;
        if (handler != null) {
            handler.release();
        }
        shownBitmap = null;
        postInvalidate();
    }

    private void showResult() {
        CGEImageHandler handler = imageHandler;
        if (handler != null) {
            shownBitmap = handler.getResultBitmap();
        }
        postInvalidate();
    }

    private void updateViewport() {
        int width = getWidth();
        int height = getHeight();
        if (imageWidth > 0 && imageHeight > 0 && width > 0 && height > 0) {
            float scale = Math.min(width / (float) imageWidth, height / (float) imageHeight);
            renderViewport.width = Math.round(imageWidth * scale);
            renderViewport.height = Math.round(imageHeight * scale);
        } else {
            renderViewport.width = width;
            renderViewport.height = height;
        }
        renderViewport.x = (width - renderViewport.width) / 2;
        renderViewport.y = (height - renderViewport.height) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewport();
        if (w <= 0 || h <= 0 || imageHandler != null) {
            return;
        }
        // the first layout stands for the GL surface being created
        imageHandler = new CGEImageHandler();
        synchronized (pendingEvents) {
            surfaceReady = true;
            for (Runnable event : pendingEvents) {
                renderThread.execute(event);
            }
            pendingEvents.clear();
        }
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.showImage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = shownBitmap;
        if (bitmap != null) {
            RenderViewport viewport = renderViewport;
            canvas.drawBitmap(bitmap, null, new Rect(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height), paint);
        }
    }
}
