// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (events of a shown full-screen ad).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
