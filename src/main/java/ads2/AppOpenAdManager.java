/*
 * Tracks a single app-open ad. loadAd fetches one and hands this manager to AdLoadedCallback.
 * showAdIfAvailable shows the ad only if it is fresh, and dismissal clears it and starts the next
 * load at once. adShowing blocks a second show while one is on screen.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Keeps one app-open ad, loaded ahead and shown when the app comes back to the foreground.
 */
public final class AppOpenAdManager {
    private static final String AD_UNIT = "app-open";
    /** A loaded app-open ad is shown only within four hours of loading. */
    private static final long MAX_AGE = 4L * 3600L * 1000L;

    public boolean skipNext;

    public boolean adShowing;

    public AppOpenAd ad;

    public long loadTime;

    public void loadAd(Context context) {
        AppOpenAd.load(context, AD_UNIT, new AdRequest.Builder().build(), new AdLoadedCallback(this));
    }

    public boolean isAdAvailable() {
        // loadTime must be set whenever ad is stored. Example: an ad loaded 3 h 59 min ago counts
        // as available, but one loaded exactly 4 h ago does not.
        return ad != null && new Date().getTime() - loadTime < MAX_AGE;
    }

    public void showAdIfAvailable(Activity activity) {
        if (adShowing || activity == null) {
            return;
        }
        if (!isAdAvailable()) {
            // A missing or stale ad starts a new load instead, so nothing is shown on this call.
            loadAd(activity);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                ad = null;
                adShowing = false;
                loadAd(activity);
            }
        });
        // Set before show, so a repeat call while the ad is up returns early at the first check.
        adShowing = true;
        ad.show(activity);
    }
}
