package ads2;

import android.content.Context;

import com.mitarel.photomackup.ui.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when the UMP form closes. It either reports success or shows the form again.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentState owner;

    public final ConsentCallback callback;

    public final Context context;

    public ConsentDismissListener(ConsentState owner, ConsentCallback callback, Context context)
    {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    /** This method will be invoked when the consent form is dismissed. */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentState owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ConsentCallback consentCallback = callback;
        Intrinsics.checkNotNullParameter(consentCallback, "$consentCallback");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");

        ConsentInformation consentInformation = owner.consentInformation;
        // consentInformation must be set before the form can close. The throw helper runs first, and `throw
        // null` raises a NullPointerException if it returns.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // Only OBTAINED ends the loop. Any other status shows the form again, until consent is
        // given or loading fails.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            // The callback must be a SplashActivity, or this cast throws.
            SplashActivity splashActivity = (SplashActivity) consentCallback;
            splashActivity.onConsentResult(1);
        } else {
            // Consent not obtained yet: load the form again.
            ConsentFormLoadListener loadSuccess = new ConsentFormLoadListener(owner, context, consentCallback, 4);
            ConsentFormErrorListener loadFailure = new ConsentFormErrorListener(consentCallback, 15);

            UserMessagingPlatform.loadConsentForm(context, loadSuccess, loadFailure);
        }
    }
}
