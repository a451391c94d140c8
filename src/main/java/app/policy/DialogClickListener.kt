package app.policy

import android.content.Intent
import android.net.Uri
import android.view.View
import com.mitarel.photomackup.App

/**
 * Action 0 dismisses the dialog, any other action opens the privacy policy page.
 */
class DialogClickListener(
    private val privacyPolicy: PrivacyPolicyDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // dialog is asserted non-null, so a click before the dialog exists throws.
            0 -> privacyPolicy.dialog!!.dismiss()
            else -> privacyPolicy.apply {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://studio.example/2022/03/privacy-policy.html")

                val host = this.host
                // Without a host there is nothing to start the viewer from, so this fails rather
                // than silently doing nothing.
                if (host == null) {
                    throw IllegalStateException("Fragment " + this + " not attached to Activity")
                } else {
                    // skipNext on the App's skipStartTracker is set after the page is launched.
                    startActivity(intent)
                    (requireActivity().application as App).skipStartTracker.skipNext = true
                }
            }
        }
    }
}
