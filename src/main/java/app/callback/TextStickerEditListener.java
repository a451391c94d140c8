/*
 * Bridges the text dialog back to the sticker view that opened it. onTextDone applies the new text
 * and onDismissed restores visibility. host is cast according to kind: kind 6 needs a
 * StickerCallbacks and any other kind an EditorStickerListener, or the cast throws.
 */
package app.callback;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import java.util.List;

import app.collage.EditorStickerListener;
import app.collage.StickerCallbacks;
import photo.editor.TextData;
import photo.editor.TextEditorListener;
import photo.sticker.Sticker;
import photo.sticker.TextSticker;

/**
 * Listener of the text dialog while it edits a text sticker, which stays hidden meanwhile. Kind 6
 * (host StickerCallbacks, collage) writes the text into the hidden sticker; kind 7 (host
 * EditorStickerListener, photo editor) puts a new text sticker in its place. Closing the dialog
 * without text shows the hidden sticker again.
 */
public final class TextStickerEditListener implements TextEditorListener {
    public final Object host;
    public final int kind;

    public TextStickerEditListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onTextDone(TextData textData) {
        switch (kind) {
            case 6: {
                CollageMakerActivity activity = ((StickerCallbacks) host).activity;
                // Every hidden text sticker receives the new text, so this relies on the edited
                // sticker being the only hidden one.
                for (Sticker sticker : activity.puzzleView.getStickers()) {
                    if (!sticker.visible && sticker instanceof TextSticker) {
                        ((TextSticker) sticker).setTextData(textData);
                        // Made visible here, so a later onDismissed has nothing left to restore
                        // for it.
                        sticker.visible = true;
                    }
                }
                activity.puzzleView.invalidate();
                return;
            }
            default: {
                EditorStickerListener listener = (EditorStickerListener) host;
                // The new sticker is built with the application context and handed to the listener
                // to swap in.
                listener.onStickerUpdated(new TextSticker(listener.activity.getApplicationContext(), textData));
                return;
            }
        }
    }

    @Override
    public void onDismissed() {
        View view;
        List<Sticker> stickers;
        // Any kind other than 6 takes the photo editor branch.
        if (kind == 6) {
            CollageMakerActivity activity = ((StickerCallbacks) host).activity;
            view = activity.puzzleView;
            stickers = activity.puzzleView.getStickers();
        } else {
            EditImageActivity activity = ((EditorStickerListener) host).activity;
            view = activity.photoEditorView;
            stickers = activity.photoEditorView.getStickers();
        }
        // Every sticker is made visible, not only the hidden one, and the view is then redrawn
        // once.
        for (Sticker sticker : stickers) {
            sticker.visible = true;
        }
        view.invalidate();
    }
}
