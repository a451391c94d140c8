/*
 * Subscription screen: onCreate sets the layout and creates a PlayBillingClient with this activity
 * as its purchase and state listener. It then connects to the Play Store billing service inline.
 * Each outcome of that attempt, except a successful bind, is reported to the client and passed
 * straight to onBillingSetupFinished. A response code of 0 there starts two product-detail queries
 * whose results return through SkuResponseHandler. Option A, option B, continue and close buttons
 * are wired to their own listener classes, and purchase updates and disconnects are only logged.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import billing.BillingEvents;
import billing.BillingOptions;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BillingStateListener;
import billing.PlayBillingClient;
import billing.PurchaseUpdateListener;

import app.collage.ContinueClickListener;
import app.collage.OptionAClickListener;
import app.collage.OptionBClickListener;
import app.collage.SubscriptionCloseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.mitarel.photomackup.R;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.play_billing.o_2;

import handlers.SkuResponseHandler;

import response.BillingResponse;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity implements PurchaseUpdateListener, BillingStateListener {

    /**
     * Evaluates to "SubscriptionActivity:SUBS".
     */
    public static final String LOG_TAG = "SubscriptionActivity".concat(":SUBS");

    @Nullable
    public SkuDetails weeklySku;
    @Nullable
    public SkuDetails monthlySku;
    @Nullable
    public SkuDetails yearlySku;
    @Nullable
    public SkuDetails selectedSku;

    public LinearLayout optionALayout;
    public LinearLayout optionBLayout;

    public PlayBillingClient billingClient;

    public final void onBillingSetupFinished(BillingResponse billingResult) {
        // Any other response code returns without querying products, so the SkuDetails fields get
        // no data from this path.
        if (billingResult.responseCode == 0) {
            Log.d(LOG_TAG, "getProducts");
            // The six IDs list three plan periods (week, month, year), each under two different
            // IDs, and all of them are sent in one query.
            List<String> skuList = new ArrayList<>();
            skuList.add("1week");
            skuList.add("one_week_subscription");
            skuList.add("1month");
            skuList.add("one_month_subscription");
            skuList.add("1year");
            skuList.add("one_year_subscription");
            nn params = new nn(16, false);
            params.c = "subs";
            // The ID list is copied into a new ArrayList before it is handed over.
            params.d = new ArrayList<String>(skuList);
            billingClient.querySkuDetails(params, new SkuResponseHandler(this, 16));

            Log.d(LOG_TAG, "getProducts");
            // A second query with two more IDs goes out right after the first, each with its own
            // SkuResponseHandler.
            List<String> purchasesList = new ArrayList<>();
            purchasesList.add("buy_basic");
            purchasesList.add("buy_premium");
            nn purchases = new nn(16, false);
            purchases.c = "subs";
            purchases.d = new ArrayList<String>(purchasesList);
            // Results of both queries come back to this activity through SkuResponseHandler.
            billingClient.querySkuDetails(purchases, new SkuResponseHandler(this, 16));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide-in and slide-out animation for this screen's entrance.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        setContentView(R.layout.activity_subscription);

        getSupportActionBar().hide();

        BillingOptions billingOptions = new BillingOptions();
        // This activity is passed as both listeners, which it can be because it implements
        // PurchaseUpdateListener and BillingStateListener.
        billingClient = new PlayBillingClient(billingOptions, this, this);

        optionALayout = (LinearLayout) findViewById(R.id.optionAButton);
        optionBLayout = (LinearLayout) findViewById(R.id.optionBButton);

        findViewById(R.id.closeButton).setOnClickListener(new SubscriptionCloseListener(this));

        // Connect to the Play billing service and report the setup result to this activity.
        PlayBillingClient client = billingClient;
        // The labeled block lets a successful bind leave with break, skipping the failure
        // reporting at its end; on that path onBillingSetupFinished is not called here, and the
        // setup result depends on the BillingServiceConnection built with this activity.
        connect: {
            // An already-ready client skips binding, reports success and goes straight on to the
            // product queries with the OK result.
            if (client.isReady()) {
                o_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.reportSuccess(BillingEvents.success(6));
                onBillingSetupFinished(BillingResults.OK);
            } else {
                int failureCode = 1;
                // State 1 is the state this code sets before binding, so a second attempt during a
                // pending bind lands here instead of binding twice.
                if (client.connectionState == 1) {
                    o_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    BillingResponse connecting = BillingResults.CLIENT_CONNECTING;
                    client.reportFailure(BillingEvents.failure(37, 6, connecting));
                    onBillingSetupFinished(connecting);
                } else if (client.connectionState == 3) {
                    o_2.e("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    BillingResponse closed = BillingResults.CLIENT_CLOSED;
                    client.reportFailure(BillingEvents.failure(38, 6, closed));
                    onBillingSetupFinished(closed);
                } else {
                    // The state is set to connecting before binding starts; the failure path below
                    // resets it to 0.
                    client.connectionState = 1;
                    o_2.d("BillingClient", "Starting in-app billing setup.");
                    client.serviceConnection = new BillingServiceConnection(client, this);
                    // The action and package name address the Play Store's billing service;
                    // queryIntentServices resolves it, and only the first match is used.
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = client.appContext.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            // Only a service from the Play Store package with a non-null class
                            // name is accepted for binding.
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                // The client's library version is sent along with the bind
                                // request.
                                bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if
                                // it is not running.
                                if (client.appContext.bindService(bindIntent, client.serviceConnection, 1)) {
                                    o_2.d("BillingClient", "Service was bonded successfully.");
                                    break connect;
                                }
                                o_2.e("BillingClient", "Connection to Billing service is blocked.");
                                // Each failure code records which step failed, as the log lines
                                // show, and goes into reportFailure below; if serviceInfo is null,
                                // the code stays at 1.
                                failureCode = 39;
                            } else {
                                o_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                failureCode = 40;
                            }
                        }
                    } else {
                        failureCode = 41;
                    }
                    // Resetting to 0 sends a later connect attempt down the binding branch again,
                    // since only states 1 and 3 are refused.
                    client.connectionState = 0;
                    o_2.d("BillingClient", "Billing service unavailable on device.");
                    BillingResponse unavailable = BillingResults.SERVICE_UNAVAILABLE;
                    client.reportFailure(BillingEvents.failure(failureCode, 6, unavailable));
                    onBillingSetupFinished(unavailable);
                }
            }
        }

        // Click handlers are attached after the connect attempt, whichever way it went.
        optionALayout.setOnClickListener(new OptionAClickListener(this));
        optionBLayout.setOnClickListener(new OptionBClickListener(this));
        findViewById(R.id.continueButton).setOnClickListener(new ContinueClickListener(this));
    }

    /**
     * Purchases are not handled here; the result is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases) {
        Log.d(LOG_TAG, "onPurchasesUpdated " + billingResult.responseCode);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // No reconnect is attempted here; the client stays disconnected until something else
        // reconnects it.
        Log.d(LOG_TAG, "onBillingServiceDisconnected");
    }
}
