// Stands in for the ads SDK's logger (obfuscated p3.h_2).
package p3;

import android.util.Log;

public final class h_2 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
