/*
 * Every event has a do-nothing default, so a listener implements only the names it uses and the
 * rest are ignored.
 */
package photo.sticker;

import android.graphics.Bitmap;

/**
 * Events of the sticker layer (app.sticker.StickerHost). The collage, the photo editor and the body
 * editor each listen under their own names, so every event is fired under all of them and each
 * implementer overrides the ones it needs.
 */
public interface StickerListener {
    default void onStickerAdded(Sticker sticker) {
    }

    default void showStickerOpacity(Sticker sticker) {
    }

    default void onStickerSelected(Sticker sticker) {
    }

    default void onStickerDeselected() {
    }

    default void onStickerSelectionCleared() {
    }

    default void hideProgressBar() {
    }

    default void onStickerRemoved() {
    }

    default void resetProgressBar() {
    }

    default void onStickersChanged() {
    }

    default void handleEmptyStickers() {
    }

    default void onStickerDoubleTapped(Sticker sticker) {
    }

    default void openTextEditor(Sticker sticker) {
    }

    /**
     * Overloaded by onStickerMoved(Sticker) further down. They are separate methods, so overriding
     * one does not catch calls to the other.
     */
    default void onStickerMoved(float x, float y) {
    }

    default void onStickerScaled(float x, float y) {
    }

    default void onStickerMoved(Sticker sticker) {
    }

    default void onStickerGestureEnd() {
    }

    default void onStickerReleased(Sticker sticker) {
    }

    default void updateStickers() {
    }

    default void onStickerUpdated(Sticker sticker) {
    }

    /** Touch down on no sticker while the circle point is drawn (body editor). */
    default void storePoint(float x, float y) {
    }

    /** Touch move on no sticker while the circle point is drawn (body editor). */
    default void startDeform(float x, float y) {
    }

    default void hideProgress() {
    }

    /** A picture picked in the sticker bottom sheet (catalogue.StickerBSFragment). */
    default void onStickerPicked(Bitmap bitmap) {
    }
}
