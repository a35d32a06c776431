package com.aldatra.billing

/**
 * Quantity applies to every product id in the list.
 */
internal data class ProcessedPurchase(
    val products: List<String>,
    val quantity: Int,
)
