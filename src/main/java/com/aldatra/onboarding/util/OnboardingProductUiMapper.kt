/*
 * Texts the onboarding paywalls derive from billing products.
 */
package com.aldatra.onboarding.util

import android.content.Context
import com.android.billingclient.api.ProductDetails
import kotlin.math.roundToInt

object OnboardingProductUiMapper {

    /**
     * How much cheaper the cheaper product's first paid phase is than the dearer one's, as "-N%".
     * Empty when a product or a price is missing or both prices are equal.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDiscountText(context: Context, first: ProductDetails?, second: ProductDetails?): String {
        val firstPrice = first?.paidPriceMicros() ?: return ""
        val secondPrice = second?.paidPriceMicros() ?: return ""
        val high = maxOf(firstPrice, secondPrice)
        val low = minOf(firstPrice, secondPrice)
        if (low <= 0L || low == high) return ""
        return "-${((1 - low.toDouble() / high) * 100).roundToInt()}%"
    }

    private fun ProductDetails.paidPriceMicros(): Long? =
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros != 0L }?.priceAmountMicros
            ?: oneTimePurchaseOfferDetails?.priceAmountMicros
}
