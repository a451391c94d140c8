// Stands in for lifecycle-process's ProcessLifecycleOwner internals: started and resumed counters,
// pause-sent and stop-sent flags, and its registry.
package androidx.lifecycle

class ProcessLifecycleOwnerState : LifecycleOwner {
    @JvmField var startedCounter = 0
    @JvmField var resumedCounter = 0
    @JvmField var pauseSent = true
    @JvmField var stopSent = true
    @JvmField val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry
}
