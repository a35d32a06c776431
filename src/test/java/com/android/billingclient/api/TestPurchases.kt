package com.android.billingclient.api

/**
 * The one way to make the stand-in store paid: a test puts a purchase in it, as if bought in the Play store.
 */
object TestPurchases {
    private var tokens = 0

    fun buy(productId: String, productType: String) {
        synchronized(StandInBillingStore.PURCHASES) {
            StandInBillingStore.PURCHASES[productId] =
                StandInBillingStore.Record(productId, productType, "token-${++tokens}", System.currentTimeMillis())
        }
        StandInBillingStore.CONNECTED.forEach { it.notifyPurchased(productId) }
    }

    /** Empties the store again; the app sees it on its next purchase refresh. */
    fun clear() = synchronized(StandInBillingStore.PURCHASES) { StandInBillingStore.PURCHASES.clear() }

    fun isAcknowledged(productId: String): Boolean =
        synchronized(StandInBillingStore.PURCHASES) { StandInBillingStore.PURCHASES[productId]?.acknowledged == true }

    fun isOwned(productId: String): Boolean =
        synchronized(StandInBillingStore.PURCHASES) { StandInBillingStore.PURCHASES.containsKey(productId) }
}
