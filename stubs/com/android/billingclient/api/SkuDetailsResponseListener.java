// Stand-in for Play Billing's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

import response.BillingResponse;

public interface SkuDetailsResponseListener {
    /**
     * Takes response.BillingResponse where Play Billing's listener takes its BillingResult.
     */
    void onSkuDetailsResponse(BillingResponse billingResult, List<SkuDetails> skuDetailsList);
}
