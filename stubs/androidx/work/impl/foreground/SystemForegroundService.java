// Stands in for WorkManager's SystemForegroundService (WorkManager is not a dependency) with its
// notification manager.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * onCreate only fetches the notification manager, while WorkManager's also sets up its foreground
 * dispatcher.
 */
public class SystemForegroundService extends Service {
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
