// Stands in for androidx.browser's custom-tabs callback holder (obfuscated s.d_2); field c is the callback.
package s;

import android.os.Bundle;

public final class d_2 {
    public final NavigationCallback c;

    public d_2(NavigationCallback callback) {
        this.c = callback;
    }

    /** Stands in for androidx.browser's CustomTabsCallback. */
    public static class NavigationCallback {
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
        }
    }
}
