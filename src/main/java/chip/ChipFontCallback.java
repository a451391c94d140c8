package chip;

import android.graphics.Typeface;


import chip.d_2;
import n4.h_2;
import n4.i_2;

public final class ChipFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback
{
    /**
     * 0 means target is a Chip; any other value means target is an i_2.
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
        final i_2 convertState;
        switch(this.kind)
        {
            case 0: {
                break;
            }
            default: {
                convertState = (i_2)this.target;
                convertState.d = true;
                // get() may return null; then only the flag is set and nothing is redrawn.
                final h_2 ifReadyState = (h_2)convertState.e.get();
                if(ifReadyState != null) {
                    final d_2 ready = (d_2)ifReadyState;
                    ready.v();
                    ready.invalidateSelf();
                }
                break;
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, final boolean fonts) {
        final i_2 convertState;
        switch (this.kind) {
            case 0: {
                final Chip chip = (Chip)this.target;
                final d_2 drawable = chip.g;
                // If F0 is set, the text is taken from the drawable's G; otherwise the current
                // text is set again. Either way the chip is laid out and redrawn.
                chip.setText(drawable.F0 ? drawable.G : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                // For non-chip targets nothing happens when fonts is true.
                if(!fonts) {
                    convertState = (i_2)this.target;
                    convertState.d = true;
                    final h_2 ifReadyState = (h_2)convertState.e.get();
                    if(ifReadyState != null) {
                        final d_2 ready = (d_2)ifReadyState;
                        ready.v();
                        ready.invalidateSelf();
                    }
                }
                break;
            }
        }
    }
}
