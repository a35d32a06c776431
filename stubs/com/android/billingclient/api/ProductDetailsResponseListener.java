// Stand-in for Play Billing: the listener for a product details query.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList);
}
