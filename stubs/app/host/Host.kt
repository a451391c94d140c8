// Stands in for androidx.activity internals (app.host.PendingRunnableHolder, the fully-drawn
// executor's pending runnable; app.host.HostDispatcher, an unidentified host whose action dispatch() runs).
package app.host

class PendingRunnableHolder {
    var pendingRunnable: Runnable? = null
}

class HostDispatcher(private val action: Runnable) {
    companion object {
        @JvmStatic
        fun dispatch(host: HostDispatcher) {
            host.action.run()
        }
    }
}
