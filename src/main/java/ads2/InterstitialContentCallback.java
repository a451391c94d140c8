/*
 * Full-screen callback that keeps App's ad trackers in step with an interstitial on screen and
 * reloads its slot after dismissal. Show and impression set adShowing flags. Dismiss clears them
 * and asks AdManager to load the same slot again with the stored context, which keeps one ad
 * cached per slot.
 */
package ads2;

import ads.AdManager;

import android.content.Context;

import com.mitarel.photomackup.App;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Kind 0 belongs to the first ad and also drives interstitialTracker. Any other kind touches only
 * skipStartTracker.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final int kind;
    public final AdManager owner;
    public final Context context;
    public final App app;

    /**
     * Both branches store the same three fields, so kind only matters in the callback methods.
     */
    public InterstitialContentCallback(int kind, AdManager owner, Context context, App app) {
        switch (kind) {
            case 0:
                this.app = app;
                this.owner = owner;
                this.context = context;
                break;
            default:
                this.app = app;
                this.owner = owner;
                this.context = context;
                break;
        }
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                App application = this.app;
                // skipStartTracker is flagged for every kind. Only kind 0 also flags
                // interstitialTracker.
                application.skipStartTracker.adShowing = true;
                application.interstitialTracker.adShowing = true;
                break;
            default:
                application = this.app;
                application.skipStartTracker.adShowing = true;
                break;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            // Kind 0 reloads firstAd; every other kind reloads secondAd. The flags are cleared
            // before the reload starts.
            case 0:
                App application = this.app;
                application.skipStartTracker.adShowing = false;
                application.interstitialTracker.adShowing = false;
                AdManager manager = this.owner;
                Context activityContext = this.context;
                manager.loadFirstAd(activityContext);
                break;
            default:
                application = this.app;
                application.skipStartTracker.adShowing = false;

                manager = this.owner;
                activityContext = this.context;
                manager.loadSecondAd(activityContext);
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            case 0:
                App application = this.app;
                // An impression sets only skipStartTracker, for both kinds. interstitialTracker is
                // raised only in onAdShowedFullScreenContent.
                application.skipStartTracker.adShowing = true;
                break;
            default:
                application = this.app;
                application.skipStartTracker.adShowing = true;
                break;
        }
    }
}
