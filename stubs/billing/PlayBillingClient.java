// Stand-in for Play Billing's BillingClient implementation. Nothing can connect to a billing service
// here, so the client is never ready: queries return no products and no purchase can be made.
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.internal.ads.nn;

import java.util.ArrayList;

import response.BillingResponse;

/**
 * reportSuccess and reportFailure drop their events, and even a ready client answers
 * SERVICE_UNAVAILABLE instead of querying or launching a purchase.
 */
public final class PlayBillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public BillingServiceConnection serviceConnection;
    public final Context appContext;
    public final String libraryVersion = "stand-in";
    private final PurchaseUpdateListener purchaseListener;

    public PlayBillingClient(BillingOptions options, Context context, PurchaseUpdateListener purchaseListener) {
        this.appContext = context.getApplicationContext();
        this.purchaseListener = purchaseListener;
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    public void reportSuccess(Object event) {
    }

    public void reportFailure(Object event) {
    }

    public void querySkuDetails(nn params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(isReady() ? BillingResults.SERVICE_UNAVAILABLE : BillingResults.SERVICE_DISCONNECTED,
                new ArrayList<SkuDetails>());
    }

    public BillingResponse launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        BillingResponse result = isReady() ? BillingResults.SERVICE_UNAVAILABLE : BillingResults.SERVICE_DISCONNECTED;
        purchaseListener.onPurchasesUpdated(result, null);
        return result;
    }
}
