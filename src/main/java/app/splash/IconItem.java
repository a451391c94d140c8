/*
 * Pairs a MaskFramePair with the drawable resource id that IconAdapter shows as the shape's
 * thumbnail; both are fixed at construction.
 */
package app.splash;

import app.sticker.MaskFramePair;

/**
 * One entry of the shape strip: the shape and its thumbnail drawable.
 */
public final class IconItem {
    public final MaskFramePair pair;
    public final int drawableRes;

    public IconItem(MaskFramePair pair, int drawableRes) {
        this.pair = pair;
        this.drawableRes = drawableRes;
    }
}
