/*
 * Wraps one startActivity call so it can be passed around and run later as starter(), on the
 * picker activity it holds.
 */
package app.photo.picker

import android.content.Intent
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity

/**
 * Starts the screen the intent names from the picker.
 */
class ActivityStarter(
    private val activity: PhotoPickerActivity,
    private val intent: Intent,
) {
    operator fun invoke() {
        activity.startActivity(intent)
    }
}
