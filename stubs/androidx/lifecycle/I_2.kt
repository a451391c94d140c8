// Stands in for lifecycle-process's ProcessLifecycleOwner internals (obfuscated androidx.lifecycle.I_2):
// started (b) and resumed (c) counters, pause-sent (d) and stop-sent (f) flags, registry h.
package androidx.lifecycle

class I_2 : LifecycleOwner {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = true
    @JvmField var f = true
    @JvmField val h = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = h
}
