// Stand-in: Play Billing BillingFlowParams (one SkuDetails).
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public SkuDetails getSkuDetails() { return skuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails details) { params.skuDetails = details; return this; }

        /**
         * Accepts no SkuDetails, where Play Billing's build throws.
         */
        public BillingFlowParams build() { return params; }
    }
}
