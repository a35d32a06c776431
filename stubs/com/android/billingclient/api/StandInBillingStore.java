// Stand-in for the Play store behind BillingClient: holds purchases; it is empty ("unpaid") unless a test adds one.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store knows no purchase of its own: every product reads as not bought. Only test code, from this
 * package, puts a purchase in {@link #PURCHASES} and tells the {@link #CONNECTED} clients.
 * Purchases carry an empty signature: nothing signs them.
 */
public final class StandInBillingStore {
    static final Map<String, Record> PURCHASES = new LinkedHashMap<>();
    static final List<BillingClient> CONNECTED = new CopyOnWriteArrayList<>();

    private StandInBillingStore() {
    }

    static void register(BillingClient client) {
        if (!CONNECTED.contains(client)) {
            CONNECTED.add(client);
        }
    }

    static void unregister(BillingClient client) {
        CONNECTED.remove(client);
    }

    static List<Purchase> purchases(String productType, String packageName) {
        List<Purchase> result = new ArrayList<>();
        synchronized (PURCHASES) {
            for (Record record : PURCHASES.values()) {
                if (record.productType.equals(productType)) {
                    result.add(record.toPurchase(packageName));
                }
            }
        }
        return result;
    }

    static List<Purchase> purchasesOf(String productId, String packageName) {
        List<Purchase> result = new ArrayList<>();
        synchronized (PURCHASES) {
            Record record = PURCHASES.get(productId);
            if (record != null) {
                result.add(record.toPurchase(packageName));
            }
        }
        return result;
    }

    static int acknowledge(String purchaseToken) {
        synchronized (PURCHASES) {
            Record record = find(purchaseToken);
            if (record == null) {
                return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
            }
            record.acknowledged = true;
            return BillingClient.BillingResponseCode.OK;
        }
    }

    static int consume(String purchaseToken) {
        synchronized (PURCHASES) {
            Record record = find(purchaseToken);
            if (record == null) {
                return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
            }
            if (!BillingClient.ProductType.INAPP.equals(record.productType)) {
                return BillingClient.BillingResponseCode.DEVELOPER_ERROR;
            }
            PURCHASES.remove(record.productId);
            return BillingClient.BillingResponseCode.OK;
        }
    }

    private static Record find(String purchaseToken) {
        for (Record record : PURCHASES.values()) {
            if (record.purchaseToken.equals(purchaseToken)) {
                return record;
            }
        }
        return null;
    }

    static final class Record {
        final String productId;
        final String productType;
        final String purchaseToken;
        final long purchaseTime;
        boolean acknowledged;

        Record(String productId, String productType, String purchaseToken, long purchaseTime) {
            this.productId = productId;
            this.productType = productType;
            this.purchaseToken = purchaseToken;
            this.purchaseTime = purchaseTime;
        }

        Purchase toPurchase(String packageName) {
            try {
                JSONObject json = new JSONObject()
                        .put("packageName", packageName)
                        .put("productIds", new JSONArray().put(productId))
                        .put("purchaseTime", purchaseTime)
                        .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                        .put("purchaseToken", purchaseToken)
                        .put("quantity", 1)
                        .put("acknowledged", acknowledged)
                        .put("autoRenewing", BillingClient.ProductType.SUBS.equals(productType));
                return new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
