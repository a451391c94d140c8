// Stands in for the coroutine exception-handler marker that handlers.UncaughtPreHandler implements.
package coroutines;

public interface ExceptionHandlerMarker {
}
