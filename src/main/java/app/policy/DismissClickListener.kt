/*
 * Implements the dialog click callback with an empty body, so a click routed through this listener
 * does nothing.
 */
package app.policy

import android.content.DialogInterface

/**
 * Placeholder for the positive button; PrivacyPolicyDialog.onStart replaces its click handling.
 */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
