/*
 * Maps slider progress into EditImageActivity's editor, choosing by listenerType among brush
 * eraser size, brush size, sticker alpha and filter intensity. Brush values go through
 * EditorController's drawingView, which must be a MagicBrushView. Alpha and intensity go straight
 * to the PhotoEditorView.
 */
package app.collage;

import android.widget.SeekBar;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import editor.EditorController;
import photo.sticker.Sticker;
import brush.MagicBrushView;

/**
 * One listener class serves several sliders. listenerType picks which editor value the progress
 * drives.
 */
public final class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int listenerType;
    public final EditImageActivity activity;

    public EditorSeekBarListener(EditImageActivity editImageActivity, int listenerType) {
        this.listenerType = listenerType;
        this.activity = editImageActivity;
    }

    /**
     * Runs on every progress change, including changes made in code, so setting a bar
     * programmatically also changes the editor.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.listenerType) {
            case 0: {
                EditorController editorController = this.activity.photoEditor;
                // Eraser size equals the raw progress, so progress 0 gives size 0.
                float size = progress;
                // The cast throws if drawingView is some other view type; a null drawingView
                // passes the cast.
                MagicBrushView brushView = (MagicBrushView) editorController.drawingView;
                // With no brush view the new size is dropped, not saved for later.
                if (brushView != null) {
                    brushView.setBrushEraserSize(size);
                }
                return;
            }
            case 1: {
                EditorController editorController = this.activity.photoEditor;
                // The offset of 10 keeps the brush size above zero: progress 0 gives 10, and
                // progress 40 gives 50.
                float size = progress + 10;
                MagicBrushView brushView = (MagicBrushView) editorController.drawingView;
                if (brushView != null) {
                    brushView.setBrushSize(size);
                }
                return;
            }
            case 2: {
                Sticker currentSticker = this.activity.photoEditorView.getCurrentSticker();
                // Nothing happens while no sticker is selected.
                if (currentSticker != null) {
                    // setAlpha receives the raw progress, unlike filter intensity, which is scaled
                    // by 100.
                    currentSticker.setAlpha(progress);
                    this.activity.photoEditorView.invalidate();
                }
                return;
            }
            case 3:
                // Progress is read as a percent, so 75 becomes intensity 0.75.
                this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
                return;
            // Type 3 and every higher type set filter intensity the same way.
            default:
                this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once when the finger lifts, after the last onProgressChanged, so the committed
        // eraser size is the final one.
        switch (this.listenerType) {
            case 0:
                // Only type 0 commits on release. The other types apply their value while
                // dragging.
                this.activity.photoEditor.commitBrushSize();
                return;
            default:
                return;
        }
    }
}
