// Stands in for WorkManager's SystemAlarmDispatcher: add() queues a command intent.
package androidx.work.impl.background.systemalarm;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * add always queues and returns true, while WorkManager's rejects some intents and starts
 * processing the queue.
 */
public final class SystemAlarmDispatcher {
    public final List<Intent> intents = new ArrayList<>();

    public boolean add(int startId, Intent intent) {
        intent.putExtra("KEY_START_ID", startId);
        synchronized (intents) {
            intents.add(intent);
        }
        return true;
    }
}
