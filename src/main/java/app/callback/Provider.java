/*
 * Lets a step be handed around and run later by calling get.
 */
package app.callback;

/**
 * A deferred step that produces its result when called.
 */
public interface Provider {
    Object get();
}
