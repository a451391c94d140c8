package ads2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Stores the loaded ad and its load time on the AppOpenAdManager.
 */
public final class AdLoadedCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager adManager;

    public AdLoadedCallback(AppOpenAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenAdManager manager = this.adManager;
        manager.ad = loadedAd;
        // The time is in milliseconds since the epoch, from Date.getTime().
        manager.loadTime = new Date().getTime();
    }
}
