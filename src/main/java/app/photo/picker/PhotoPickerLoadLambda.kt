package app.photo.picker

import android.content.Intent
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class PhotoPickerLoadLambda(
    activity: PhotoPickerActivity,
    intent: Intent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    private val activity = activity
    private val intent = intent
    suspend operator fun invoke() {
        // ActivityStarter always runs on Main whatever the caller's dispatcher; invoke
        // returns only after it finishes.
        withContext(Dispatchers.Main) {
            ActivityStarter(activity, intent)()
        }
    }

    // The block a launch on the picker's scope runs
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion)
}
