/*
 * Routes view clicks to one of several actions chosen by kind, casting owner and payload to the
 * types that branch expects. The branches toggle a folder popup, dismiss dialogs before deferred
 * work, show an ad on resume, handle a rating choice, save an edited image, and forward a
 * notice-bar click. Any kind above 4 is treated as a NoticeBar click.
 */
package app.ui.actions

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import app.photopicker.DeferredAction
import app.collage.SaveImageTask
import app.notice.NoticeBar
import app.photopicker.ActionTask
import app.rating.RatingDialog
import com.mitarel.photomackup.App
import com.mitarel.photomackup.R
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity
import com.mitarel.photomackup.ui.gallery.ImageDetail

class ActionClickListener(val owner: Any?, val kind: Int, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
        // The payload icon toggles with the popup. When opening, nothing happens if the host
        // activity is finishing, and preparePopup runs before show.
        0 -> {(owner as fragments.PhotoGridFragment).run{if (folderPopup.popupWindow.isShowing())
            {folderPopup.dismiss()
                (payload as ImageView).setImageResource(R.drawable.ic_folder)
            } else if (!hostActivity().isFinishing){
            preparePopup()
            (payload as ImageView).setImageResource(R.drawable.ic_close_menu_tst)
            folderPopup.show()
        }}
        }
        // The dialog is dismissed before the deferred action runs.
        1 -> {(owner as ImageDetail).run { (payload as androidx.appcompat.app.AlertDialog).dismiss(); runAction(DeferredAction(this, 5)) }}
        2 -> {(owner as Activity).run{
            (application as App).showAdWhenResumed(this, ActionTask(1, payload as Dialog,this,false))
        }}
        3 ->  {(owner as RatingDialog).run{(payload as Activity).run{
            // For example, a rating of 3.5 opens an email chooser, while 4.0 opens the store
            // listing.
            if (rating < 4f){
                val sendMail = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null))
                sendMail.putExtra(Intent.EXTRA_SUBJECT, "This is my subject text")
                startActivity(Intent.createChooser(sendMail,null))
            }else{
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
                    // commit() writes synchronously. isAppRated is set only when the store app
                    // launch did not throw.
                    editor.putBoolean("isAppRated", true).commit()
                } catch (anfe: ActivityNotFoundException) {
                    // If no app handles the market URI, the web listing opens instead, and the
                    // rated flag stays unset.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
            }
            (application as App).skipStartTracker.skipNext = true
        }}}
        4 -> {(owner as EditImageActivity).run {
            // The save task starts before the confirming dialog is dismissed.
            SaveImageTask(this).execute()
            (payload as AlertDialog).dismiss()
        }}
        else -> {(owner as NoticeBar).run{(payload as View.OnClickListener).onClick(v)
            // The wrapped listener gets the click first, then the bar dismisses itself with code
            // 1.
            this.dispatchDismiss(1)}
        }
    }}
}
