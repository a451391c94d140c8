// Stands in for Glide's ResourceEncoder that helpers.DeviceHelper implements.
package glide;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface ResourceEncoder {
    /**
     * Glide's method returns an EncodeStrategy, not an int.
     */
    int getEncodeStrategy(Options options);

    boolean encode(Object resource, File file, Options options);
}
