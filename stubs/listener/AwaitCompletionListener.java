// Stands in for kotlinx-coroutines-play-services' await completion listener:
// resumes the continuation with the task's result, error or cancellation.
package listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class AwaitCompletionListener implements OnCompleteListener {
    private final Object continuation;

    /**
     * kind is ignored.
     */
    public AwaitCompletionListener(Object continuation, int kind) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        Object result;
        if (exception != null) {
            result = ResultKt.createFailure(exception);
        } else if (task.isCanceled()) {
            result = ResultKt.createFailure(new CancellationException("Task " + task + " was cancelled normally."));
        } else {
            result = task.getResult();
        }
        ((Continuation) continuation).resumeWith(result);
    }
}
