/*
 * Interstitial load callback that routes each result by kind. Kinds 0 and 1 store the loaded ad in
 * the AdManager's firstAd or secondAd slot, clear that slot on failure, and attach an
 * InterstitialContentCallback of the same kind. Any other kind forwards the ad, or a message built
 * from the error, to an `on` object. The three Object fields change meaning with kind, so each
 * callback casts them per branch.
 */
package ads2;

import ads.AdManager;

import android.content.Context;

import com.mitarel.photomackup.App;
import com.google.android.gms.internal.ads.on;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final Object host;
    public final Object extra;
    public final Object payload;

    /**
     * Builds the forwarding kind 2. On success, host and extra are handed to payload's U3. On
     * failure, extra alone goes to Y3.
     */
    public AdLoadCallback(on payload, String host, String extra) {
        this.kind = 2;
        this.host = host;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Every branch stores the same fields, so kind only matters once a callback arrives. The
     * default callback branches cast host to String and payload to `on`, so an object built here
     * with a kind other than 0 or 1 throws ClassCastException on its first callback.
     */
    public AdLoadCallback(int kind, AdManager owner, Context context, App app) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.host = owner;
                this.extra = app;
                this.payload = context;
                break;
            case 1:
                this.host = owner;
                this.extra = app;
                this.payload = context;
                break;
            default:
                this.host = owner;
                this.extra = app;
                this.payload = context;
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            case 0:
                ((AdManager) host).firstAd = null;
                break;
            case 1:
                ((AdManager) host).secondAd = null;
                break;
            default:
                String message = on.X3(error);

                ((on) this.payload).Y3(message, (String) this.extra);
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd loaded) {
        switch (this.kind) {
            case 0:
                InterstitialAd ad = loaded;
                AdManager manager = (AdManager) this.host;
                manager.firstAd = ad;
                App app = (App) this.extra;
                Context context = (Context) this.payload;
                // The content callback gets the same kind, manager, context and app that produced
                // this load.
                ad.setFullScreenContentCallback(new InterstitialContentCallback(0, manager, context, app));
                break;
            case 1:
                ad = loaded;
                manager = (AdManager) this.host;
                manager.secondAd = ad;
                app = (App) this.extra;
                context = (Context) this.payload;
                ad.setFullScreenContentCallback(new InterstitialContentCallback(1, manager, context, app));
                break;
            default:
                ad = loaded;
                ((on) this.payload).U3(ad, (String) this.host, (String) this.extra);
                break;
        }
    }
}
