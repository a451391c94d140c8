/*
 * Lazily builds one process-wide ImageCache under the holder's monitor, preferring the application
 * context and falling back to the given context when getApplicationContext returns null.
 */
package app.compat;

import cache.ImageCache;

import android.content.Context;

public final class InstanceHolder {
    public static final InstanceHolder instance = new InstanceHolder();
    public ImageCache cache = null;

    public static ImageCache getCache(Context context) {
        InstanceHolder holder = instance;
        synchronized (holder) {
            if (holder.cache == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                holder.cache = new ImageCache(context, 1, false);
            }
            return holder.cache;
        }
    }

}
