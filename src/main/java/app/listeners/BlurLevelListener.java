/*
 * Re-blurs the fragment's sourceBitmap whenever the counter changes, stores the result as
 * blurBitmap and shows it in splashView. The loading indicator is turned on before this work and
 * off after it, all on the calling thread.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;

import filter.BitmapUtils;
import app.splash.SplashEditorFragment;

/**
 * The blur editor's level counter; blurs the original again at the new level (0 = sharp).
 */
public final class BlurLevelListener implements ElegantNumberButton.OnValueChangeListener {
    public final Object owner;
    public final int kind;

    public BlurLevelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onValueChange(ElegantNumberButton view, int oldValue, int newValue) {
        SplashEditorFragment fragment = (SplashEditorFragment) owner;
        fragment.setLoadingVisible(true);
        // At level 0, blurBitmap gets a mutable ARGB_8888 copy rather than sourceBitmap itself.
        Bitmap blurred = newValue > 0 ? BitmapUtils.blur(fragment.sourceBitmap, newValue)
                : fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        fragment.blurBitmap = blurred;
        fragment.splashView.setImageBitmap(blurred);
        fragment.setLoadingVisible(false);
    }
}
