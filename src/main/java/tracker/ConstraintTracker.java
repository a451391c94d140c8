/*
 * Keeps one constraint's current state and its listeners, and pushes each real change of state to
 * them on WorkManager's background executor. One lock guards both the state and the listeners, and
 * subclasses supply startTracking, stopTracking and the initial state.
 */
package tracker;

import logging.Logger;

import androidx.work.impl.utils.SerialExecutor;

import androidx.work.impl.constraints.ConstraintListener;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import dispatch.NotifyRunnable;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final TaskExecutor taskExecutor;
    public Object state;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public final void removeListener(ConstraintListener listener) {
        synchronized (this.lock) {
            // Tracking stops only when a listener was really removed and the set is then empty, so
            // removing a listener that is not in the set changes nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (this.lock) {
            Object oldState = this.state;
            // Identity is checked first, then equals. An old null and a new null is a no-op, while
            // a null new value replacing a non-null one still counts as a change.
            if (oldState != newState) {
                if (oldState == null || !oldState.equals(newState)) {
                    this.state = newState;
                    // The set is copied under the lock, so the background notification works on a
                    // fixed snapshot in insertion order.
                    ArrayList<ConstraintListener> listenersList = new ArrayList<>(this.listeners);
                    ((SerialExecutor) ((WorkManagerTaskExecutor) this.taskExecutor).backgroundExecutor).execute(
                            new NotifyRunnable(22, this, listenersList, false));
                } else {
                    return;
                }
            }
        }
    }

    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
