/*
 * Listens to billing purchase results and reports each one to Adjust and to paywall analytics.
 * Each result is matched by product id against the coin, subscription and one-time product lists,
 * and its product details are fetched with a time limit. The first matching list decides which
 * Adjust purchase event is sent. Subscriptions may also send a trial event and a Play Store
 * subscription record. Finally, a custom paywall event is sent when a purchase context is pending.
 */
package de.dralelia.brainstorm

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.BillingUtils
import com.aldatra.billing.ProductType
import com.aldatra.billing.ProductType.PURCHASE
import com.aldatra.billing.ProductType.SUBSCRIPTION_PURCHASE
import com.aldatra.billing.PurchaseResult
import de.dralelia.brainstorm.analytics.adjust.AdjustAnalytics
import de.dralelia.brainstorm.analytics.paywall.PaywallEventTracker
import de.dralelia.brainstorm.billing.Products
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

@Suppress("KotlinConstantConditions")
object PurchaseListener {

    /**
     * Suspends for as long as the purchase-results flow runs. Results are handled one at a time,
     * so a slow details lookup delays the next result.
     */
    suspend fun startNewPurchaseListening(application: Application) {
        val repository = getBillingRepository(application)
        repository.purchaseResults().collect { purchaseResult ->
            val coins = Products.getCoinProducts().find { it.productId == purchaseResult.productId() }
            val subscription = Products.getSubscriptionProducts().find {
                it.productId == purchaseResult.productId()
            }
            // This match is tried last in the chain below, so it only counts when no coin or
            // subscription product matched.
            val disabling = Products.getAllProducts().filter { it.type == PURCHASE }.find {
                it.productId == purchaseResult.productId()
            }

            // Null when the lookup takes longer than 3000 ms or the flow completes empty. Details
            // are fetched for every result, because the custom event also uses their title.
            val subscriptionProductDetails = withTimeoutOrNull(3000.milliseconds) {
                repository.getProductDetails(purchaseResult.sku).firstOrNull()
            }

            // The branches are tried in order: coins, then subscription, then one-time product. A
            // later branch runs only when the earlier let yields null, and none runs when nothing
            // matched.
            coins?.let {
                AdjustAnalytics.trackPurchase(coins.productId, coins.type)
            } ?: subscription?.let {
                val productId = subscription.productId
                val productType = subscription.type
                AdjustAnalytics.trackPurchase(productId, productType)

                // Adjust event for subscriptions with a trial period
                val isTrial = subscriptionProductDetails?.let { BillingUtils.hasFreeTrial(it) } == true
                if (isTrial) {
                    runCatching {
                        Adjust.trackEvent(AdjustEvent("ADJUST_TRIAL_EVENT_TOKEN"))
                    }
                }

                if (subscriptionProductDetails != null) {
                    // A trial reports priceCents as 0 whatever the listed price; a non-trial takes
                    // the amount from the details.
                    val priceCents = if (isTrial) {
                        0L
                    } else {
                        BillingUtils.getPriceAmount(subscriptionProductDetails)
                    }
                    val currency = BillingUtils.getPriceCurrencyCode(subscriptionProductDetails)

                    val orderId = purchaseResult.orderId()
                    val signature = purchaseResult.signature()
                    val purchaseToken = purchaseResult.purchaseToken()
                    val purchaseTime = purchaseResult.purchaseTimeMillis()

                    // Any exception here, including a null purchase time at the !!, is caught, and
                    // the subscription record is dropped without a report.
                    runCatching {
                        // The Adjust record is sent only when order id, signature, token and
                        // currency are all present and non-blank.
                        if (!orderId.isNullOrBlank() &&
                            !signature.isNullOrBlank() &&
                            !purchaseToken.isNullOrBlank() &&
                            currency.isNotBlank()
                        ) {
                            val playStoreSubscription = AdjustPlayStoreSubscription(
                                priceCents,
                                currency,
                                productId,
                                orderId,
                                signature,
                                purchaseToken,
                            )
                            playStoreSubscription.setPurchaseTime(purchaseTime!!)
                            Adjust.trackPlayStoreSubscription(playStoreSubscription)
                        }
                    }
                }
            } ?: disabling?.let {
                AdjustAnalytics.trackPurchase(disabling.productId, disabling.type)
            }

            // Coin and one-time purchases both map to PURCHASE; only a match in the subscription
            // list gives SUBSCRIPTION_PURCHASE.
            val type = if (subscription == null) PURCHASE else SUBSCRIPTION_PURCHASE

            trackCustomPurchaseEvent(application, purchaseResult, subscriptionProductDetails, type)
        }
    }

    /**
     * Sends the paywall custom-purchase event, tagged "subscription" or "iap", with the product's
     * localized title.
     */
    private suspend fun trackCustomPurchaseEvent(
        application: Application,
        purchaseResult: PurchaseResult,
        productDetails: ProductDetails?,
        productType: ProductType
    ) {
        val paywallEventTracker = PaywallEventTracker

        // Nothing to track without a paywall purchase context
        val paywallContext = paywallEventTracker.consumePendingPurchaseContext(application)
            ?: return

        val productId = purchaseResult.productId()
        val productTypeRaw = when (productType) {
            SUBSCRIPTION_PURCHASE -> "subscription"
            else -> "iap"
        }
        // The title is empty when details are null, for example after the 3000 ms lookup timed
        // out.
        val productLocalizedTitle = when (productTypeRaw) {
            "subscription" -> productDetails?.let { BillingUtils.getSubscriptionTitle(it) } ?: ""
            else -> productDetails?.let { BillingUtils.getInAppTitle(it) } ?: ""
        }

        PaywallEventTracker.trackCustomPurchase(
            paywallContext,
            productId,
            productLocalizedTitle,
            productTypeRaw
        )
    }

}
