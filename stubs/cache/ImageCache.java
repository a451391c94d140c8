// Stands in for an unidentified library cache that app.compat.InstanceHolder creates once.
package cache;

import android.content.Context;

public final class ImageCache {
    public final Context context;
    public final int version;
    public final boolean enabled;

    public ImageCache(Context context, int version, boolean enabled) {
        this.context = context;
        this.version = version;
        this.enabled = enabled;
    }
}
