// Stands in for the AppLovin SDK's native ad view; ads never fill, so c() has nothing to bind.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView view) {
    }
}
