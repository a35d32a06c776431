/*
 * Copies a ProcessedPurchase field by field into a PurchaseResult, taking the purchase ID from the
 * caller.
 */
package com.aldatra.billing

private fun ProcessedPurchase.toPurchaseResult(purchaseId: String): PurchaseResult =
    PurchaseResult(
        purchaseID = purchaseId,
        purchaseToken = purchaseToken,
        productId = productId,
        purchaseTime = purchaseTime,
        state = state,
        isAcknowledged = isAcknowledged
    )
