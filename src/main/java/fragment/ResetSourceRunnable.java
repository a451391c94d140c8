/*
 * Takes the editor fragment from the task's target, reloads the current bitmap into the CGE image
 * handler, then restores the deform filter; each step is skipped when its object is null.
 */
package fragment;

import org.wysaid.nativePort.CGEImageHandler;

import app.collage.FilterProcessTask;
import photo.editor.PhotoEditorFragment;

/**
 * Runs on the filter view's thread after a body-editor result was baked: the baked picture
 * becomes the handler's source and the deform mesh starts again from the regular grid.
 */
public final class ResetSourceRunnable implements Runnable {
    public final FilterProcessTask task;
    public final int kind;

    public ResetSourceRunnable(FilterProcessTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PhotoEditorFragment editor = (PhotoEditorFragment) this.task.target;
        CGEImageHandler imageHandler = editor.glView.getImageHandler();
        if (imageHandler != null) {
            imageHandler.initWithBitmap(editor.editorView.getCurrentBitmap());
        }
        if (editor.deformFilter != null) {
            editor.deformFilter.restore();
        }
    }
}
