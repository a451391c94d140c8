package ads2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Stores the loaded ad and its load time on the AppOpenAdManager.
 */
public final class AdLoadedCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager holder;

    public AdLoadedCallback(AppOpenAdManager holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenAdManager target = this.holder;
        target.ad = loadedAd;
        // The time is in milliseconds since the epoch, from Date.getTime().
        target.loadTime = new Date().getTime();
    }
}
