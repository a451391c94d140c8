// Stand-in for the CGE view's surface-created callback (org.wysaid.view.ImageGLSurfaceView.OnSurfaceCreatedCallback): called once the view is ready.
package gl;

public interface SurfaceCreatedCallback {
    void showImage();
}
