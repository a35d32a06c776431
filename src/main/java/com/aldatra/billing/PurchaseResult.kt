/*
 * Pairs a purchased product identifier with its quantity, compared by value.
 */
package com.aldatra.billing

data class PurchaseResult(val productId: String, val quantity: Int)
