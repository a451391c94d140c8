/*
 * Takes the plan details returned by the billing library and stores each one on
 * SubscriptionActivity by matching its product id against week, month or year.
 */
package handlers;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;

import java.util.List;

import response.BillingResponse;

/**
 * Files each returned plan under its period on the subscription screen.
 */
public final class SkuResponseHandler implements SkuDetailsResponseListener {
    public final SubscriptionActivity activity;
    public final int kind;

    public SkuResponseHandler(SubscriptionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSkuDetailsResponse(BillingResponse billingResult, List<SkuDetails> skuDetailsList) {
        // A non-zero response code means the query failed. Nothing is stored, and any plans stored
        // earlier stay in place.
        if (billingResult.responseCode != 0 || skuDetailsList == null) {
            return;
        }
        // The checks run in the order week, month, year, so an id containing both "week" and
        // "year" is filed as weekly. Ids that match none are ignored, and a later match for the
        // same period overwrites an earlier one.
        for (SkuDetails details : skuDetailsList) {
            String sku = details.getSku();
            if (sku.contains("week")) {
                activity.weeklySku = details;
            } else if (sku.contains("month")) {
                activity.monthlySku = details;
            } else if (sku.contains("year")) {
                activity.yearlySku = details;
            }
        }
    }
}
