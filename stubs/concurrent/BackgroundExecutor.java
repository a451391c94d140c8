// Stands in for WorkManager's serial background executor (concurrent.BackgroundExecutor).
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor implements Executor {
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
