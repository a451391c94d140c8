// Stands in for an unidentified library lock: runs work while holding it.
package app.guard

class SyncGuard {
    fun runCritical(work: Runnable) {
        synchronized(this) { work.run() }
    }
}
