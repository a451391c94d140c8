/*
 * Ends the consent flow with result 0 whenever the form fails to load. The FormError itself is
 * never inspected.
 */
package ads2;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent form could not be loaded: the consent step ends without it (result 0).
 */
public final class ConsentFormErrorListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int kind;
    public final ConsentCallback callback;

    public ConsentFormErrorListener(ConsentCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        callback.onConsentResult(0);
    }
}
