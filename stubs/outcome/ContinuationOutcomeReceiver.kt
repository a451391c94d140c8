// Stands in for androidx.core's continuation-to-OutcomeReceiver adapter:
// resumes the continuation with the result or the error.
package outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Unlike androidx.core's adapter, which resumes only on the first callback and ignores later ones,
 * this resumes on every call.
 */
class ContinuationOutcomeReceiver<R>(private val continuation: CancellableContinuation<R>) :
    OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) {
        continuation.resume(result)
    }

    override fun onError(error: Exception) {
        continuation.resumeWithException(error)
    }
}
