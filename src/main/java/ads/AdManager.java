/*
 * Loads two interstitial ads through the Google Mobile Ads SDK, each with its own AdLoadCallback.
 * The kind passed (0 or 1) tells the callback which slot of this manager it serves. firstAd,
 * secondAd and adCounter are public state shared with those callbacks and with
 * ShowInterstitialTask, which shows a slot and zeroes the counter.
 */
package ads;

import android.content.Context;

import ads2.AdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mitarel.photomackup.App;

/**
 * Holds the two cached interstitials and counts the requests that passed the ad gate since the
 * last ad was shown.
 */
public final class AdManager {
    private static final String FIRST_AD_UNIT = "interstitial-first";
    private static final String SECOND_AD_UNIT = "interstitial-second";

    public int adCounter;

    public InterstitialAd firstAd;

    public InterstitialAd secondAd;

    public AdManager(int unused) {
    }

    public void loadFirstAd(Context context) {
        // The application context must be the App class, or this cast throws before the load
        // starts.
        InterstitialAd.load(context, FIRST_AD_UNIT, new AdRequest.Builder().build(),
                new AdLoadCallback(0, this, context, (App) context.getApplicationContext()));
    }

    public void loadSecondAd(Context context) {
        InterstitialAd.load(context, SECOND_AD_UNIT, new AdRequest.Builder().build(),
                new AdLoadCallback(1, this, context, (App) context.getApplicationContext()));
    }
}
