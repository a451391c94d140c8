/*
 * Immutable holder for a single object reference, typed as Object.
 */
package app.task;

/**
 * Carries the fragment whose result an ActionTask hands to the editor.
 */
public final class FragmentCallback {
    public final Object fragment;

    public FragmentCallback(Object fragment) {
        this.fragment = fragment;
    }
}
