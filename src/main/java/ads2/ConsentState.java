package ads2;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Shared state for the consent flow. Every field is null until assigned.
 */
public final class ConsentState {

    public ConsentForm consentForm;

    public ConsentInformation consentInformation;

    public ConsentCallback callback;

    /**
     * Asks for the consent status, shows the form when one is available, and reports 1 once
     * consent is settled or 0 when the status cannot be had.
     */
    public void gather(Activity activity, ConsentCallback consentCallback) {
        callback = consentCallback;
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
            if (consentInformation.isConsentFormAvailable()) {
                UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadListener(this, activity, consentCallback, 4),
                        new ConsentFormErrorListener(consentCallback, 15));
            } else {
                consentCallback.onConsentResult(1);
            }
        }, error -> consentCallback.onConsentResult(0));
    }
}
