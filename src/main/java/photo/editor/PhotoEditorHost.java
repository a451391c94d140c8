package photo.editor;

/**
 * Marks the editor that opened a PhotoEditorFragment and takes its result.
 */
public interface PhotoEditorHost {
}
