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

    /**
     * Names a product by its paid billing period for analytics: week, month or year; a product
     * without a subscription period counts as lifetime.
     */
    fun map(product: ProductDetails): String =
        when (product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros != 0L }?.billingPeriod) {
            null -> "life"
            "P1W" -> "week"
            "P1M" -> "month"
            "P1Y" -> "year"
            else -> "subs"
        }

    /**
     * The formatted price of the product's first paid phase; empty without a product.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getPrimaryButtonText(context: Context, product: ProductDetails?): String =
        product?.paidFormattedPrice().orEmpty()

    @Suppress("UNUSED_PARAMETER")
    fun getPriceText(context: Context, product: ProductDetails?): String =
        product?.paidFormattedPrice().orEmpty()

    /**
     * The product's name as the store gives it; empty without a product.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getFirstProductText(context: Context, product: ProductDetails?): String = product?.name.orEmpty()

    @Suppress("UNUSED_PARAMETER")
    fun getSecondProductText(context: Context, product: ProductDetails?): String = product?.name.orEmpty()

    /**
     * True when the subscription starts with a paid phase cheaper than its regular price.
     */
    fun shouldShowWeeklyDiscount(product: ProductDetails?): Boolean = product?.introPhase() != null

    /**
     * The introductory price, or the paid price when there is none.
     */
    fun getWeeklyDiscountLabel(product: ProductDetails?): String =
        product?.introPhase()?.formattedPrice ?: product?.paidFormattedPrice().orEmpty()

    fun getYearlyLabel(product: ProductDetails?): String = product?.paidFormattedPrice().orEmpty()

    /**
     * How much the introductory price saves against the regular one, as "N%"; empty without one.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getWeeklyBadgeText(context: Context, product: ProductDetails?): String {
        val intro = product?.introPhase()?.priceAmountMicros ?: return ""
        val regular = product.phases().last().priceAmountMicros
        if (regular <= 0L) return ""
        return "${((1 - intro.toDouble() / regular) * 100).roundToInt()}%"
    }

    /**
     * The regular price the subscription renews at.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getWeeklyPriceLabel(context: Context, product: ProductDetails?): String =
        product?.phases()?.lastOrNull()?.formattedPrice.orEmpty()

    @Suppress("UNUSED_PARAMETER")
    fun getYearlyPriceLabel(context: Context, product: ProductDetails?): String =
        product?.paidFormattedPrice().orEmpty()

    private fun ProductDetails.phases(): List<ProductDetails.PricingPhase> =
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()

    // A paid phase before the regular (last) one that costs less than it.
    private fun ProductDetails.introPhase(): ProductDetails.PricingPhase? {
        val phases = phases()
        val regular = phases.lastOrNull() ?: return null
        return phases.dropLast(1).firstOrNull {
            it.priceAmountMicros != 0L && it.priceAmountMicros < regular.priceAmountMicros
        }
    }

    private fun ProductDetails.paidFormattedPrice(): String? =
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros != 0L }?.formattedPrice
            ?: oneTimePurchaseOfferDetails?.formattedPrice

    private fun ProductDetails.paidPriceMicros(): Long? =
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros != 0L }?.priceAmountMicros
            ?: oneTimePurchaseOfferDetails?.priceAmountMicros
}
