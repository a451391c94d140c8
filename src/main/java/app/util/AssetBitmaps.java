/*
 * Stateless helper that opens an asset by path and decodes it in one call.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a bitmap from the app's assets; null when the asset can't be read.
 */
public final class AssetBitmaps {

    public static Bitmap load(Context context, String assetPath) {
        // Try-with-resources closes the stream on every path, and decodeStream itself returns null
        // for data it cannot decode.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
