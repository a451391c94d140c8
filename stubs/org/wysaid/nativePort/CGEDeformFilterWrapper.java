// Stand-in for org.wysaid.nativePort.CGEDeformFilterWrapper (CGE native mesh-deform filter, not served): a Java mesh of normalised vertices, deformed with a smooth falloff and drawn with Canvas.drawBitmapMesh.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Everything here is Java: the library's wrapper drives a native filter, while this one keeps a
 * vertex mesh and hands out counter values as addresses, which are looked up through the static
 * map.
 */
public class CGEDeformFilterWrapper {
    private static final Map<Long, CGEDeformFilterWrapper> filters = new HashMap<>();
    private static long nextAddress = 1;

    private final int meshWidth;
    private final int meshHeight;
    private float[] mesh;
    private final long address;
    private int undoSteps;

    private CGEDeformFilterWrapper(int meshWidth, int meshHeight, long address) {
        this.meshWidth = meshWidth;
        this.meshHeight = meshHeight;
        this.address = address;
        this.mesh = new float[meshWidth * meshHeight * 2];
        restore();
    }

    /** About max(width, height) / stride points on the long side; null for an empty size. */
    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        if (width <= 0 || height <= 0 || stride <= 0f) {
            return null;
        }
        float step = Math.max(width, height) / stride;
        int meshWidth = Math.max(2, Math.round(width / (float) Math.max(width, height) * step) + 1);
        int meshHeight = Math.max(2, Math.round(height / (float) Math.max(width, height) * step) + 1);
        synchronized (filters) {
            CGEDeformFilterWrapper wrapper = new CGEDeformFilterWrapper(meshWidth, meshHeight, nextAddress++);
            filters.put(wrapper.address, wrapper);
            return wrapper;
        }
    }

    static CGEDeformFilterWrapper fromAddress(long address) {
        synchronized (filters) {
            return filters.get(address);
        }
    }

    public void setUndoSteps(int steps) {
        // The value is only stored, and this stub keeps no undo history.
        undoSteps = steps;
    }

    public long getNativeAddress() {
        return address;
    }

    /** Vertices back to the regular grid. */
    public synchronized void restore() {
        for (int y = 0; y < meshHeight; y++) {
            for (int x = 0; x < meshWidth; x++) {
                mesh[(y * meshWidth + x) * 2] = x / (float) (meshWidth - 1);
                mesh[(y * meshWidth + x) * 2 + 1] = y / (float) (meshHeight - 1);
            }
        }
    }

    /** Drags the mesh around (startX, startY) by the move to (endX, endY); w, h: size the points are in. */
    public void forwardDeform(float startX, float startY, float endX, float endY, float w, float h, float radius, float intensity) {
        deform(startX, startY, w, h, radius, intensity, 0, (endX - startX) / w, (endY - startY) / h);
    }

    /** Pushes the mesh away from (x, y): enlarges. */
    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
        deform(x, y, w, h, radius, intensity, 1, 0f, 0f);
    }

    /** Pulls the mesh towards (x, y): shrinks. */
    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
        deform(x, y, w, h, radius, intensity, -1, 0f, 0f);
    }

    private synchronized void deform(float cx, float cy, float w, float h, float radius, float intensity, int outward, float moveX, float moveY) {
        if (mesh == null || radius <= 0f) {
            return;
        }
        for (int i = 0; i < mesh.length; i += 2) {
            float vx = mesh[i] * w;
            float vy = mesh[i + 1] * h;
            float d = (float) Math.hypot(vx - cx, vy - cy);
            if (d >= radius) {
                continue;
            }
            float p = 1f - d / radius;
            p = p * p * (3f - 2f * p) * intensity;
            if (outward == 0) {
                mesh[i] += moveX * p;
                mesh[i + 1] += moveY * p;
            } else {
                mesh[i] += outward * (vx - cx) / w * p;
                mesh[i + 1] += outward * (vy - cy) / h * p;
            }
            // Edge points stay on their edge, so the picture's border samples its own edge.
            int column = i / 2 % meshWidth;
            int row = i / 2 / meshWidth;
            if (column == 0 || column == meshWidth - 1) {
                mesh[i] = column == 0 ? 0f : 1f;
            }
            if (row == 0 || row == meshHeight - 1) {
                mesh[i + 1] = row == 0 ? 0f : 1f;
            }
        }
    }

    /** Draws each grid texel of source at its mesh position, into a bitmap of the source size. */
    synchronized Bitmap render(Bitmap source) {
        if (mesh == null) {
            return source;
        }
        float[] vertices = new float[mesh.length];
        for (int i = 0; i < mesh.length; i += 2) {
            vertices[i] = mesh[i] * source.getWidth();
            vertices[i + 1] = mesh[i + 1] * source.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmapMesh(source, meshWidth - 1, meshHeight - 1, vertices, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public synchronized void release(boolean withFilter) {
        // withFilter is ignored here, and release just drops the mesh and the map entry.
        mesh = null;
        synchronized (filters) {
            filters.remove(address);
        }
    }
}
