/*
 * Every method has an empty or forwarding default, so an implementer overrides only what it needs.
 * Overriding onTextDone bypasses addTextSticker.
 */
package photo.editor;

/**
 * Receives the text of the editor dialog. addTextSticker and onTextDone are the one callback under
 * two names: an implementer overrides either, and the dialog calls onTextDone.
 */
public interface TextEditorListener {
    default void addTextSticker(TextData textData) {
    }

    default void onTextDone(TextData textData) {
        addTextSticker(textData);
    }

    default void onDismissed() {
    }
}
