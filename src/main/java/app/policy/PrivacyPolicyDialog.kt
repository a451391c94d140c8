/*
 * Shows the privacy-policy prompt as a frameless dialog and locks the host activity's orientation
 * while it is open. onCreate sets the style and the lock, and onCreateDialog builds the
 * AlertDialog. Link clicks in the dialog go to DialogClickListener with action 1. onStart then
 * replaces the positive button's handler with action 0, and onDismiss hands orientation back to
 * the user.
 */
package app.policy

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mitarel.photomackup.R

class PrivacyPolicyDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val theme = this.requireActivity().applicationInfo.theme

        var style = theme
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.d("FragmentManager",
                "Setting style and theme for DialogFragment " + this + " to " + 2 + ", " + theme)
        }

        val frameStyle = DialogFragment.STYLE_NO_FRAME
        // An application theme of 0 means no theme resource is declared, so Theme_Panel is used in
        // its place.
        if (theme == 0) {
            style = android.R.style.Theme_Panel
        }

        this.setStyle(frameStyle, style)

        // Locks the activity to its current orientation, so rotating the device does not recreate
        // it while the dialog is showing.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onStart() {
        super.onStart()
        (this.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)?.run {
            this.setOnClickListener(DialogClickListener(this@PrivacyPolicyDialog, 0))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.requireContext()).apply {
            this.setIcon(R.mipmap.ic_launcher).setTitle(this@PrivacyPolicyDialog.resources.getString(R.string.privacy_policy_title))
        }

        builder.setPositiveButton(requireActivity().resources.getString(R.string.privacy_policy_ok),
            DismissClickListener())

        val inflater = requireActivity().layoutInflater

        val view: View = inflater.inflate(R.layout.dialog_privacy_policy, null)
        (view.findViewById<View>(R.id.tv_privacy_link) as TextView).setOnClickListener(DialogClickListener(this, 1))

        builder.setView(view)

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the orientation lock from onCreate; requireActivity throws if the fragment is no
        // longer attached.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}
