// Stand-in for Play Billing's BillingResult (here under the name the app's code uses): a response code and message.
package response;

/**
 * Unlike Play Billing's BillingResult, which offers getDebugMessage(), this class has no getter
 * for the message, only the public field.
 */
public class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
