// Stands in for the ads SDK's internal service holder (obfuscated k3.i_2) read by helpers.DeviceHelper.
package k3;

import com.google.android.gms.internal.ads.yc;

import o3.D_2;

public final class i_2 {
    public static final i_2 A = new i_2();

    public final D_2 c = new D_2();
    public final Reporter g = new Reporter();

    /** Crash reporter; analytics records nothing. */
    public static final class Reporter {
        public void g(String tag, Throwable error) {
            yc.b(null).a(tag, error);
        }
    }
}
