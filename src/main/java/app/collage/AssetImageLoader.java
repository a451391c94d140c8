/*
 * Feeds images to the CGE native library by decoding the requested name as a file from the editor
 * activity's assets; an asset that can't be opened or read yields null.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public final class AssetImageLoader implements CGENativeLibrary.LoadImageCallback {
    public final EditImageActivity activity;

    public AssetImageLoader(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override // org.wysaid.nativePort.CGENativeLibrary.LoadImageCallback
    public final Bitmap loadImage(String name, Object arg) {
        try (InputStream stream = this.activity.getAssets().open(name)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException ignored) {
            return null;
        }
    }

    @Override // org.wysaid.nativePort.CGENativeLibrary.LoadImageCallback
    public final void loadImageOK(Bitmap bitmap, Object arg) {
        // The bitmap is recycled as soon as the load is reported, so it can't be drawn or reused
        // once this returns.
        bitmap.recycle();
    }
}
