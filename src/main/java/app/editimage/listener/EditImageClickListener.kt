/*
 * Applies the edit that is in progress when clicked, and the activity's mode picks which edit.
 * Modes 1 and 5 run an ApplyOverlayTask over the activity's bitmap from the sticker or text
 * fragment. Mode 7 copies the adjust fragment's result into the activity and then resets it. Any
 * other mode does nothing.
 */
package app.editimage.listener

import android.graphics.Bitmap
import android.view.View
import app.editimage.ApplyOverlayTask
import com.mitarel.photomackup.ui.editimage.EditImageActivity

/**
 * event for EditImageActivity
 */
class EditImageClickListener(private val activity: EditImageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (activity.mode) {
            1 -> {
                val stickerFragment = activity.stickerFragment
                // Sticker mode always starts a fresh task, cancelling any earlier one first.
                if (stickerFragment.task != null) {
                    stickerFragment.task!!.cancel(true)
                }
                    // The last constructor argument differs by mode: 1 for stickers here and 0 for
                    // text below.
                    stickerFragment.task = ApplyOverlayTask(
                        stickerFragment,
                        stickerFragment.requireActivity() as EditImageActivity, 1
                    )
                    stickerFragment.task!!.execute(stickerFragment.activity.bitmap)
            }
            5 -> {
                val textFragment = activity.textFragment
                // Text mode always starts a fresh task, cancelling any earlier one first so it
                // is not left running.
                if (textFragment.task != null) {
                    textFragment.task!!.cancel(true)
                }
                textFragment.task = ApplyOverlayTask(
                    textFragment, textFragment.activity, 0
                )
                textFragment.task!!.execute(textFragment.activity.bitmap)
            }
            7 -> {
                val adjustFragment = activity.adjustFragment
                // When resultRef is null or its get() returns null, the copy is skipped, but
                // resetAdjust below still runs.
                adjustFragment.resultRef?.let { resultRef ->
                    if (resultRef.get() != null) {
                        // The result is copied only if smoothProgress or whiteProgress is nonzero;
                        // with both at 0 the activity keeps its bitmap.
                        if (adjustFragment.smoothProgress != 0 || adjustFragment.whiteProgress != 0){

                            adjustFragment.activity.setBitmap(resultRef.get() as Bitmap)
                        }

                    }
                }

                // Runs on every mode-7 click, whether or not a result was applied.
                adjustFragment.resetAdjust()
            }
        }
    }
}
