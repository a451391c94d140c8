/*
 * A single callback that ends the consent flow with an integer result code.
 */
package ads2;

/**
 * Told once the consent step is over; 1 means consent was obtained or is not required.
 */
public interface ConsentCallback {
    void onConsentResult(int result);
}
