// Stands in for the resolvable future itself, as app.compat.CompatUtils names it; type only.
package future;

/**
 * This class is empty here, while androidx's ResolvableFuture is a ListenableFuture with set and
 * setException.
 */
public class ResolvableFuture {
}
