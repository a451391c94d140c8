// Stands in for the AppLovin SDK's native ad placer; ads never fill, so c() places nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }
}
