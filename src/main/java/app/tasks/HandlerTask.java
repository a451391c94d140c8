/*
 * Runnable that, when run, applies a stored int to a target object chosen by kind. Only kind 4
 * does anything: it casts the target to TextEditorDialog and passes the value as the keyboard
 * height.
 */
package app.tasks;

import photo.editor.TextEditorDialog;

/**
 * Posted on the main thread to hand a value to a target. Kind 4 gives the text dialog the space
 * it keeps free below itself for the soft keyboard.
 */
public final class HandlerTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public HandlerTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any other kind returns without touching the target; a kind 4 target that is not a
        // TextEditorDialog throws ClassCastException.
        switch (kind) {
            case 4:
                ((TextEditorDialog) target).setKeyboardHeight(value);
                return;
            default:
                return;
        }
    }
}
