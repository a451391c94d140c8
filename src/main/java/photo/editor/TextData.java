/*
 * Plain mutable holder. The defaults are empty text, colour -1 (all bits set, which is opaque
 * white as ARGB) and a size of 64 pixels.
 */
package photo.editor;

/**
 * What a text sticker shows: the text, its colour and its size in pixels. The text editor dialog
 * fills it and hands it back through TextEditorListener.
 */
public class TextData {
    public String text = "";
    public int textColor = -1;
    public float textSize = 64.0f;
}
