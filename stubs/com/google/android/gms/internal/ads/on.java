// Stands in for the ads SDK's mediation adapter listener that ads2.AdLoadCallback kind 2
// reports to; ads never fill, so nothing is forwarded.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class on {
    public static String X3(LoadAdError error) {
        return error.getCode() + ": " + error.getMessage();
    }

    public void Y3(String error, String adUnit) {
    }

    public void U3(InterstitialAd ad, String host, String adUnit) {
    }
}
