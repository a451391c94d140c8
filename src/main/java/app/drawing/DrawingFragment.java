/*
 * Dialog fragment that only holds an untyped editor listener and a view reference; it adds no
 * behaviour of its own.
 */
package app.drawing;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * An editor tool shown as a dialog that draws over the picture in drawingView; its result replaces
 * the editor's picture and refreshes the editor (ActionTask kind 3).
 */
public class DrawingFragment extends DialogFragment {
    public Object editorListener;
    public View drawingView;
}
