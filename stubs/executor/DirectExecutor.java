// Stands in for kotlinx-coroutines-play-services' direct executor: runs each task on the calling thread.
package executor;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
