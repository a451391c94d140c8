/*
 * Receives the loaded consent form and stores it on the shared ConsentState. It then shows the
 * form or ends the flow with result 1, depending on the consent status read at that moment.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent form loaded: shows it while consent is required, else the consent step is over.
 */
public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final int kind;
    public final ConsentState owner;
    public final Context context;
    public final ConsentCallback callback;

    public ConsentFormLoadListener(ConsentState owner, Context context, ConsentCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // Stored before the status check, so the owner holds the form in both branches.
        owner.consentForm = consentForm;
        if (owner.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            // context must be an Activity here, or the cast throws. From this point
            // ConsentDismissListener is responsible for reporting the result.
            consentForm.show((Activity) context, new ConsentDismissListener(owner, callback, context));
        } else {
            callback.onConsentResult(1);
        }
    }
}
