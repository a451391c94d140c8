// Stands in for an unidentified library popup shown at its anchor, and
// its layout listener (AnchorLayoutListener) that dismisses it once the anchor leaves the window.
package app.tooltip

import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow

class AnchoredPopup(val anchorRoot: View, var anchorView: View?) : PopupWindow()

class AnchorLayoutListener(private val popup: AnchoredPopup) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (popup.isShowing && popup.anchorView?.windowToken == null) {
            popup.dismiss()
        }
    }
}
