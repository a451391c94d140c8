/*
 * Shows dialog_rating and keeps the rating bar's latest value in rating, which starts at 0 and
 * changes only when the bar reports a change. The submit view's listener receives this dialog and
 * the activity.
 */
package app.rating

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import app.ui.actions.ActionClickListener
import com.mitarel.photomackup.R

/**
 * Asks for a star rating; submit sends it on through ActionClickListener kind 3.
 */
class RatingDialog(private val activity: Activity) : Dialog(activity) {
    var rating = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rating)
        findViewById<RatingBar>(R.id.rating_bar)!!.setOnRatingBarChangeListener { _, value, _ -> rating = value }
        findViewById<View>(R.id.rating_submit)!!.setOnClickListener(ActionClickListener(this, 3, activity))
    }
}
