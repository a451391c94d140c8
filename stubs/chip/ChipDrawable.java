// Stands in for Material's ChipDrawable internals: close icon shown, text shown, text and the size
// update onSizeChange().
package chip;

import android.graphics.drawable.Drawable;

import com.google.android.material.internal.TextDrawableHelper;

public abstract class ChipDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {
    public boolean closeIconVisible;
    public boolean shouldDrawText;
    public CharSequence text;

    public abstract void onSizeChange();

    @Override
    public abstract boolean onStateChange(int[] state);
}
