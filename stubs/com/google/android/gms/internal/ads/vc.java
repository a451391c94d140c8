// Stands in for the ads SDK's query-info generator; ads never fill, so no info is generated.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class vc {
    public vc(Context context, int format, Object adUnit, String requestId) {
    }

    public void b(QueryInfoGenerationCallback listener) {
    }
}
