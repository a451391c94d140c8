// Stand-in for Play Billing's SkuDetails: the product id of one purchasable plan.
package com.android.billingclient.api;

/**
 * Takes the id itself, while Play Billing's parses it from a JSON string.
 */
public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
