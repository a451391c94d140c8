// Stands in for WorkManager's SystemAlarmDispatcher (obfuscated T0.h_2): b() queues a command intent.
package T0;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final List<Intent> intents = new ArrayList<>();

    public boolean b(int startId, Intent intent) {
        intent.putExtra("KEY_START_ID", startId);
        synchronized (intents) {
            intents.add(intent);
        }
        return true;
    }
}
