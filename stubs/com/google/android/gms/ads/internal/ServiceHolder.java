// Stands in for the ads SDK's internal service holder read by helpers.DeviceHelper.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.ApiLevelUtil;
import com.google.android.gms.internal.ads.yc;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    public final ApiLevelUtil apiLevelUtil = new ApiLevelUtil();
    public final Reporter crashReporter = new Reporter();

    /** Crash reporter; analytics records nothing. */
    public static final class Reporter {
        public void report(String tag, Throwable error) {
            yc.b(null).a(tag, error);
        }
    }
}
