// Stands in for androidx.browser's custom-tabs callback holder.
package browser;

import android.os.Bundle;

public final class CustomTabsCallbackHolder {
    public final CustomTabsCallback callback;

    public CustomTabsCallbackHolder(CustomTabsCallback callback) {
        this.callback = callback;
    }

    /** Stands in for androidx.browser's CustomTabsCallback. */
    public static class CustomTabsCallback {
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
        }
    }
}
