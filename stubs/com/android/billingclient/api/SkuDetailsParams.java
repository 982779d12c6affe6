// Stand-in: Play Billing SkuDetailsParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private String skuType;
    private List<String> skusList;

    public String getSkuType() { return skuType; }

    public List<String> getSkusList() { return skusList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) { params.skusList = new ArrayList<>(skus); return this; }

        public Builder setType(String type) { params.skuType = type; return this; }

        /**
         * Accepts an unset type or list, where Play Billing's build throws.
         */
        public SkuDetailsParams build() { return params; }
    }
}
