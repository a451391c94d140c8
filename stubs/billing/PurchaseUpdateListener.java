// Stand-in for Play Billing's PurchasesUpdatedListener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import response.BillingResponse;

public interface PurchaseUpdateListener {
    /**
     * Takes response.BillingResponse where Play Billing's listener takes its BillingResult.
     */
    void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases);
}
