// Stands in for androidx.core's ActivityRecreator internals (app.tasks.RecreateHelper, RecreateCallbacks):
// the reflective handles of the API 26/27 relaunch path and the callbacks that watch the relaunch.
package app.tasks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Both field lookups throw when a field is missing, where androidx.core's ActivityRecreator yields
 * null; its callbacks also track start and destroy to queue the stop on pause, which
 * RecreateCallbacks never does.
 */
object RecreateHelper {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    @JvmField val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    @JvmField val stopMethod: Method? = activityThreadMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.java, String::class.java)
    @JvmField val legacyStopMethod: Method? = activityThreadMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.java)
    @JvmField val relaunchMethod: Method? = activityThreadMethod(
        "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
        Int::class.java, Boolean::class.java, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.java, Boolean::class.java
    )

    private fun activityThreadMethod(name: String, vararg types: Class<*>): Method? = try {
        Class.forName("android.app.ActivityThread").getDeclaredMethod(name, *types).apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}

class RecreateCallbacks(@JvmField var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    @JvmField var currentlyRecreatingToken: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
        }
    }
}
