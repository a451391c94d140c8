/*
 * Tracks a constraint by listening for system broadcasts. Subclasses supply the IntentFilter and
 * turn each matching Intent into state through handleIntent, while this class registers its single
 * receiver on start and unregisters it on stop.
 */
package tracker;

import logging.Logger;

import receivers.TrackerReceiver;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");

    public final TrackerReceiver receiver;

    public BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.receiver = new TrackerReceiver(2, this, false);
    }

    public abstract IntentFilter getIntentFilter();

    @Override
    public final void startTracking() {
        Logger.get().debug(TAG, getClass().getSimpleName().concat(": registering receiver"), new Throwable[0]);
        // The receiver is registered on the application context, so each startTracking needs a
        // matching stopTracking, and unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        this.appContext.registerReceiver(this.receiver, getIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger.get().debug(TAG, getClass().getSimpleName().concat(": unregistering receiver"), new Throwable[0]);
        this.appContext.unregisterReceiver(this.receiver);
    }

    public abstract void handleIntent(Intent intent);
}
