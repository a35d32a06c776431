/*
 * The three kinds of purchase a catalog product can declare.
 */
package com.aldatra.billing

enum class ProductType {
    CONSUMABLE_PURCHASE, SUBSCRIPTION_PURCHASE, PURCHASE
}
