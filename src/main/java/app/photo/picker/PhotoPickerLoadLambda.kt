package app.photo.picker

import android.content.Intent
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoPickerLoadLambda(
    activityReference: PhotoPickerActivity,
    eventIntent: Intent,
) {
    private val actor = activityReference
    private val model = eventIntent
    suspend operator fun invoke() {
        // PhotoPickerCoroutine always runs on Main whatever the caller's dispatcher; invoke
        // returns only after it finishes.
        withContext(Dispatchers.Main) {
            PhotoPickerCoroutine(actor, model)()
        }
    }
}
