/*
 * Supplies bitmaps to CGENativeLibrary by decoding files from the activity's assets. Each bitmap
 * the library hands back through loadImageOK is recycled.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public final class CollageImageLoader implements CGENativeLibrary.LoadImageCallback {
    public final CollageMakerActivity activity;

    public CollageImageLoader(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap loadImage(String name, Object arg) {
        Bitmap bitmap = null;
        // Returns null when the asset cannot be opened, and decodeStream also gives null for data
        // it cannot decode. The stream is closed either way.
        try (InputStream stream = this.activity.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    @Override
    public final void loadImageOK(Bitmap bmp, Object arg) {
        bmp.recycle();
    }
}
