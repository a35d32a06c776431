/*
 * Hosts the math onboarding flow. It reads a MathOnboardingConfig and an optional promo game list
 * from the launching intent, builds a view model from that config, and chooses the navigation
 * graph's start destination from the first configured stage. Onboarding screens query it through
 * BaseMathOnboardingActivityInterface, whose flags mostly forward config fields, and move on with
 * getStage, which advances the index kept in the view model. While the activity lives, it fills
 * the shared MathOnboardingExternalManager with billing, product and analytics references, and
 * onDestroy empties them again. finishFlow reports completion and switches to HomeActivity.
 */
package com.aldatra.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.onboarding.base.BaseMathOnboardingActivityInterface
import com.aldatra.onboarding.config.MathOnboardingConfig
import com.aldatra.onboarding.config.MathOnboardingStage
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.domain.OnboardingPromoGame
import com.aldatra.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.billingRepository
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.home.HomeActivity
import javax.inject.Inject

@AndroidEntryPoint
class MathOnboardingHostActivity : Hilt_MathOnboardingHostActivity(),
    BaseMathOnboardingActivityInterface {

    companion object {
        /**
         * Intent extra keys: the launcher must put the config under the first key, while the promo
         * list may be absent.
         */
        private const val MATH_ONBOARDING_BUNDLE_CONFIG_KEY = "mathOnboardingConfig"
        private const val MATH_ONBOARDING_BUNDLE_PROMO_GAMES_KEY = "mathOnboardingPromoGames"
    }

    /**
     * Builds the view model with a config supplied at runtime; the viewModels factory below uses
     * it.
     */
    @Inject
    lateinit var viewModelAssistedFactory: MathOnboardingHostActivityViewModel.AssistedFactory

    /**
     * Shared holder that onCreate fills and onDestroy clears, so screens can reach billing,
     * product and analytics objects through it.
     */
    @Inject
    lateinit var mathOnboardingExternalManager: MathOnboardingExternalManager

    override val childLayoutId: Int
        get() = R.layout.a_nav_math_onboarding

    /**
     * Each flag below forwards the config field it is paired with here. When changing a behavior,
     * check the paired field rather than relying on the property name.
     */
    override val isPremium: Boolean
        get() = config.isBottomSheetOnboardingSubsEnabled

    override val startTime: Long
        get() = config.closeButtonDelaySubscriptionPage

    override val isLoading: Boolean
        get() = config.isOtherGenderEnabled

    override val isBottomSheetSubsDiscountEnabled: Boolean
        get() = config.isBottomSheetOnboardingSubsDiscountEnabled

    override val isPurchaseAvailable: Boolean
        get() = config.isAfterSubscriptionEnabled

    /**
     * True only when subscriptions are enabled and the manager holds at least one promo game.
     * Before onCreate fills the manager, or after onDestroy, the list is null and this is false.
     */
    override val isPurchaseRequired: Boolean
        get() = config.isSubscriptionEnabled && mathOnboardingExternalManager.promoGames.isNullOrEmpty().not()

    override val isAnalyticsEnabled: Boolean
        get() = config.isOnbWithToggleEnabled

    override val isSkipAllowed: Boolean
        get() = config.isOnbFirstSubsTryForZeroDollarEnabled

    override val isScreenVisible: Boolean
        get() = config.isOnbAreasToImproveVertical

    /**
     * Read from preferences on every access, so it follows the latest stored value rather than the
     * config.
     */
    override val shouldFinish: Boolean
        get() = PrefsHelper.shouldFinishOnboarding()

    override val source: String
        get() = getString(R.string.analytics_screen_math_onboarding)

    override val isPaywallNeeded: Boolean
        get() = config.stages.contains(MathOnboardingStage.FINISH)

    override fun onStageStarted() {
        AppUtils.openUrl(this, ConfigRepository.getTermsOfUseUrl())
    }

    /**
     * Stores a flag under this fixed preference key; anything reading it must use the same string.
     */
    override fun onStageHandled() {
        PrefsHelper.putBoolean("de.dralelia.da.onboarding.shown", true)
    }

    override fun onStageShown() {
        PrefsHelper.putBoolean("de.dralelia.da.delbasid", true)
    }

    override val elapsedTime: Long
        get() = config.closeButtonDelayAfterSubscriptionPage

    override val hasStage: Boolean
        get() = config.isOnbSecondSubsTryForZeroDollarEnabled

    /**
     * The monitoring event is sent before leaving. finish() removes this activity, so going back
     * from home does not return to onboarding.
     */
    override fun finishFlow() {
        viewModel.trackMonitoring(MonitoringAction.MathOnboardingFinished)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    // Advances to the next configured stage; null once the stages run out.
    override val stage: MathOnboardingStage? get() {
        // Pre-increments stageIndex, which starts at 0 for the start destination. With stages
        // [AGE, GENDER], the first call yields GENDER at index 1. The next call reads index 2, and
        // runCatching turns its IndexOutOfBoundsException into null. The index keeps growing on
        // later calls, and because it lives in the view model it survives activity recreation.
        val model = viewModel
        return runCatching { model.config.stages[++model.stageIndex] }.getOrNull()
    }

    /**
     * Resolved on first use. The cast to a non-null type throws if the intent lacks the extra, so
     * the launcher must always supply it. API 33 and up use the typed overload; older versions use
     * the deprecated untyped one.
     */
    val config: MathOnboardingConfig by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                MATH_ONBOARDING_BUNDLE_CONFIG_KEY, MathOnboardingConfig::class.java
            ) as MathOnboardingConfig
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(MATH_ONBOARDING_BUNDLE_CONFIG_KEY) as MathOnboardingConfig
        }
    }

    /**
     * Unlike config, this is null when the extra is missing, and it is handed to the manager as
     * is.
     */
    private val promoGames: ArrayList<OnboardingPromoGame>? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(
                MATH_ONBOARDING_BUNDLE_PROMO_GAMES_KEY, OnboardingPromoGame::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(MATH_ONBOARDING_BUNDLE_PROMO_GAMES_KEY)
        }
    }

    /**
     * Created through the assisted factory with config, so the first read of viewModel also forces
     * config to resolve.
     */
    val viewModel: MathOnboardingHostActivityViewModel by viewModels {
        MathOnboardingHostActivityViewModel.provideFactory(
            viewModelAssistedFactory, config
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is filled after super.onCreate and before the graph is set, so the screens
        // that start with the graph find these references in place.
        mathOnboardingExternalManager.apply {
            billingRepository = application.billingRepository

            billingLiveData = viewModel.mainSubscriptionLiveData
            purchaseLiveData = viewModel.promoLiveData
            promoLiveData = viewModel.afterSubscriptionLiveData

            promoGames = this@MathOnboardingHostActivity.promoGames

            analytics = AnalyticsManager.analytics

            // The remote config and experiment callbacks are no-ops here.
            remoteConfig = { _, _ -> }

            experimentConfig = { _ -> }
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.math_onboarding_navigation)
        val model = viewModel
        // Only the first stage is read here; later stages come from getStage. An empty stage list
        // gives null, and the activity finishes without a graph.
        val stage = runCatching { model.config.stages[0] }.getOrNull()
        if (stage != null) {
            // Each stage maps to one destination in math_onboarding_navigation.
            navGraph.setStartDestination(
                when (stage) {
                    MathOnboardingStage.AGE -> R.id.deInformId

                    MathOnboardingStage.GENDER -> R.id.deGenderId

                    MathOnboardingStage.FINISH -> R.id.deInformationId

                    MathOnboardingStage.IMPROVE -> R.id.deAlgebraicOperationsId

                    MathOnboardingStage.GOAL -> R.id.deObjId

                    MathOnboardingStage.PREVIEW -> R.id.deInApp
                }
            )
            // The intent extras become the start destination's arguments.
            navController.setGraph(navGraph, intent.extras)
        } else {
            finish()
        }
        // These empty observers keep the LiveData active, because asLiveData collects its flow
        // only while an observer is active. Screens read the same LiveData through the manager.
        viewModel.mainSubscriptionLiveData.observe(this) {
        }
        viewModel.afterSubscriptionLiveData.observe(this) {
        }
        viewModel.promoLiveData.observe(this) {
        }
    }

    override fun onDestroy() {
        // Nulls every field set in onCreate, so after destruction the shared manager holds no
        // reference to this activity's view model LiveData or billing objects.
        mathOnboardingExternalManager.apply {
            analytics = null
            billingRepository = null
            billingLiveData = null
            purchaseLiveData = null
            promoLiveData = null
            promoGames = null
            remoteConfig = null
            experimentConfig = null
        }
        super.onDestroy()
    }

    fun onPrivacyPolicyClicked() {
        AppUtils.openUrl(this, ConfigRepository.getPrivacyPolicyUrl())
    }
}
