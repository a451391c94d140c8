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
import k0.n_2

class PrivacyPolicyDialog : n_2() {
    /**
     * Orientation is locked to the current one while the dialog is up; onDismiss hands it back to
     * SCREEN_ORIENTATION_USER.
     */
    override fun C(savedInstanceState: Bundle?) {
        super.C(savedInstanceState)

        val theme = this.R().applicationInfo.theme

        var style = theme
        // The logged 2 is the value of STYLE_NO_FRAME, which is set just below.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.d("FragmentManager",
                "Setting style and theme for DialogFragment " + this + " to " + 2 + ", " + theme)
        }

        this.b0 = android.app.DialogFragment.STYLE_NO_FRAME
        // An applicationInfo theme of 0 means no theme is declared, so Theme_Panel is used
        // instead.
        if (theme == 0) {
            style = android.R.style.Theme_Panel
        }

        this.c0_2 = style

        if (this.s().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.R().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            this.R().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun M() {
        super.M()
        (this.i0 as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)?.run {
            this.setOnClickListener(DialogClickListener(this@PrivacyPolicyDialog, 0))
        }
    }

    override fun Z(): Dialog {
        val builder = AlertDialog.Builder(this.n()).apply {
            this.setIcon(2131755008).setTitle(this@PrivacyPolicyDialog.s().getString(2131951702))
        }

        builder.setPositiveButton(R().resources.getString(2131951961),
            DismissClickListener())

        val inflater = R().layoutInflater

        val view: View = inflater.inflate(2131558504, null)
        (view.findViewById<View>(2131362374) as TextView).setOnClickListener(DialogClickListener(this, 1))

        builder.setView(view)

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        R().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}
