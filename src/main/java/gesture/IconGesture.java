/*
 * Sends the touch phases of a sticker corner icon to StickerHost according to the icon's kind.
 * Only ZOOM reacts while the finger moves. DELETE and FLIP act once, when the finger lifts. Touch
 * down does nothing for any kind.
 */
package gesture;

import android.view.MotionEvent;

import app.sticker.StickerHost;

/**
 * What a corner icon does with the touch that starts on it: DELETE removes the selected sticker,
 * FLIP mirrors it left to right, ZOOM scales and rotates it about its centre as the icon is
 * dragged.
 */
public final class IconGesture {
    public static final int DELETE = 12;
    public static final int FLIP = 13;
    public static final int ZOOM = 14;

    /**
     * One of DELETE, FLIP or ZOOM. Any other value makes every phase do nothing.
     */
    public final int kind;

    public IconGesture(int kind) {
        this.kind = kind;
    }

    public void onActionDown(StickerHost host, MotionEvent event) {
    }

    public void onActionMove(StickerHost host, MotionEvent event) {
        if (kind == ZOOM) {
            host.zoomAndRotateCurrentSticker(event);
        }
    }

    public void onActionUp(StickerHost host, MotionEvent event) {
        switch (kind) {
            case DELETE:
                host.removeCurrentSticker();
                return;
            case FLIP:
                host.flipCurrentSticker();
                return;
            // ZOOM does nothing on release, because its changes were already applied during the
            // moves.
            default:
                return;
        }
    }
}
