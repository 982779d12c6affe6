// Stand-in: Play Billing ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String token) { params.purchaseToken = token; return this; }

        /**
         * Accepts an unset token, where Play Billing's build throws.
         */
        public ConsumeParams build() { return params; }
    }
}
