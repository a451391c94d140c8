package ads2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

/**
 * Shared state for the consent flow. Every field is null until assigned.
 */
public final class ConsentState {

    public ConsentForm consentForm;

    public ConsentInformation consentInformation;

    public ConsentCallback callback;

}
