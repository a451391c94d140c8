/*
 * Starts the billing flow for the selected plan when the continue button is tapped.
 */
package app.collage;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;

/**
 * Starts the purchase of the selected plan; without a loaded plan there is nothing to buy.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public ContinueClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedSku != null) {
            // The null check is the only guard, so each tap with a plan selected launches a new
            // billing flow.
            activity.billingClient.launchBillingFlow(activity, activity.selectedSku);
        }
    }
}
