// Stand-in for Play Billing's internal log-event builders; the events are plain descriptions that nobody sends.
package billing;

import response.BillingResponse;

public final class BillingEvents {
    private BillingEvents() {
    }

    public static String success(int operation) {
        return "operation " + operation + " succeeded";
    }

    public static String failure(int reason, int operation, BillingResponse result) {
        return "operation " + operation + " failed (" + reason + "): " + result.responseCode;
    }
}
