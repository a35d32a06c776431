/*
 * Drives the screen shown after a subscription offer, built through an assisted factory that
 * supplies the close button delay and the bottom sheet mode. Every text and visibility value is
 * derived from one LiveData of the after-paywall product, so they all update together when it
 * changes. If there is no such product, the screen asks to close at once; otherwise the close
 * button is revealed after the delay.
 */
package com.aldatra.onboarding.ui.subscription.secondary

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.aldatra.billing.getFreeTrialDays
import com.aldatra.math.onboarding.R
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.ui.subscription.MathOnboardingBaseSubscriptionViewModel
import com.aldatra.utils.Event

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class MathOnboardingAfterSubscriptionViewModel @AssistedInject constructor(
    application: Application,
    externalFeatureManager: MathOnboardingExternalManager,
    @Assisted private val closeButtonDelay: Long,
    @Assisted val isAfterBottomSheetMode: Boolean
) : MathOnboardingBaseSubscriptionViewModel(application, externalFeatureManager) {

    override val screen: MonitoringScreen
        get() = MonitoringScreen.MathOnboardingAfterSubscription

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            closeButtonDelay: Long,
            isAfterBottomSheetMode: Boolean
        ): MathOnboardingAfterSubscriptionViewModel
    }

    val closeEvent = MutableLiveData<Event<Unit>>()

    /**
     * Runs before paywallProduct and the values below are set up, since Kotlin runs init blocks
     * and property initializers in declaration order.
     */
    init {
        notifyAfterPaywallWhenProductReady()
    }

    // Stands in with a null product when there is no after-paywall product
    private val paywallProduct = afterPaywallProduct ?: MutableLiveData(null)

    /**
     * The free trial wording appears only in bottom sheet mode with a product that has a trial; a
     * null product or the regular mode falls back to the plain close text.
     */
    val priceText: LiveData<String> =
        paywallProduct.asFlow()
            .map { details ->
                if (isAfterBottomSheetMode && details != null && details.getFreeTrialDays() > 0) {
                    application.getString(
                        R.string.math_onboarding_after_subscription_withText_closeButtonText,
                        details.getFreeTrialDays()
                    )
                } else {
                    application.getString(R.string.math_onboarding_after_subscription_closeButtonText)
                }
            }
            .asLiveData()

    val isTitleVisible = paywallProduct.map { details -> details != null }
    val isSubtitleVisible = paywallProduct.map { details ->
        details != null && details.getFreeTrialDays() > 0
    }
    val closeButtonVisible = MutableLiveData<Event<Boolean>>()
    val titleText = paywallProduct.map { details -> details?.name.orEmpty() }
    val subtitleText = paywallProduct.map { details -> details?.description.orEmpty() }

    val purchaseEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<Unit>>()

    /**
     * Runs after every property above exists, so the events it posts go to LiveData that is
     * already set up; with a delay of 0 the button event still fires but carries false, while 3000
     * emits true after three seconds.
     */
    init {
        if (afterPaywallProduct == null) {
            closeEvent.value = Event(Unit)
        } else {
            viewModelScope.launch {
                delay(closeButtonDelay)
                closeButtonVisible.value = Event(closeButtonDelay > 0)
            }
        }
    }

    internal companion object {

        fun provideFactory(
            assistedFactory: AssistedFactory,
            closeButtonDelay: Long,
            isAfterBottomSheetMode: Boolean
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

            // modelClass is never checked, so the factory returns this view model whatever class
            // is asked for.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(closeButtonDelay, isAfterBottomSheetMode) as T
            }
        }
    }
}
