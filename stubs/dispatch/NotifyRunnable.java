// Stands in for WorkManager's merged notify lambda: kind 22 tells each
// listener of the list the tracker's current state.
package dispatch;

import java.util.List;

import androidx.work.impl.constraints.ConstraintListener;
import tracker.ConstraintTracker;

public final class NotifyRunnable implements Runnable {
    private final int kind;
    private final Object tracker;
    private final Object listeners;

    public NotifyRunnable(int kind, Object tracker, Object listeners, boolean unused) {
        this.kind = kind;
        this.tracker = tracker;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        // Every kind except 22 does nothing in this stub, and the boolean constructor argument is
        // ignored.
        if (kind != 22) {
            return;
        }
        Object state = ((ConstraintTracker) tracker).state;
        for (Object listener : (List) listeners) {
            ((ConstraintListener) listener).onConstraintChanged(state);
        }
    }
}
