// Stands in for the merged lambda (obfuscated Py) that ends an activity recreation: kind 2
// unregisters the recreation callbacks from the application.
package com.google.android.gms.internal.ads

import android.app.Application

class Py(private val target: Any, private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        if (kind == 2) {
            (target as Application).unregisterActivityLifecycleCallbacks(payload as Application.ActivityLifecycleCallbacks)
        }
    }
}
