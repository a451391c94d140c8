// Stands in for Glide's ResourceEncoder (obfuscated m2.k) that helpers.DeviceHelper implements.
package m2;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface k {
    int n(Options options);

    boolean j(Object resource, File file, Options options);
}
