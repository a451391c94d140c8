// Stands in for kotlinx's CancellableContinuationImpl: getResult()
// gives the result when it came first, else suspends and later resumes the delegate with it.
package cancellation;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Ignores resumeMode and never links to the parent job, so it cannot be cancelled; resumeWith
 * resumes the delegate inline instead of dispatching.
 */
public final class CancellableContinuationImpl implements Continuation<Object> {
    private static final Object PENDING = new Object();
    private final Continuation<Object> delegate;
    private Object state = PENDING;
    private boolean suspended;

    public CancellableContinuationImpl(int resumeMode, Continuation delegate) {
        this.delegate = delegate;
    }

    public void initCancellability() {
    }

    public Object getResult() {
        synchronized (this) {
            if (state == PENDING) {
                suspended = true;
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        ResultKt.throwOnFailure(state);
        return state;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (!suspended) {
                state = result;
                return;
            }
        }
        delegate.resumeWith(result);
    }
}
