/*
 * Polls a condition by stepping Robolectric's main looper clock while real time passes for the
 * app's background threads. Also provides a MediaStore shadow that a test must register in its
 * configuration to get the real pixels of a file.
 */
package com.mitarel.photomackup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What the screen tests share: waiting for the app's worker threads, and MediaStore decoding the file. */
public final class AppTestSupport {

    /** Runs the main looper, giving the app's worker threads time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 20 ms looper time plus 10 ms real sleep, which is about 20 s of
        // looper time and at least 10 s of real time before giving up.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // If the condition never held, the test fails here with a plain assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks a list item once the list has laid it out. */
    public static void clickItem(RecyclerView list, int position) throws InterruptedException {
        // A holder exists only after the list has laid out that position. A position that never
        // gets laid out ends in the failed wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Robolectric's MediaStore answers a fixed-size blank bitmap; the platform decodes the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            // The stream is closed on return. decodeStream gives null for data it cannot decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
