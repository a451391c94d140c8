// Stand-in for Play Billing's pending-purchases parameters (no options are used).
package billing;

public final class BillingOptions {
}
