/*
 * Static helpers for Android code: argument checks, time-unit conversion, logging, array capacity
 * growth, child view lookup, drawable loading with fallbacks, instant-app detection, edge-effect
 * pulls across SDK levels, view tags, and running a callable under a relaxed StrictMode policy.
 * Shared state lives in the static fields: logEnabled gates debug output, resourcesCompatEnabled
 * is switched off by loadDrawable after a NoClassDefFoundError, and appContext with instantApp
 * cache isInstantApp's answer. The abstract methods take a ResolvableFuture or Waiter with
 * expected and update values and are left to subclasses.
 */
package app.compat;

import resources.ResourcesCompat;

import androidx.core.widget.EdgeEffectCompat;

import kotlin.jvm.internal.Intrinsics;

import future.Listener;
import future.ResolvableFuture;
import future.Waiter;

import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import androidx.core.content.ContextCompat;

import androidx.core.os.BuildCompat;

import executor.DirectExecutor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.tasks.Task;

import androidx.activity.OnBackPressedDispatcherOwner;

import duration.TimeUnitHolder;

import cancellation.CancellableContinuationImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import listener.AwaitCompletionListener;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.coroutines.Continuation;

import logging.Logger;

public abstract class CompatUtils {
    /**
     * The application context that the cached instantApp value belongs to; read and written only
     * inside the synchronized isInstantApp.
     */
    public static Context appContext;
    /**
     * Cached instant-app answer; null means it is not computed yet, which makes isInstantApp
     * compute it.
     */
    public static Boolean instantApp;
    /**
     * Gates logDebug only; logError and direct logPrintln calls always log.
     */
    public static volatile boolean logEnabled;
    /**
     * Starts true and is only ever set to false here, so once the themed path fails with
     * NoClassDefFoundError it stays off for the process.
     */
    public static volatile boolean resourcesCompatEnabled = true;

    /** Returns the task's result, suspending on the continuation while the task is still running. */
    public static final Object awaitTask(Task task, Continuation continuation) {
        try {
            if (!task.isComplete()) {
                // The intercepted continuation resumes through the caller's dispatcher;
                // initCancellability is called before the listener is registered.
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
                cancellableContinuation.initCancellability();
                // DirectExecutor runs the completion listener on whichever thread completes the
                // task, with no extra hop.
                task.addOnCompleteListener(DirectExecutor.INSTANCE, new AwaitCompletionListener(cancellableContinuation, 25));
                // Yields the coroutine suspension marker while the task is pending, so the caller
                // suspends until the listener resumes it.
                Object result = cancellableContinuation.getResult();
                return result;
            } else {
                // The exception check comes before the cancel check, so a task that failed reports
                // its own exception, and only a cancelled task without one gets a
                // CancellationException.
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                } else if (!task.isCanceled()) {
                    return task.getResult();
                } else {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, including the task's own exception thrown above, is rethrown
            // unchanged and is not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The message comes first and the condition second, the reverse of the usual order.
     */
    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Zero passes; only negative values throw, with no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object object, String errorMessage) {
        if (object == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Delegates to the target holder's unit, handing it the source unit, so value is read in
     * sourceUnit and returned in targetUnit.
     */
    public static final long convertTime(long value, TimeUnitHolder sourceUnit, TimeUnitHolder targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.unit.convert(value, sourceUnit.unit);
    }

    /**
     * EdgeEffect.getDistance exists only from API 31; older devices report 0, as if nothing were
     * stretched.
     */
    public static float getEdgeDistance(EdgeEffect edge) {
        return Build.VERSION.SDK_INT >= 31 ? edge.getDistance() : 0.0F;
    }

    public abstract boolean canMergeNodes(ResolvableFuture node, Listener expect, Listener update);

    public abstract boolean compareNodes(ResolvableFuture node, Waiter expect, Waiter update);

    public abstract boolean matchItems(ResolvableFuture node, Object expect, Object update);

    public abstract void setOwnerThread(Waiter node, Thread thread);

    public abstract void swapNodes(Waiter node, Waiter next);

    /**
     * Level 3 is Log.DEBUG; args are only formatted when logging is enabled.
     */
    public static void logDebug(String message, Object... args) {
        if (logEnabled) {
            logPrintln(3, null, message, args);
        }
    }

    /**
     * Level 6 is Log.ERROR; with no message, logPrintln uses the throwable's own message.
     */
    public static void logError(Throwable throwable) {
        logPrintln(6, throwable, null);
    }

    /**
     * String.format runs only when args is non-empty, so a message containing % with no args is
     * printed as is. With a throwable, the output is the message, a newline and the stack trace.
     * Every line goes out under the tag "d".
     */
    public static void logPrintln(int level, Throwable throwable, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }

        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }

            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }

        Log.println(level, "d", message);
    }

    /**
     * Grows by about 1.5x plus one, or up to the next power of two covering minCapacity if that is
     * larger. Example: old 10 gives 16; with min 20 that is too small, so highestOneBit(19) = 16,
     * shifted to 32. A negative min means the caller's size sum overflowed.
     */
    public static int growCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        } else {
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }

