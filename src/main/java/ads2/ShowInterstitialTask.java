/*
 * Ends an ad gate in a fixed order: let the caller continue, show the slot's cached interstitial
 * if one exists, then zero AdManager.adCounter so counting starts over. The stored references are
 * checked for null only when run executes. A null constructor argument therefore fails at run time
 * with an Intrinsics exception, not when the task is built.
 */
package ads2;

import ads.AdManager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * This Runnable shows a cached interstitial and resets the manager's counter. Kind 0 uses firstAd;
 * any other kind uses secondAd.
 */
public final class ShowInterstitialTask implements Runnable {
    public final int kind;
    public final com.mitarel.photomackup.AdGateCallback adCallback;

    public final AdManager owner;
    public final Context context;

    public ShowInterstitialTask(com.mitarel.photomackup.AdGateCallback adCallback, AdManager owner, Context context, int kind) {
        this.kind = kind;
        // Both branches assign the same fields, so kind only matters in run().
        switch (kind) {
            case 0:
                this.adCallback = adCallback;
                this.owner = owner;
                this.context = context;
                break;
            default:
                this.adCallback = adCallback;
                this.owner = owner;
                this.context = context;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.mitarel.photomackup.AdGateCallback callback = this.adCallback;
                // If any of the three checks throws, onContinue is never called, no ad is shown
                // and the counter is left unchanged.
                Intrinsics.checkNotNullParameter(callback, "$adCallback");
                AdManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Context activityContext = this.context;
                Intrinsics.checkNotNullParameter(activityContext, "$context");
                // callback.onContinue() runs before the ad is shown, even when no ad is cached.
                callback.onContinue();
                // The cached ad is read at run time, not at construction, so a load that finished
                // after the task was created is still shown.
                InterstitialAd ad = manager.firstAd;
                // Context must be an Activity whenever an ad is cached, or the cast throws.
                if (ad != null)
                    ad.show((Activity) activityContext);
                // The counter is reset to 0 even when no ad was shown.
                manager.adCounter = 0;
                break;
            }
            default: {
                com.mitarel.photomackup.AdGateCallback callback = this.adCallback;
                Intrinsics.checkNotNullParameter(callback, "$adCallback");
                AdManager manager = this.owner;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Context activityContext = this.context;
                Intrinsics.checkNotNullParameter(activityContext, "$context");
                // Same order as kind 0: continue first, then show, then reset the counter.
                callback.onContinue();

                // The only difference from kind 0 is which slot is read.
                InterstitialAd ad = manager.secondAd;
                if (ad != null)
                    ad.show((Activity) activityContext);
                manager.adCounter = 0;
                break;
            }
        }
    }
}
