/*
 * Receives both sticker events and text editor results for a CollageMakerActivity through one
 * object. The sticker alpha bar is shown with the sticker's opacity while a sticker is added or
 * selected, and hidden on deselect or removal. Finished text is added as a TextSticker, and a
 * double-tapped text sticker reopens the editor.
 */
package app.collage;

import android.view.View;

import app.callback.TextStickerEditListener;
import app.photopicker.DeferredAction;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import photo.editor.TextEditorDialog;
import photo.editor.TextData;
import photo.editor.TextEditorListener;
import photo.sticker.Sticker;
import photo.sticker.StickerListener;
import photo.sticker.TextSticker;

public final class StickerCallbacks implements StickerListener, TextEditorListener {
    public final CollageMakerActivity activity;

    public StickerCallbacks(CollageMakerActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves and scales need no response here.
     */
    @Override
    public void onStickerMoved(float x, float y) {
    }

    @Override
    public void onStickerRemoved() {
        activity.stickerAlphaBar.setVisibility(View.GONE);
    }

    @Override
    public void onTextDone(TextData textData) {
        // Each finished text becomes a new sticker; text from an existing sticker is edited
        // through the double-tap path instead.
        activity.puzzleView.addSticker(new TextSticker(activity.getApplicationContext(), textData));
    }

    @Override
    public void onStickerDeselected() {
        activity.stickerAlphaBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        // The bar's progress is set from the sticker's opacity, because CollageSeekBarListener writes
        // progress back as opacity.
        activity.stickerAlphaBar.setVisibility(View.VISIBLE);
        activity.stickerAlphaBar.setProgress(sticker.getOpacity());
    }

    @Override
    public void onStickerScaled(float x, float y) {
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        activity.stickerAlphaBar.setVisibility(View.VISIBLE);
        activity.stickerAlphaBar.setProgress(sticker.getOpacity());
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        // Other sticker types ignore double taps. A text sticker is hidden and deselected, and a
        // new dialog opens with its TextData already filled in. That dialog is stored on the
        // activity, the same way as one opened from the text tool.
        if (sticker instanceof TextSticker) {
            sticker.visible = false;
            TextData textData = ((TextSticker) sticker).textData;
            activity.puzzleView.setHandlingSticker(null);
            TextEditorDialog dialog = new TextEditorDialog();
            dialog.textData = textData;
            dialog.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
            activity.textEditorDialog = dialog;
            dialog.listener = new TextStickerEditListener(StickerCallbacks.this, 6);
        }
    }

    @Override
    public void onStickersChanged() {
        // A DeferredAction is attached only when a change leaves no stickers.
        if (activity.puzzleView.getStickers().isEmpty()) {
            activity.attachAction(new DeferredAction(StickerCallbacks.this, 7));
        }
    }
}
