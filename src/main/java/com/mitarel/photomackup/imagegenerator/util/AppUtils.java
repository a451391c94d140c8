package com.mitarel.photomackup.imagegenerator.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The app's static helpers: stored notch and keyboard heights, the native-ad slot and the emoji
 * metadata of a font.
 */
public final class AppUtils {
    private static final String PREFS = "PHOTO_EDITOR_PRO_2019";

    private AppUtils() {
    }

    /** The stored notch height (height_of_notch), 0 when none was stored. */
    public static int getNotchHeight(Context context) {
        return context.getSharedPreferences(PREFS, 0).getInt("height_of_notch", 0);
    }

    /** Stores the height the text dialog keeps free for the soft keyboard. */
    public static void saveKeyboardHeight(Context context, int height) {
        context.getSharedPreferences(PREFS, 0).edit().putInt("height_of_keyboard", height).apply();
    }

    /**
     * Native-ad slot: the ad layout would be inflated into the container once a native ad loads.
     * No native ad ever loads here, so the empty container is hidden.
     */
    public static void loadNativeAd(Activity activity, ViewGroup container, int adLayout) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Emoji metadata of a font file: the "Emji" entry of the font's "meta" table, as a slice of
     * the buffer.
     */
    public static ByteBuffer readEmojiMetadata(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int numTables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == 0x6D657461) {
                int meta = buffer.getInt(record + 8);
                int numDataMaps = buffer.getInt(meta + 12);
                for (int j = 0; j < numDataMaps; j++) {
                    int map = meta + 16 + 12 * j;
                    if (buffer.getInt(map) == 0x456D6A69) {
                        buffer.position(meta + buffer.getInt(map + 4));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
