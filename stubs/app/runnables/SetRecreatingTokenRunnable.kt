// Stands in for androidx.core's ActivityRecreator lambda: kind 2 marks
// the token of the activity being recreated on its callbacks.
package app.runnables

import app.tasks.RecreateCallbacks

class SetRecreatingTokenRunnable(private val target: Any, private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        if (kind == 2) {
            (target as RecreateCallbacks).currentlyRecreatingToken = payload
        }
    }
}
