// Stand-in for org.wysaid.nativePort.CGEImageHandler (CGE native image handler, not served): holds a source bitmap and renders it through a bound deform mesh and a filter config in Java.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap source;
    private Bitmap result;
    private String config = "";
    private float intensity = 1f;
    private CGEDeformFilterWrapper deformFilter;

    public CGEImageHandler() {
    }

    public synchronized boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        result = source;
        return true;
    }

    /** "" clears the filter; a new filter starts at full intensity. */
    public synchronized void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config.trim();
        this.intensity = 1f;
    }

    /** Binds the deform filter whose address is given (0 or a released one unbinds). */
    public synchronized void setFilterWithAddres(long address) {
        deformFilter = CGEDeformFilterWrapper.fromAddress(address);
    }

    public synchronized void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    public synchronized void processFilters() {
        if (source == null) {
            return;
        }
        Bitmap image = deformFilter != null ? deformFilter.render(source) : source;
        result = config.isEmpty() ? image : CGENativeLibrary.filterImage_MultipleEffects(image, config, intensity);
    }

    /** A new ARGB_8888 bitmap of the source size (null before initWithBitmap). */
    public synchronized Bitmap getResultBitmap() {
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, true);
    }

    public synchronized void revertImage() {
        result = source;
    }

    public synchronized void release() {
        source = null;
        result = null;
        deformFilter = null;
    }
}
