// Stand-in: Play Billing Purchase, read from its JSON (productIds or productId, purchaseToken, purchaseState, acknowledged).
package com.android.billingclient.api;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** Original JSON (a) and signature (b), the R8 field names the sources read. */
    public final String a;
    public final String b;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return a; }

    public String getSignature() { return b; }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) skus.add(ids.optString(i));
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    /** R8 name of getSkus. */
    public ArrayList<String> b() { return getSkus(); }

    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }

    /** Play's purchaseState 0 is purchased, 4 pending. */
    public int getPurchaseState() { return json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", false); }

    @Override public String toString() { return "Purchase. Json: " + a; }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
