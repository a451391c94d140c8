/*
 * Closes the subscription screen on click by starting MainActivity and then finishing
 * SubscriptionActivity, so going back doesn't return to it.
 */
package app.collage;

import android.content.Intent;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;
import com.mitarel.photomackup.ui.MainActivity;

public final class SubscriptionCloseListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionCloseListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.startActivity(new Intent(subscriptionActivity, MainActivity.class));
        subscriptionActivity.finish();
    }
}
