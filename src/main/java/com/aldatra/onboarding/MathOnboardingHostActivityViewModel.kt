/*
 * Keeps onboarding state that must outlive the host activity: the config it was built with, the
 * current stage index, and product detail LiveData for the main subscription, the promo product
 * and the after-subscription product. Each LiveData wraps a billing repository flow keyed by a
 * product id from ConfigRepository. The activity creates it through provideFactory, and the
 * assisted factory supplies the config at runtime.
 */
package com.aldatra.onboarding

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.aldatra.onboarding.config.MathOnboardingConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.helpers.ConfigRepository

class MathOnboardingHostActivityViewModel @AssistedInject constructor(
    application: Application,
    @Assisted val config: MathOnboardingConfig
) : BaseBillingViewModel(application) {

    val mainSubscriptionLiveData =
        billingRepository.getProductDetailsFlow(ConfigRepository.getOnboardingMainSubscriptionId()).asLiveData()

    val promoLiveData =
        billingRepository.getProductDetailsFlow(ConfigRepository.getOnboardingPromoProductId()).asLiveData()

    /**
     * An empty third id from remote config falls back to the default, so "" yields
     * onboarding_after_main_subscription.
     */
    val afterSubscriptionLiveData =
        billingRepository.getProductDetailsFlow(
            ConfigRepository.getOnboardingProductsConfig().third
                .takeIf(String::isNotEmpty) ?: OnboardingProductsConfig().third
        ).asLiveData()

    /**
     * Index of the stage now shown. 0 is the start destination, and the activity's getStage
     * increments the index before reading it.
     */
    var stageIndex: Int = 0

    init {
        // Runs once per view model instance, so recreating the activity does not report the start
        // again.
        trackMonitoring(MonitoringAction.MathOnboardingStarted)
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(config: MathOnboardingConfig): MathOnboardingHostActivityViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            config: MathOnboardingConfig
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always returns this view model, so this factory must only
                // be used for MathOnboardingHostActivityViewModel.
                return assistedFactory.create(config) as T
            }
        }
    }
}
