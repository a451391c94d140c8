// Stands in for WorkManager's merged broadcast receiver: kind 2 hands
// each broadcast to its BroadcastReceiverConstraintTracker.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tracker.BroadcastReceiverConstraintTracker;

public final class TrackerReceiver extends BroadcastReceiver {
    private final int kind;
    private final Object target;

    public TrackerReceiver(int kind, Object target, boolean unused) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2 && intent != null) {
            ((BroadcastReceiverConstraintTracker) target).handleIntent(intent);
        }
    }
}