            // Either formula can overflow int for large inputs, so a negative result is clamped to
            // Integer.MAX_VALUE.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }

            return newCapacity;
        }
    }

    /**
     * Searches only the children, in index order, each through its own findViewById; the given
     * view itself is never matched, and a non-ViewGroup always yields null.
     */
    public static View findViewByIdRecursive(int id, View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup viewGroup = (ViewGroup)view;
            int childCount = viewGroup.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = viewGroup.getChildAt(i);
                child = child.findViewById(id);
                if (child != null) {
                    return child;
                }
            }

            return null;
        }
    }

    /**
     * A ColorDrawable becomes a single-colour list; ColorStateListDrawable is recognised only on
     * API 29+; anything else yields null.
     */
    public static ColorStateList getColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
        } else {
            return Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable ? ((ColorStateListDrawable) drawable).getColorStateList() : null;
        }
    }

    /**
     * Tries the themed AppCompat path first while it is enabled. An IllegalStateException is
     * rethrown when both contexts share a package; otherwise it falls back to ContextCompat
     * without a theme. NotFoundException and NoClassDefFoundError fall through to ResourcesCompat,
     * which uses drawableContext's theme when theme is null.
     */
    public static Drawable loadDrawable(Context context, Context drawableContext, int resId, Resources.Theme theme) {
        try {
            if (resourcesCompatEnabled) {
                return loadDrawableWithTheme(drawableContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Turns the themed path off for every later call, then falls through to ResourcesCompat.
            resourcesCompatEnabled = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(drawableContext.getPackageName())) {
                throw e;
            }

            return ContextCompat.getDrawable(drawableContext, resId);
        } catch (Resources.NotFoundException e) {
        }

        Resources.Theme drawableTheme = theme == null ? drawableContext.getTheme() : theme;
        Resources resources = drawableContext.getResources();
        ThreadLocal tempValue = ResourcesCompat.tempValue;
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, resId, drawableTheme);
    }

    /**
     * With a theme, the context is wrapped in a ContextThemeWrapper carrying that theme and its
     * resources' configuration, so AppCompatResources resolves theme attributes against it; with
     * null, the context is used as is.
     */
    public static Drawable loadDrawableWithTheme(Context context, int resId, Resources.Theme theme) {
        Context theContext = context;
        if (theme != null) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
            wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            theContext = wrapper;
        }

        return androidx.appcompat.content.res.AppCompatResources.getDrawable(theContext, resId);
    }

    /**
     * Recomputes only when nothing is cached or the application context has changed. API 26+ asks
     * PackageManager; older versions treat the presence of the instant-apps runtime class as the
     * answer. The synchronized keyword keeps the two static fields consistent.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext == null || instantApp == null || cachedContext != applicationContext) {
            // Cleared first, so if the lookup throws, the cache stays empty and the next call
            // retries.
            instantApp = null;
            if (BuildCompat.isAtLeastO()) {
                instantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantApp = true;
                } catch (ClassNotFoundException e) {
                    instantApp = false;
                }
            }

            appContext = applicationContext;
        }

        return instantApp;
    }

    /**
     * On API 31+ the returned value is what onPullDistance actually consumed; on older versions
     * the whole delta is reported as consumed.
     */
    public static float onPull(EdgeEffect edge, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edge.onPullDistance(deltaDistance, displacement);
        } else {
            EdgeEffectCompat.onPull(edge, deltaDistance, displacement);
            return deltaDistance;
        }
    }

    /**
     * Stores the owner as a tag on the view under a fixed id key; lifecycleOwner itself is not
     * null-checked, so null clears the tag.
     */
    public static final void setLifecycleTag(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131362819, lifecycleOwner);
    }

    /**
     * Stores the owner under its own fixed tag key, separate from the lifecycle tag.
     */
    public static final void setOnBackPressedOwner(View view, OnBackPressedDispatcherOwner onBackPressedDispatcherOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        view.setTag(2131362818, onBackPressedDispatcherOwner);
    }

    /**
     * Adds disk-read and disk-write permission on top of the current thread policy for this call
     * only. Any throwable, including one from the callable, is logged and passed to yc with this
     * method's name, and then null comes back, so null is also what a failure looks like.
     */
    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();

            try {
                StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder(oldThreadPolicy)).permitDiskReads().permitDiskWrites().build());
                Object result = callable.call();
                return result;
            } finally {
                // Runs in finally, so the old policy is restored even when the callable throws.
                StrictMode.setThreadPolicy(oldThreadPolicy);
            }
        } catch (Throwable e) {
            Logger.error("Unexpected exception.", e);
            yc.b(context).a("StrictModeUtil.runWithLaxStrictMode", e);
            return null;
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked; the RuntimeException return type lets callers
        // write it as throw sneakyThrow(t).
        throw (T) thrown;
    }
}
