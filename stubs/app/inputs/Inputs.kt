// Stands in for Material's end-icon delegates (app.inputs.IconAnimator, clear-text icon animation;
// app.inputs.DropdownIcon, dropdown-menu icon state).
package app.inputs

import android.widget.AutoCompleteTextView

/**
 * animateIcon only records the state, while Material's runs the show or hide animations.
 */
class IconAnimator {
    var iconShown = false
        private set

    fun animateIcon(show: Boolean) {
        iconShown = show
    }
}

class DropdownIcon(val autoCompleteView: AutoCompleteTextView) {
    var popupShown = false
    var endIconChecked = false
        private set

    fun setPopupState(checked: Boolean) {
        endIconChecked = checked
    }
}
