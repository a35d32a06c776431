/*
 * A ViewModel base for onboarding subscription screens. It takes its billing products from the
 * external manager, starts purchases and reports paywall product ids to the manager's
 * remote-config callback once those products have loaded. Products arrive as LiveData. The notify
 * methods run in viewModelScope and wait for the first emitted value through asFlow().first(). On
 * a successful purchase, handleSuccessPurchase matches the purchased id against the current value
 * of each paywall LiveData to choose an analytics label, then either navigates or posts a finish
 * event.
 */
package com.aldatra.onboarding.ui.subscription

import android.app.Activity
import android.app.Application
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.billing.BillingV7Repository
import com.aldatra.billing.PurchaseResult
import com.aldatra.math.onboarding.NavGraphMathOnboardingDirections
import com.aldatra.onboarding.analytics.MonitoringAction
import com.aldatra.onboarding.analytics.Screen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.util.OnboardingProductUiMapper
import com.aldatra.utils.Event
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

open class MathOnboardingBaseSubscriptionViewModel(
    application: Application,
    val externalManager: MathOnboardingExternalManager,
) : BaseMathOnboardingViewModel(application, externalManager) {
    /**
     * This may be null; then billingProductFlow is null too and launchPurchase never calls
     * experimentConfig.
     */
    val billingRepository: BillingV7Repository? = externalManager.billingRepository
    val billingProductFlow = billingRepository?.purchaseResults?.asLiveData()
    val firstPaywallProduct = externalManager.billingLiveData
    val secondPaywallProduct = externalManager.purchaseLiveData
    val afterPaywallProduct = externalManager.promoLiveData

    fun launchPurchase(activity: Activity, productId: String) {
        // Without a repository nothing is launched and the experimentConfig callback is skipped.
        val repository = billingRepository ?: return
        repository.launchBillingFlow(activity, productId)
        externalManager.experimentConfig?.invoke(productId)
    }

    fun notifyAfterPaywallWhenProductReady() {
        afterPaywallProduct?.let {
            // asFlow().first() suspends until the LiveData holds a value, so the callback fires
            // once, after the product has loaded.
            viewModelScope.launch {
                val ids = it
                    .asFlow()
                    .map { product -> product.productId }
                    .first()
                    .let(::listOf)
                if (ids.isNotEmpty()) {
                    // The flag true marks the after-paywall report; the first-paywall path passes
                    // false.
                    externalManager.remoteConfig?.invoke(true, ids)
                }
            }
        }
    }

    fun notifyFirstPaywallWhenProductsReady() {
        val firstPaywallProduct = firstPaywallProduct
        val secondPaywallProduct = secondPaywallProduct
        // Both products are required; if either LiveData is absent, nothing is reported.
        if (firstPaywallProduct == null || secondPaywallProduct == null) return
        viewModelScope.launch {
            // combine emits only after both sources have emitted, so first() waits for both
            // products and yields the list [firstId, secondId].
            combine(
                firstPaywallProduct.asFlow().map { firstPaywallProduct -> firstPaywallProduct.productId },
                secondPaywallProduct.asFlow().map { secondPaywallProduct -> secondPaywallProduct.productId },
            ) { first, second -> first to second }
                .first()
                .let { listOf(it.first, it.second) }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    externalManager.remoteConfig?.invoke(false, it)
                }
        }
    }

    /**
     * Chooses the analytics label by which paywall product was bought.
     */
    fun handleSuccessPurchase(result: PurchaseResult, shouldNavigate: Boolean) {
        val productId: String? = result.productId.also {
            Timber.d("onHandleSuccessPurchase: %s", it)
        }
        val firstProductId = firstPaywallProduct?.value?.productId

        // For example, if the id equals the first product's id, the else branch labels the
        // purchase with the mapper's result for that product. A second-product match also uses the
        // mapper, and an after-paywall match uses "after". Any other non-null id records nothing.
        if (productId != null && productId != firstProductId) {
            val secondProduct = secondPaywallProduct?.value
            if (productId == secondProduct?.productId) {
                trackScreen(
                    MonitoringAction.SubscriptionSuccess(
                        screen = Screen.MATH_ONBOARDING_SUBSCRIPTION_SHORT,
                        id = if (secondProduct != null) {
                            val subscriptionLength =
                                OnboardingProductUiMapper.map(secondProduct)
                            subscriptionLength
                        } else "life",
                    )
                )
            } else if (productId == afterPaywallProduct?.value?.productId) {
                trackScreen(
                    MonitoringAction.SubscriptionSuccess(
                        screen = Screen.MATH_ONBOARDING_SUBSCRIPTION_SHORT,
                        id = "after",
                    )
                )
            }
        } else {
            // This is null when productId is null or no longer matches, so the label falls back to
            // "subs".
            val mainProduct = firstPaywallProduct?.value?.takeIf {
                it.productId == productId
            }
            trackScreen(
                MonitoringAction.SubscriptionSuccess(
                    screen = Screen.MATH_ONBOARDING_SUBSCRIPTION_SHORT,
                    id = if (mainProduct != null) {
                        OnboardingProductUiMapper.map(mainProduct)
                    } else "subs",
                )
            )
        }

        // Runs after the tracking, whatever the branch. It navigates to the finish screen, or
        // posts a one-shot Event for the observing screen to close itself.
        if (shouldNavigate) {
            navigate(NavGraphMathOnboardingDirections.toFinishFragmentWithSubscription())
        } else {
            finishEvents.postValue(Event(Unit))
        }
    }
}
