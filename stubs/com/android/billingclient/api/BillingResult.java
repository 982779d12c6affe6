// Stand-in: Play Billing BillingResult (responseCode 0 = OK, 1 = USER_CANCELED).
package com.android.billingclient.api;

/**
 * Public fields and constructor replace Play Billing's getters and newBuilder builder.
 */
public class BillingResult {
    public int responseCode;
    public String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override public String toString() { return "Response Code: " + responseCode + ", Debug Message: " + debugMessage; }
}
