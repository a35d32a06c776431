/*
 * Holds the paywall attributes recorded when a paywall is shown, for later purchase events.
 */
package de.dralelia.brainstorm.analytics.paywall

data class PaywallPurchaseContext(
    val source: String,
    val paywallName: String,
    val paywallType: String,
    val contentName: String?,
    val offering: String?
)
