// Stands in for WorkManager's WorkManagerTaskExecutor (bindings.FinalActivityBinding): holds the background executor.
package bindings;

import concurrent.BackgroundExecutor;

import scheduling.TaskExecutor;

public class FinalActivityBinding implements TaskExecutor {
    public final Object backgroundExecutor = new BackgroundExecutor();
}
