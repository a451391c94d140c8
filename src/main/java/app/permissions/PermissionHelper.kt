/*
 * Checks the image and camera permissions and starts the system request when they are missing,
 * picking the permission set by API level. It also tests whether a path names an existing file.
 * Before any request dialog opens, the app's skipStartTracker.skipNext flag is set.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import app.policy.BaseAppActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.mitarel.photomackup.App
import java.io.File

object PermissionHelper {

    // Storage + camera, requested below Android 13
    @JvmField
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    // Scoped/media permissions for Android 13+
    @JvmField
    val mediaPermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.CAMERA
    )


    @JvmStatic
    fun checkAndRequestStorage(activity: Activity): Boolean {
        // Only element 0 of each array is checked, so CAMERA is requested but never checked. The
        // Boolean shows the grant state at call time; the user's answer comes back later under
        // request code 3.
        return if (Build.VERSION.SDK_INT >= 33) {
            val hasMediaImages = ContextCompat.checkSelfPermission(activity.applicationContext, mediaPermissions[0]) == 0
            if (!hasMediaImages) {
                (activity.application as App).skipStartTracker.skipNext = true
                ActivityCompat.requestPermissions(activity, mediaPermissions, 3)
            }
            hasMediaImages
        } else {
            val hasStorage = ContextCompat.checkSelfPermission(activity.applicationContext, storagePermissions[0]) == 0
            if (!hasStorage) {
                // Below API 33 the activity must be a BaseAppActivity, or this cast throws.
                // skipNext is set before the system dialog opens.
                val baseActivity = activity as BaseAppActivity
                (baseActivity.application as App).skipStartTracker.skipNext = true
                ActivityCompat.requestPermissions(activity, storagePermissions, 3)
            }
            hasStorage
        }
    }

    /**
     * Checks if a file exists given a path string.
     */
    @JvmStatic
    fun fileExists(path: String?): Boolean {
        // Null, empty or whitespace-only paths return false without touching the file system, and
        // any exception from File or exists() also gives false.
        if (path == null || path.trim { it <= ' ' }.isEmpty()) return false
        return try {
            val file = File(path)
            file.exists()
        } catch (e: Exception) {
            false
        }
    }

}
