// Stand-in: humanised name of Play Billing's BillingResult (its fields as the sources read them).
package billing;

public class BillingResult extends com.android.billingclient.api.BillingResult {
    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
