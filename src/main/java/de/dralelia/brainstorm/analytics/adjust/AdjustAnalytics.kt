/*
 * Reports a completed purchase to the Adjust SDK as one event that carries the product id and a
 * purchase-type label mapped from the billing product type.
 */
package de.dralelia.brainstorm.analytics.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.aldatra.billing.ProductType

object AdjustAnalytics {

    fun trackPurchase(productId: String, productType: ProductType) {
        // runCatching swallows any exception from building or sending the event, so a tracking
        // failure never reaches the purchase flow.
        runCatching {
            val event = AdjustEvent("i9uqw9").apply {
                addCallbackParameter("product_id", productId)
                addCallbackParameter(
                    "purchase_type",
                    when (productType) {
                        ProductType.CONSUMABLE_PURCHASE -> "consumable_purchase"
                        ProductType.PURCHASE -> "lifetime_purchase"
                        ProductType.SUBSCRIPTION_PURCHASE -> "subscription_purchase"
                    }
                )
            }
            Adjust.trackEvent(event)
        }
    }

}
