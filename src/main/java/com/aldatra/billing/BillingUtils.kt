/*
 * Extension helpers read prices and billing periods from Play Billing product details, and return
 * a fallback (empty string, zero or a generic label) when the needed offer or phase is absent.
 */
@file:JvmName("BillingUtils")

package com.aldatra.billing

import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.date.Period

fun ProductDetails.getBillingPeriodLabelRes(): Int {
    // Only the first subscription offer is inspected, and its first phase with a nonzero price is
    // taken as the recurring one, so a leading free trial is skipped.
    val billingPeriod = subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull {
        it.priceAmountMicros != 0L
    }?.billingPeriod
    // ISO 8601 period strings map to labels; for example, "P3M" or a null period falls through to
    // the generic label.
    return when (billingPeriod) {
        "P1W" -> R.string.billing_period_week
        "P1M" -> R.string.billing_period_month
        "P1Y" -> R.string.billing_period_year
        else -> R.string.billing_period_otherwise
    }
}

fun ProductDetails.getOneTimePurchaseFormattedPrice(): String {
    return oneTimePurchaseOfferDetails?.formattedPrice ?: ""
}

fun ProductDetails.getOneTimePurchasePriceMicros(): Long {
    return oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
}

fun ProductDetails.getFreeTrialDays(): Int {
    // The first zero-priced phase counts as the free trial, so phases [free "P7D", paid "P1M"]
    // yield the days of "P7D", and no free phase yields 0.
    return subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.firstOrNull {
        it.priceAmountMicros == 0L
    }?.let {
        Period.parse(it.billingPeriod).days
    } ?: 0
}
