/*
 * A catalog product: its name, purchase kind and ad-blocking flag.
 */
package com.aldatra.billing

data class CustomProduct(
    val name: String,
    val productType: ProductType,
    val blockAds: Boolean,
)
