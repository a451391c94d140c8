// Stands in for WorkManager's serial background executor.
package androidx.work.impl.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs on its own single thread, while WorkManager's serializes tasks over an executor it is
 * given.
 */
public final class SerialExecutor implements Executor {
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
