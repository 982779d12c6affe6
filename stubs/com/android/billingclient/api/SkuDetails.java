// Stand-in: Play Billing SkuDetails, read from its JSON (productId, type, title, price).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() { return json.optString("productId"); }

    public String getType() { return json.optString("type"); }

    public String getTitle() { return json.optString("title"); }

    public String getPrice() { return json.optString("price"); }

    /** R8 name of the SKU's package name. */
    public String c() { return json.optString("packageName"); }

    @Override public String toString() { return "SkuDetails: " + originalJson; }
}
