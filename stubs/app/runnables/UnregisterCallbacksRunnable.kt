// Stands in for the androidx.core ActivityRecreator lambda that ends an activity recreation: kind 2
// unregisters the recreation callbacks from the application.
package app.runnables

import android.app.Application

class UnregisterCallbacksRunnable(private val target: Any, private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        if (kind == 2) {
            (target as Application).unregisterActivityLifecycleCallbacks(payload as Application.ActivityLifecycleCallbacks)
        }
    }
}
