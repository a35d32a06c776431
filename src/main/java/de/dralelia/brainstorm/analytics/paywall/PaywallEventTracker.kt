/*
 * Logs paywall impressions and purchase events to analytics, and remembers the last paywall shown
 * so that checkout and later purchases can be credited to it. Each public track method picks a
 * source, paywall name, type and product list, then passes them to sendPaywallScreen. That method
 * overwrites currentPaywallContext and logs scr_paywall. trackCheckout only acts after a paywall
 * has been shown: it copies that context into pendingPurchaseContext, logs purchase_checkout and
 * saves the context on an IO coroutine. consumePendingPurchaseContext hands the context back once,
 * from memory or from the store, for use with trackCustomPurchase.
 */
package de.dralelia.brainstorm.analytics.paywall

import android.app.Application
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.BillingUtils
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PaywallEventTracker {

    /**
     * Every paywall shown overwrites this. It stays null until the first one, and trackCheckout
     * does nothing while it is null.
     */
    private var currentPaywallContext: PaywallPurchaseContext? = null
    /**
     * SupervisorJob keeps one failed save from cancelling later launches in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set at checkout and cleared by consumePendingPurchaseContext, so the in-memory copy is
     * handed out at most once.
     */
    private var pendingPurchaseContext: PaywallPurchaseContext? = null

    fun trackPaywall(context: Context, source: String) {
        // Default subscription paywall
        trackSubscriptionPaywall(context, source, null)
    }


    fun trackOnboarding(subscriptions: List<String>) {
        // Onboarding -> 2ProductsDark1
        sendPaywallScreen(
            source = "onboarding",
            paywallName = "2ProductsDark1",
            paywallType = "subscription",
            subscriptions = subscriptions
        )
    }

    fun trackOnboardingDiscount(productId: String) {
        // Onboarding Discount -> singleProductDark1
        sendPaywallScreen(
            source = "onboarding_discount",
            paywallName = "singleProductDark1",
            paywallType = "subscription",
            subscriptions = listOf(productId)
        )
    }

    fun trackShopEntry(source: String) {
        // Standard In-App Purchases (Shop) -> shop1
        trackShopPaywall(source, null)
    }

    fun trackGamePaywall(source: String, type: GameType) {
        // Game specific -> shop1
        trackShopPaywall(source, type.analyticsName)
    }

    /**
     * The exhaustive when gives each JsGame a fixed analytics name and will not compile if a game
     * is added without one.
     */
    fun trackJsGamePaywall(source: String, game: JsGame) {
        val gameName = when (game) {
            JsGame.BRAIN_OVER -> "brain_over"
            JsGame.FIND_DIFFERENCES -> "find_differences"
            JsGame.MATCHES -> "matches"
        }
        // JS Game specific -> shop1
        trackShopPaywall(source, gameName)
    }

    fun trackShopPaywall(source: String, gameName: String?) {
        // Shop -> shop1, no default subscriptions
        sendPaywallScreen(
            source = source,
            paywallName = "shop1",
            paywallType = "iap",
            contentName = gameName
        )
    }

    fun trackSpecialSale(source: String) {
        // Special Sale -> special1, forced sale_disable_ad product
        sendPaywallScreen(
            source = source,
            paywallName = "special1",
            paywallType = "iap",
            subscriptions = listOf("sale_disable_ad")
        )
    }

    // --- Low Level / Core Logic ---

    fun trackSubscriptionPaywall(context: Context, source: String, gameName: String?) {
        // Theme and remote config choose among four paywall names. For example, with two products
        // enabled and a dark theme, the name is 2ProductsDark1 and it offers the first and second
        // configured product ids.
        val isDark = ThemeUtil.isAppDarkThemeEffective(context)
        val paywallName: String
        val subs: List<String>

        if (ConfigRepository.isTwoProductsPaywallEnabled()) {
            paywallName = if (isDark) "2ProductsDark1" else "2ProductsLight1"
            subs = listOf(
                ConfigRepository.getPaywallFirstProductId(),
                ConfigRepository.getPaywallSecondProductId()
            )
        } else {
            paywallName = if (isDark) "singleProductDark1" else "singleProductLight1"
            subs = listOf(Products.getCurrentSubscriptionSku())
        }

        sendPaywallScreen(
            source = source,
            paywallName = paywallName,
            paywallType = "subscription",
            contentName = gameName,
            subscriptions = subs
        )
    }

    private fun sendPaywallScreen(
        source: String,
        paywallName: String,
        paywallType: String,
        contentName: String? = null,
        subscriptions: List<String> = emptyList()
    ) {
        // An empty list yields null, so no offering is sent. For example, [a, b] becomes "a+b".
        val offering = subscriptions.takeIf { it.isNotEmpty() }?.joinToString("+")

        // The context is stored before logging, so a later trackCheckout is credited to this
        // paywall even when analytics is null.
        currentPaywallContext = PaywallPurchaseContext(
            source = source,
            paywallName = paywallName,
            paywallType = paywallType,
            contentName = contentName,
            offering = offering
        )
        val args = mutableMapOf<String, String?>(
            "source" to source,
            "paywall_name" to paywallName,
            "paywall_type" to paywallType
        )
        // Null or empty content names are left out of the event instead of being sent blank.
        if (!contentName.isNullOrEmpty()) args["contentName"] = contentName

        if (!offering.isNullOrEmpty()) args["offering"] = offering

        // Nothing is logged while AnalyticsManager.analytics is null.
        AnalyticsManager.analytics?.logEvent("scr_paywall", args, emptySet())
    }

    fun trackCheckout(context: Context, sku: String, details: ProductDetails?) {
        val pwContext = currentPaywallContext
        // With no paywall shown in this process, the checkout is neither logged nor stored.
        if (pwContext == null) {
            return
        }

        pendingPurchaseContext = pwContext

        val subscriptions = Products.getSubscriptionProducts()
        // Whether the SKU is in the subscription catalogue decides both the productType label and
        // which BillingUtils price getter reads details.
        val isSubscription = subscriptions.any { it.productId == sku }
        val productType = if (isSubscription) "subscription" else "iap"

        if (details == null) {
            // Missing product details still log the checkout, with an empty price.
            trackPurchaseEvent("purchase_checkout", pwContext, sku, "", productType)
        } else {
            val price = if (isSubscription) {
                BillingUtils.getSubscriptionPrice(details)
            } else {
                BillingUtils.getProductPrice(details)
            }
            trackPurchaseEvent("purchase_checkout", pwContext, sku, price, productType)
        }

        // The save runs after logging and uses the application context, so the coroutine does not
        // hold the caller's context.
        scope.launch {
            PaywallPurchaseContextStore(context.applicationContext).save(pwContext)
        }
    }

    /**
     * Logs in_app_purchase_custom with a context the caller supplies, such as one returned by
     * consumePendingPurchaseContext.
     */
    fun trackCustomPurchase(
        context: PaywallPurchaseContext,
        sku: String,
        price: String,
        productType: String
    ) {
        trackPurchaseEvent("in_app_purchase_custom", context, sku, price, productType)
    }

    /**
     * Shared by checkout and custom purchase events. It sends the paywall fields together with
     * SKU, price and product type, and drops contentName and offering when they are null or empty.
     */
    private fun trackPurchaseEvent(
        eventName: String,
        context: PaywallPurchaseContext,
        sku: String,
        price: String,
        productType: String
    ) {
        val contentName = context.contentName
        val offering = context.offering

        val args = mutableMapOf<String, String?>(
            "source" to context.source,
            "paywall_name" to context.paywallName,
            "paywall_type" to context.paywallType,
            "productId" to sku,
            "price" to price,
            "productType" to productType
        )
        if (!contentName.isNullOrEmpty()) args["contentName"] = contentName

        if (!offering.isNullOrEmpty()) args["offering"] = offering

        AnalyticsManager.analytics?.logEvent(eventName, args, emptySet())
    }

    /**
     * Returns the context at most once. The in-memory copy wins, and the stored copy is then
     * cleared so it cannot be returned again. Otherwise the method falls back to the store's
     * consume result, for example after a process restart has lost the in-memory value.
     */
    suspend fun consumePendingPurchaseContext(application: Application): PaywallPurchaseContext? {
        val inMemory = pendingPurchaseContext
        pendingPurchaseContext = null
        if (inMemory != null) {
            PaywallPurchaseContextStore(application).clear()
            return inMemory
        }

        return PaywallPurchaseContextStore(application).consume()
    }
}
