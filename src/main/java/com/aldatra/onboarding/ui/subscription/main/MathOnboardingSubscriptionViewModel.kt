/*
 * Drives an onboarding subscription paywall: it turns the two paywall products supplied by the
 * base view model into display labels, tracks which plan is selected, and emits one-shot UI
 * events. The first init block builds every derived LiveData from the product sources. The second
 * init block, which runs after the event fields exist, either starts the close-button timer and a
 * repeating promo tick or signals an error when either product is missing. Instances come from the
 * assisted factory, so the close delay and the discount flag are supplied at runtime.
 */
package com.aldatra.onboarding.ui.subscription.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.aldatra.onboarding.R
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.ui.subscription.MathOnboardingBaseSubscriptionViewModel
import com.aldatra.onboarding.util.OnboardingProductUiMapper
import com.aldatra.utils.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class MathOnboardingSubscriptionViewModel @AssistedInject constructor(
    application: Application,
    externalManager: MathOnboardingExternalManager,
    @Assisted private val closeButtonDelay: Long,
    @Assisted private val showDiscount: Boolean
) : MathOnboardingBaseSubscriptionViewModel(application, externalManager) {


    /**
     * Seeded from externalManager.steps; nothing in this class writes it afterwards.
     */
    val selectedPlan = MutableLiveData(externalManager.promoGames.orEmpty())

    override val screen: MonitoringScreen
        get() = MonitoringScreen.MathOnboardingSubscription

    /**
     * Public mutable sources read by isLifetimeSelectedIconVisible and startButtonText; they start
     * with monthly selected.
     */
    val isMonthlySelected = MutableLiveData(true)
    val isLifetimeSelected = MutableLiveData(false)

    /**
     * Written once, by the delayed coroutine in the second init block.
     */
    val closeButtonVisible = MutableLiveData<Event<Boolean>>()

    val isMonthlyPriceVisible: LiveData<Boolean>
    val monthlyPeriodLabel: LiveData<String>
    val yearlyPeriodLabel: LiveData<String>

    val monthlyBadgeText: LiveData<String>
    val monthlyDiscountLabel: LiveData<String>
    val yearlyDiscountLabel: LiveData<String>

    val discountText: LiveData<String>

    val isLifetimeSelectedIconVisible: LiveData<Boolean>

    val startButtonText: LiveData<String>

    init {
        // Without products from the base view model, empty sources are observed instead
        val firstProduct = firstPaywallProduct ?: MutableLiveData(null)
        val secondProduct = secondPaywallProduct ?: MutableLiveData(null)

        isMonthlyPriceVisible = firstProduct.map {
            OnboardingProductUiMapper.shouldShowWeeklyDiscount(it)
        }
        monthlyPeriodLabel = firstProduct.map {
            OnboardingProductUiMapper.getWeeklyDiscountLabel(it)
        }
        yearlyPeriodLabel = secondProduct.map {
            OnboardingProductUiMapper.getYearlyLabel(it)
        }

        monthlyBadgeText = firstProduct.map {
            OnboardingProductUiMapper.getWeeklyBadgeText(application, it)
        }
        monthlyDiscountLabel = firstProduct.map {
            OnboardingProductUiMapper.getWeeklyPriceLabel(application, it)
        }
        yearlyDiscountLabel = secondProduct.map {
            OnboardingProductUiMapper.getYearlyPriceLabel(application, it)
        }

        // The fallback sources already hold null, so the combined flow still emits and the mapper
        // receives null for a missing product.
        discountText = combine(
            firstProduct.asFlow(),
            secondProduct.asFlow()
        ) { firstProduct, yearlyProduct ->
            OnboardingProductUiMapper.getDiscountText(application, firstProduct, yearlyProduct)
        }.asLiveData()

        // With m true, the icon shows only when w is false and l is true; otherwise it follows l
        // alone. For example, m=true, w=true, l=false gives false, while m=false, l=true gives
        // true.
        isLifetimeSelectedIconVisible = combine(
            isMonthlyPriceVisible.asFlow(),
            isMonthlySelected.asFlow(),
            isLifetimeSelected.asFlow()
        ) { m, w, l ->
            if (m) !w && l else l
        }.asLiveData()

        // The first product is treated as weekly and the second as lifetime, so the lifetime flag
        // picks which product's discount is checked.
        startButtonText = combine(
            firstProduct.asFlow(),
            secondProduct.asFlow(),
            isLifetimeSelected.asFlow()
        ) { weekly, lifetime, isLifetime ->
            val currentProduct = if (isLifetime) lifetime else weekly
            // All three conditions are needed for the discount wording; a null product or
            // showDiscount false falls back to the plain start text.
            if (showDiscount && currentProduct != null && OnboardingProductUiMapper.shouldShowWeeklyDiscount(currentProduct)) {
                application.getString(
                    R.string.subscriptionStartWithDiscount,
                    OnboardingProductUiMapper.getWeeklyBadgeText(application, currentProduct)
                )
            } else {
                application.getString(R.string.subscriptionStart)
            }
        }.asLiveData()
    }

    val nextPromoItemEvent = MutableLiveData<Event<Unit>>()
    val productSelectionEvent = MutableLiveData<Event<String>>()
    val navigationEvent = MutableLiveData<Event<Any>>()
    val errorEvent = MutableLiveData<Event<Unit>>()

    /**
     * Must follow the event field declarations, because Kotlin runs initializers in order and
     * errorEvent would otherwise still be unset here.
     */
    init {
        if (this.secondPaywallProduct != null && this.firstPaywallProduct != null) {
            viewModelScope.launch {
                // A delay of zero or less returns at once and posts Event(false), so the close
                // button is only reported visible for a positive delay.
                delay(closeButtonDelay.milliseconds)
                closeButtonVisible.value = Event(closeButtonDelay > 0)
            }
            viewModelScope.launch {
                emitNextPromoItemEvent()
            }
            // Called only when both products are present.
            notifyFirstPaywallWhenProductsReady()
        } else {
            errorEvent.value = Event(Unit)
        }
    }

    /**
     * Selects the lifetime plan (true) or the monthly one (false).
     */
    fun selectPlan(isLifetime: Boolean) {
        isLifetimeSelected.value = isLifetime
        isMonthlySelected.value = !isLifetime
    }

    /**
     * The id of the product behind the selected plan; empty while it has not loaded.
     */
    fun getSelectedProductId(): String =
        (if (isLifetimeSelected.value == true) secondPaywallProduct else firstPaywallProduct)
            ?.value?.productId.orEmpty()

    fun selectProduct(selectedProduct: ProductDetails) {
        productSelectionEvent.value = Event(selectedProduct.productId)
    }

    /**
     * After each 3000 ms wait it posts a tick and launches a fresh coroutine for the next one, so
     * the calling coroutine ends rather than nesting. Ticks continue until viewModelScope is
     * cancelled.
     */
    private suspend fun emitNextPromoItemEvent() {
        delay(3000L.milliseconds)
        nextPromoItemEvent.value = Event(Unit)
        viewModelScope.launch {
            emitNextPromoItemEvent()
        }
    }


    /**
     * The parameter names differ from the constructor's, but the assisted values map by type and
     * position to closeButtonDelay and showDiscount.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun createViewModel(
            delay: Long,
            showDiscount: Boolean
        ): MathOnboardingSubscriptionViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            delay: Long,
            showDiscount: Boolean
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // modelClass is not checked; the factory always builds this view model and casts it
            // unchecked to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.createViewModel(delay, showDiscount) as T
            }
        }
    }
}
