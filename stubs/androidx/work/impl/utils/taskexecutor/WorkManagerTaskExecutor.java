// Stands in for WorkManager's WorkManagerTaskExecutor: holds the background executor.
package androidx.work.impl.utils.taskexecutor;

import androidx.work.impl.utils.SerialExecutor;

/**
 * Takes no executor, unlike WorkManager's, which wraps a given one.
 */
public class WorkManagerTaskExecutor implements TaskExecutor {
    public final Object backgroundExecutor = new SerialExecutor();
}
