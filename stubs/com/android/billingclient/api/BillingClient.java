// Stand-in for the Play Billing client: the store answers "unpaid" - no products listed, no purchase flow, purchases only those a test put in StandInBillingStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

/**
 * Behaviour of the stand-in (there is no store in this build):
 * <ul>
 *   <li>startConnection always succeeds (OK); calls made before it or after endConnection report
 *       SERVICE_DISCONNECTED.</li>
 *   <li>queryProductDetailsAsync answers OK with an empty list: the stand-in knows no store
 *       listings or prices.</li>
 *   <li>queryPurchasesAsync answers OK with the purchases held by {@link StandInBillingStore},
 *       which is empty unless a test marked a product as purchased.</li>
 *   <li>launchBillingFlow returns BILLING_UNAVAILABLE and never makes a purchase.</li>
 *   <li>acknowledgePurchase / consumeAsync work on the purchases held by the store (ITEM_NOT_OWNED
 *       for unknown tokens).</li>
 * </ul>
 * Listeners are called on the main thread (at once when the call is made on the main thread).
 */
public final class BillingClient {
    private final String packageName;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.packageName = context.getPackageName();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        ready = true;
        StandInBillingStore.register(this);
        onMainThread(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
        StandInBillingStore.unregister(this);
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener) {
        BillingResult result = ready
                ? result(BillingResponseCode.OK, "No store listings in this build")
                : disconnected();
        onMainThread(() -> listener.onProductDetailsResponse(result, Collections.emptyList()));
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        if (!ready) {
            onMainThread(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> purchases = StandInBillingStore.purchases(params.getProductType(), packageName);
        onMainThread(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /** No purchase flow exists here: the result is BILLING_UNAVAILABLE and the purchases listener is not called. */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available in this build");
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ready
                ? result(StandInBillingStore.acknowledge(params.getPurchaseToken()), "")
                : disconnected();
        onMainThread(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult result = ready ? result(StandInBillingStore.consume(token), "") : disconnected();
        onMainThread(() -> listener.onConsumeResponse(result, token));
    }

    /** Called by the store when a test marks a product as purchased while this client is connected. */
    void notifyPurchased(String productId) {
        List<Purchase> purchases = StandInBillingStore.purchasesOf(productId, packageName);
        onMainThread(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected; call startConnection first");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.of(responseCode, debugMessage);
    }

    private void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted for compatibility; the stand-in store never makes a purchase pending. */
        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        /** Accepted for compatibility; the stand-in store never makes a purchase pending. */
        @NonNull
        public Builder enablePendingPurchases(@NonNull PendingPurchasesParams params) {
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("A context is required");
            }
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(context, listener);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
