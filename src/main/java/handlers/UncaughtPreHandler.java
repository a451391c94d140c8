/*
 * Coroutine exception handler element that works only on Android API levels 26 and 27. There it
 * looks up Thread's getUncaughtExceptionPreHandler by reflection, caches the Method, and passes
 * each dispatched error, with the current thread, to the pre-handler that method returns. On other
 * API levels dispatchUncaught does nothing.
 */
package handlers;

import coroutines.ExceptionHandlerMarker;
import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtPreHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements ExceptionHandlerMarker {
    /**
     * Starts as this, meaning not yet looked up. After the first lookup it holds the Method or
     * null, so a failed lookup is never retried. Racing first calls may each look up and write the
     * same result.
     */
    private volatile Object _preHandler = this;

    public UncaughtPreHandler() {
        // Registered under CoroutineExceptionHandler.Key so context lookups for that key find this
        // element.
        super(CoroutineExceptionHandler.Key);
    }

    public void dispatchUncaught(CoroutineContext context, Throwable error) throws IllegalAccessException, InvocationTargetException {
        Method method;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {

            Object preHandlerObj = this._preHandler;

            if (preHandlerObj != this) {
                method = (Method) preHandlerObj;
            } else {
                // Looked up once; only a public static method is accepted, and the result is cached.
                try {
                    method =
                            Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler",
                                    null);
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers()))
                        method = null;
                } catch (Throwable throwable) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object preHandler = null;
            if (method != null)
                preHandler = method.invoke(null, null);

            Thread.UncaughtExceptionHandler exceptionHandler =
                    (preHandler instanceof Thread.UncaughtExceptionHandler)
                            ? (Thread.UncaughtExceptionHandler) preHandler
                            : null;

            // The handler receives the calling thread.
            if (exceptionHandler != null)
                exceptionHandler.uncaughtException(Thread.currentThread(), error);
        }
    }
}
