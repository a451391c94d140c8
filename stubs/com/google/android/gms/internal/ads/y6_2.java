// Stands in for the ads SDK's app-open ad loader; ads never fill, so c() reports "no fill".
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

import app.ads.AdLoadCallback;

public final class y6_2 {
    private final String unitId;
    private final AdLoadCallback callback;

    public y6_2(Context context, String unitId, Object adUnit, int orientation, AdLoadCallback callback) {
        this.unitId = unitId;
        this.callback = callback;
    }

    public void c() {
        callback.onAdFailedToLoad(new LoadAdError(3, "No fill for " + unitId));
    }
}
