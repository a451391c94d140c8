/*
 * Dialog fragment that only stores an untyped listener; it adds no behaviour to DialogFragment.
 */
package app.editing;

import androidx.fragment.app.DialogFragment;

/**
 * An editor tool shown as a dialog whose result replaces the editor's picture (ActionTask kind 4).
 */
public class EditingFragment extends DialogFragment {
    public Object listener;
}
