// Stands in for Material's BaseTransientBottomBar (Snackbar) internals:
// dispatchDismiss(event) tells the dismiss listeners why the bar went away.
package app.notice

/**
 * Notifies listeners at once, while Material first animates the bar away.
 */
class NoticeBar {
    val dismissListeners = mutableListOf<(Int) -> Unit>()

    fun dispatchDismiss(event: Int) {
        dismissListeners.toList().forEach { it(event) }
    }
}
