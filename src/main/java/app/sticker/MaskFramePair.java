/*
 * Immutable holder for two bitmaps, both fixed at construction; the constructor does not check
 * either one for null.
 */
package app.sticker;

import android.graphics.Bitmap;

/**
 * A splash or blur shape: the mask that lets the picture show through, and the frame (outline or
 * shadow) drawn around it.
 */
public final class MaskFramePair {
    public final Bitmap mask;
    public final Bitmap frame;

    public MaskFramePair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
