/*
 * A processed purchase: the product ids it covers and their quantity.
 */
package com.aldatra.billing

data class ProcessedPurchase(
    val products: List<String>,
    val quantity: Int,
)
