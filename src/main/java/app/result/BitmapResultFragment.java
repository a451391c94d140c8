/*
 * Declares the callback as a public field; the class itself neither sets nor calls it.
 */
package app.result;

import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that produces a bitmap and hands it to bitmapListener (ActionTask kind 2).
 */
public class BitmapResultFragment extends DialogFragment {
    public BitmapListener bitmapListener;

    public interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }
}
