/*
 * Reacts to asynchronous font loading for chips in one of two roles, chosen by kind. When the
 * target is a Chip, a retrieved font causes the text to be set again and a new layout and draw; a
 * failure is ignored. When the target is a TextDrawableHelperState, the text width is marked
 * dirty. If the state's delegate still exists, that ChipDrawable then recomputes its size and
 * redraws.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.internal.TextDrawableHelper;

import material.TextDrawableHelperState;

public final class ChipFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback
{
    /**
     * 0 means target is a Chip; any other value means target is a TextDrawableHelperState.
     */
    public final int kind;
    public final Object target;

    public ChipFontCallback(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        final TextDrawableHelperState helperState;
        switch(this.kind)
        {
            case 0: {
                break;
            }
            default: {
                helperState = (TextDrawableHelperState)this.target;
                helperState.textWidthDirty = true;
                // delegate.get() may return null, and that skips the redraw; a non-null delegate
                // must be a ChipDrawable or the cast throws ClassCastException.
                final TextDrawableHelper.TextDrawableDelegate delegate = (TextDrawableHelper.TextDrawableDelegate)helperState.delegate.get();
                if(delegate != null) {
                    final ChipDrawable chipDrawable = (ChipDrawable)delegate;
                    chipDrawable.onSizeChange();
                    chipDrawable.invalidateSelf();
                }
                break;
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, final boolean fonts) {
        final TextDrawableHelperState helperState;
        switch (this.kind) {
            case 0: {
                // When kind is 0 the target must be a Chip, or this cast throws
                // ClassCastException.
                final Chip chip = (Chip)this.target;
                final ChipDrawable drawable = chip.chipDrawable;
                // If shouldDrawText is set, the text is taken from the drawable's text; otherwise the current
                // text is set again. Either way the chip is laid out and redrawn.
                chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                // A true boolean argument does nothing here. Only false runs the same steps as a
                // failed retrieval: the width is marked dirty and the drawable is resized and
                // redrawn.
                if(!fonts) {
                    helperState = (TextDrawableHelperState)this.target;
                    helperState.textWidthDirty = true;
                    final TextDrawableHelper.TextDrawableDelegate delegate = (TextDrawableHelper.TextDrawableDelegate)helperState.delegate.get();
                    if(delegate != null) {
                        final ChipDrawable chipDrawable = (ChipDrawable)delegate;
                        chipDrawable.onSizeChange();
                        chipDrawable.invalidateSelf();
                    }
                }
                break;
            }
        }
    }
}
