// Stand-in for Play Billing: which pending purchases the client accepts (the stand-in store never makes a purchase pending).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class PendingPurchasesParams {
    private final boolean oneTimeProductsEnabled;

    private PendingPurchasesParams(boolean oneTimeProductsEnabled) {
        this.oneTimeProductsEnabled = oneTimeProductsEnabled;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    boolean isOneTimeProductsEnabled() {
        return oneTimeProductsEnabled;
    }

    public static final class Builder {
        private boolean oneTimeProductsEnabled;

        private Builder() {
        }

        @NonNull
        public Builder enableOneTimeProducts() {
            oneTimeProductsEnabled = true;
            return this;
        }

        @NonNull
        public PendingPurchasesParams build() {
            if (!oneTimeProductsEnabled) {
                throw new IllegalArgumentException("enableOneTimeProducts() is required");
            }
            return new PendingPurchasesParams(true);
        }
    }
}
