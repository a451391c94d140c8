// Stands in for Glide's video MediaInitializer.
package glide;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaInitializer {
    void initializeExtractor(MediaExtractor extractor, Object source) throws IOException;

    void initializeRetriever(MediaMetadataRetriever retriever, Object source);
}
