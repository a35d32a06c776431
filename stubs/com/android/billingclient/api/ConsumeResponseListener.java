// Stand-in for Play Billing: the listener for a consumption.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
