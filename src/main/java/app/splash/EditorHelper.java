package app.splash;

/**
 * Marks the editor that a SplashEditorFragment hands its result back to.
 */
public interface EditorHelper {
}
