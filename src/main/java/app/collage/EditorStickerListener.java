/*
 * Routes callbacks from the text editor, the adjust slider and the sticker views into the editor
 * activity. Typed text and picked bitmaps become stickers on the activity's PhotoEditorView.
 * Slider moves rewrite the selected adjust item and apply adjustConfig's config string to the GL
 * filter view. Sticker events show, set or hide the activity's opacity seek bar, and four gesture
 * callbacks have empty bodies.
 */
package app.collage;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.ArrayList;

import editor.EditorController;
import filter.AdjustListener;
import photo.sticker.DrawableSticker;
import photo.sticker.Sticker;
import photo.sticker.StickerListener;
import photo.sticker.TextSticker;
import gl.ImageSurfaceView;
import app.callback.TextStickerEditListener;
import photo.editor.TextEditorDialog;
import photo.editor.TextData;
import photo.editor.TextEditorListener;
import adjust.AdjustConfig;
import adjust.AdjustItem;

public final class EditorStickerListener implements TextEditorListener, AdjustListener, StickerListener {
    public final EditImageActivity activity;

    public EditorStickerListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addTextSticker(TextData textData) {
        EditImageActivity editImageActivity = this.activity;
        // A TextSticker is built from the typed TextData with the application context and added to
        // the editor view.
        editImageActivity.photoEditorView.addSticker(new TextSticker(editImageActivity.getApplicationContext(), textData));
    }

    @Override
    public void applyFilterIntensity(int progress) {
        EditImageActivity editImageActivity = this.activity;
        AdjustConfig adjustConfig = editImageActivity.adjustConfig;
        // Only the item at adjustConfig.selectedIndex changes; the other items keep their values.
        AdjustItem adjustItem = (AdjustItem) ((ArrayList) adjustConfig.items).get(adjustConfig.selectedIndex);
        float abs = Math.abs(progress + 50);
        float maxValue = adjustItem.maxValue;
        float minValue = adjustItem.minValue;
        // Scales the value from minValue toward maxValue by |progress + 50| / 100
        adjustItem.value = ((maxValue - ((maxValue + minValue) / 2.0f)) / 50.0f) * abs + minValue;
        EditorController editorController = editImageActivity.photoEditor;
        // The config string is read after the item changes, so the filter view gets the new value.
        String config = editImageActivity.adjustConfig.getConfig();
        ImageSurfaceView filterSurfaceView = (ImageSurfaceView) editorController.filterSurfaceView;
        filterSurfaceView.setFilterWithConfig(config);
    }

    @Override
    public void handleEmptyStickers() {
        EditImageActivity editImageActivity = this.activity;
        // Leaves the screen through onBackPressed only once the last sticker is gone; otherwise
        // nothing happens.
        if (editImageActivity.photoEditorView.getStickers().isEmpty()) {
            editImageActivity.onBackPressed();
        }
    }

    @Override
    public void hideProgressBar() {
        // Hides the opacity slider. resetProgressBar does the same.
        this.activity.opacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerGestureEnd() {
    }

    @Override
    public void onStickerMoved(float x, float y) {
    }

    @Override
    public void onStickerScaled(float x, float y) {
    }

    @Override
    public void onStickerSelectionCleared() {
    }

    @Override
    public void onStickerUpdated(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).textColor = ((TextSticker) sticker).textData.textColor;
            PhotoEditorView photoEditorView = this.activity.photoEditorView;
            // With no sticker selected, the last handled one is taken as the sticker being
            // replaced.
            if (photoEditorView.handlingSticker == null) {
                photoEditorView.handlingSticker = photoEditorView.lastHandlingSticker;
            }
            if (photoEditorView.handlingSticker != null && sticker != null) {
                // The updated sticker takes over the old one's matrix, its flips and its index in
                // the sticker list, so it keeps position, size and draw order, and then becomes
                // the selected sticker.
                sticker.setMatrix(photoEditorView.handlingSticker.matrix);
                Sticker oldSticker = photoEditorView.handlingSticker;
                sticker.flippedHorizontally = oldSticker.flippedHorizontally;
                sticker.flippedVertically = oldSticker.flippedVertically;
                ArrayList stickers = photoEditorView.stickers;
                stickers.set(stickers.indexOf(oldSticker), sticker);
                photoEditorView.handlingSticker = sticker;
                photoEditorView.invalidate();
            }
            this.activity.photoEditorView.invalidate();
        }
        // Shown for every updated sticker, not only text ones, with the slider set to the
        // sticker's alpha.
        this.activity.opacitySeekBar.setVisibility(View.VISIBLE);
        this.activity.opacitySeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void resetProgressBar() {
        this.activity.opacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void openTextEditor(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker is hidden and deselected while the dialog edits its TextData, and the
            // activity keeps the dialog in textEditorDialog.
            sticker.visible = false;
            EditImageActivity editImageActivity = this.activity;
            editImageActivity.photoEditorView.setHandlingSticker(null);
            TextData textData = ((TextSticker) sticker).textData;
            TextEditorDialog textEditorDialog = new TextEditorDialog();
            textEditorDialog.textData = textData;
            textEditorDialog.show(editImageActivity.getSupportFragmentManager(), "TextEditorDialogFragment");
            editImageActivity.textEditorDialog = textEditorDialog;
            textEditorDialog.listener = new TextStickerEditListener(this, 7);
        }
    }

    @Override
    public void onStickerPicked(Bitmap bitmap) {
        // The picture picked in the sticker bottom sheet becomes a sticker of the editor.
        this.activity.photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(this.activity.getResources(), bitmap)));
    }

    @Override
    public void showStickerOpacity(Sticker sticker) {
        EditImageActivity editImageActivity = this.activity;
        editImageActivity.opacitySeekBar.setVisibility(View.VISIBLE);
        editImageActivity.opacitySeekBar.setProgress(sticker.getAlpha());
    }
}
