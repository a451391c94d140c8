// Stands in for an unidentified merged lambda: kind 10 runs the runner's task.
package app.work

import app.sync.SyncTaskRunner

class GuardedWork(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) {
            (target as SyncTaskRunner).task.run()
        }
    }
}
