// Stands in for Glide's video MediaInitializer (obfuscated v2.C_2).
package v2;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface C_2 {
    void g(MediaExtractor extractor, Object source) throws IOException;

    void e(MediaMetadataRetriever retriever, Object source);
}
