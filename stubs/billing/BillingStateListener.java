// Stand-in for Play Billing's BillingClientStateListener.
package billing;

import response.BillingResponse;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResponse billingResult);

    void onBillingServiceDisconnected();
}
