// Stands in for the ads SDK's query-info generator (obfuscated vc); ads never fill, so no info is generated.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.adresult.AdResultListener;

public final class vc {
    public vc(Context context, int format, Object adUnit, String requestId) {
    }

    public void b(AdResultListener listener) {
    }
}
