/*
 * Backs the onboarding step where the user picks areas to improve, alongside a paywall that may
 * follow it. On creation it loads the saved gender, goal and improve items, filling either the
 * vertical or the regular item list depending on isVertical. Image visibility, the subscribe
 * button text and the price and discount texts are derived by combining several LiveData sources
 * as flows, so each recomputes whenever any source changes. Both nextClick and showSubscriptions
 * log the selected titles and save the selected ids before sending their completion event.
 */
package com.aldatra.onboarding.ui.improve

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
import com.aldatra.billing.getFreeTrialDays
import com.aldatra.onboarding.R
import com.aldatra.onboarding.analytics.Action
import com.aldatra.onboarding.analytics.MonitoringAction
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.domain.ImproveData
import com.aldatra.onboarding.model.ui.ImproveUiData
import com.aldatra.onboarding.model.ui.ImproveVerticalUiData
import com.aldatra.onboarding.ui.improve.manager.MathOnboardingImproveManager
import com.aldatra.onboarding.ui.subscription.MathOnboardingBaseSubscriptionViewModel
import com.aldatra.onboarding.util.OnboardingProductUiMapper
import com.aldatra.utils.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * The assisted flags are fixed per instance and set the list layout, whether discount text is
 * shown, the paywall animation delay, whether the trial period is named on the button, and whether
 * the trial switcher may appear.
 */
class MathOnboardingImproveViewModel @AssistedInject constructor(
    application: Application,
    onboardingManager: MathOnboardingExternalManager,
    private val improveManager: MathOnboardingImproveManager,
    @Assisted("isVertical")
    private val isVertical: Boolean,
    @Assisted("showDiscount")
    private val showDiscount: Boolean,
    @Assisted("durationMillis")
    private val durationMillis: Long,
    @Assisted("hasTrial")
    private val hasTrial: Boolean,
    @Assisted("isTrialSwitcherEnabled")
    private val isTrialSwitcherEnabled: Boolean,
) : MathOnboardingBaseSubscriptionViewModel(application, onboardingManager), OnImproveCheckListener {
    /**
     * Screen identity that trackScreen events from this view model are reported under.
     */
    override val screen: MonitoringScreen
        get() = MonitoringScreen.MathOnboardingImprove
    /**
     * Stays null until the init loader sets it from improveManager.getSelectedGender.
     */
    val genderLiveData = MutableLiveData<GenderData?>(null)

    val selectedGenderLiveData = MutableLiveData<GenderData?>()

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts true and turns false only inside showSubscriptions, just before the paywall products
     * are announced.
     */
    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Wraps true when a positive animation duration was waited, and false otherwise.
     */
    val subscriptionsEventLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Holds the id of the goal from getSelectedGoal, not a product trial.
     */
    val trialLiveData = MutableLiveData<String?>(null)
    /**
     * Both lists start empty so every combine below emits at once; only the list that matches
     * isVertical is ever filled, and any() on the empty one is false.
     */
    val improveItemsLiveData = MutableLiveData(listOf<ImproveUiData>())
    val improveVerticalItemsLiveData = MutableLiveData(listOf<ImproveVerticalUiData>())

    /**
     * True when at least one item in either list is selected, for example one selected item out of
     * six gives true.
     */
    val improveSelected = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.any { it.isSelected } || verticalItems.any { it.isSelected }
    }.asLiveData()

    /**
     * Finds the item by id in each list; an absent item gives null, and null == true is false, so
     * a missing entry hides the image.
     */
    val imageMathVisible = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.firstOrNull { it.improveData.id == ImproveData.MATH.id }?.isSelected == true ||
            verticalItems.firstOrNull { it.improveData.id == ImproveData.MATH.id }?.isSelected == true
    }.asLiveData()

    /**
     * Follows the same lookup as the math image, keyed by the reaction id, and the four flags
     * below repeat it for their own ids.
     */
    val imageReactionVisible = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.firstOrNull { it.improveData.id == ImproveData.REACTION.id }?.isSelected == true ||
            verticalItems.firstOrNull { it.improveData.id == ImproveData.REACTION.id }?.isSelected == true
    }.asLiveData()

    val imageLogicVisible = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.firstOrNull { it.improveData.id == ImproveData.LOGIC.id }?.isSelected == true ||
            verticalItems.firstOrNull { it.improveData.id == ImproveData.LOGIC.id }?.isSelected == true
    }.asLiveData()

    val imageProblemsSolvingVisible = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.firstOrNull { it.improveData.id == ImproveData.PROBLEMS_SOLVING.id }?.isSelected == true ||
            verticalItems.firstOrNull { it.improveData.id == ImproveData.PROBLEMS_SOLVING.id }?.isSelected == true
    }.asLiveData()

    val imageCriticalThinkingVisible = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.firstOrNull { it.improveData.id == ImproveData.CRITICAL_THINKING.id }?.isSelected == true ||
            verticalItems.firstOrNull { it.improveData.id == ImproveData.CRITICAL_THINKING.id }?.isSelected == true
    }.asLiveData()

    val imageMemoryVisible = combine(
        improveItemsLiveData.asFlow(),
        improveVerticalItemsLiveData.asFlow()
    ) { uiItems, verticalItems ->
        uiItems.firstOrNull { it.improveData.id == ImproveData.MEMORY.id }?.isSelected == true ||
            verticalItems.firstOrNull { it.improveData.id == ImproveData.MEMORY.id }?.isSelected == true
    }.asLiveData()

    val toggleLiveData = MutableLiveData<Boolean>()

    /**
     * When the base class offers a paywall product LiveData, the same instance is used here, so
     * its updates flow into every combine; otherwise a local holder with null is used.
     */
    private val firstProduct: LiveData<ProductDetails?> =
        firstPaywallProduct?.map<ProductDetails, ProductDetails?> { it } ?: MutableLiveData(null)
    private val secondProduct: LiveData<ProductDetails?> =
        secondPaywallProduct?.map<ProductDetails, ProductDetails?> { it } ?: MutableLiveData(null)

    private val alternateProduct = MutableLiveData<ProductDetails?>(null)

    /**
     * Starts unchecked, which means that when the switcher is visible the alternate product is
     * selected by default.
     */
    val trialSwitcherCheckedLiveData = MutableLiveData(false)

    /**
     * All four conditions must hold; for example, with the flag on, a first product that has a
     * free trial and a null alternate, the switcher stays hidden.
     */
    val isTrialSwitcherVisibleLiveData = combine(
        firstProduct.asFlow(),
        alternateProduct.asFlow()
    ) { product, alternate ->
        isTrialSwitcherEnabled
            && product != null
            && product.getFreeTrialDays() > 0
            && alternate != null
    }.asLiveData()

    // With the switcher shown and unchecked, the alternate product replaces the first one
    val selectedFirstOnboardingProductLiveData = combine(
        trialSwitcherCheckedLiveData.asFlow(),
        isTrialSwitcherVisibleLiveData.asFlow(),
        firstProduct.asFlow(),
        alternateProduct.asFlow()
    ) { hasTrialChecked, isSwitched, product, alternate ->
        when {
            // Visible and unchecked gives the alternate; visible and checked gives the first
            // product; when hidden, the first product is used whatever the checked state.
            isSwitched && !hasTrialChecked -> alternate
            else -> product
        }
    }.asLiveData()

    /**
     * When true, the subscribe button text is taken from the second product instead of the
     * selected first one; turning the switcher on resets it to false.
     */
    val skipTrialLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String>()

    val discountTextLiveData = combine(
        selectedFirstOnboardingProductLiveData.asFlow(),
        secondProduct.asFlow()
    ) { firstProductDetails, secondProductDetails ->
        if (showDiscount) {
            // Runs only when showDiscount is set and gets both products, either of which may be
            // null; otherwise the text is an empty string.
            OnboardingProductUiMapper.getDiscountText(
                application,
                firstProductDetails,
                secondProductDetails
            )
        } else {
            ""
        }
    }.asLiveData()

    val buttonSubscribeTextLiveData = combine(
        skipTrialLiveData.asFlow(),
        selectedFirstOnboardingProductLiveData.asFlow(),
        secondProduct.asFlow()
    ) { isTrialSelected, selectedProduct, alternateProduct ->
        val finalProduct = when {
            // The lambda parameter named alternateProduct is the value of secondProduct and
            // shadows the field of that name.
            isTrialSelected -> alternateProduct
            else -> selectedProduct
        }
        when {
            // A null product or one without a free trial falls through to the plain subscribe
            // label.
            finalProduct != null
                && finalProduct.getFreeTrialDays() > 0 -> {
                // With hasTrial the string includes the trial period from BillingUtils; without
                // it, a generic trial label is used.
                if (hasTrial) {
                    application.getString(
                        R.string.math_onboarding_btn_subscribe_with_trial,
                        finalProduct.getFreeTrialDays()
                    )
                } else {
                    application.getString(R.string.math_onboarding_btn_subscribe_with_trial_no_name)
                }
            }
            else -> application.getString(R.string.math_onboarding_btn_subscribe)
        }
    }.asLiveData()

    // Loads gender, goal and improve items in parallel
    init {
        // The three loads run as siblings in viewModelScope, and awaitAll waits for every one; a
        // failure in one cancels the others and the enclosing launch.
        viewModelScope.launch {
            awaitAll(
                async {
                    genderLiveData.value = improveManager.getSelectedGender()
                },
                async {
                    trialLiveData.value = improveManager.getSelectedGoal()?.id
                },
                async {
                    if (isVertical) {
                        improveVerticalItemsLiveData.value = improveManager.getImprovesVertical()
                    } else {
                        improveItemsLiveData.value = improveManager.getImproves()
                    }
                }
            )
        }
    }

    /**
     * Recomputes whenever the switcher changes the selected first product, so the button and title
     * follow the alternate when it is selected.
     */
    val firstProductPriceLiveData = selectedFirstOnboardingProductLiveData.map { product ->
        OnboardingProductUiMapper.getPrimaryButtonText(application, product)
    }
    val priceLiveData = secondProduct.map { product ->
        OnboardingProductUiMapper.getPriceText(application, product)
    }
    val secondProductTitleLiveData = secondProduct.map { product ->
        OnboardingProductUiMapper.getSecondProductText(application, product)
    }
    val firstProductTitleLiveData = selectedFirstOnboardingProductLiveData.map { product ->
        OnboardingProductUiMapper.getFirstProductText(application, product)
    }

    /**
     * Reads the current list snapshot for the active layout and keeps list order; a null value
     * gives an empty list.
     */
    fun getSelectedTitles(): List<String> {
        return if (isVertical) {
            improveVerticalItemsLiveData.value?.mapNotNull { item ->
                if (item.isSelected) item.improveData.id else null
            }
        } else {
            improveItemsLiveData.value?.mapNotNull { item ->
                if (item.isSelected) item.improveData.id else null
            }
        } ?: emptyList()
    }

    /**
     * Mirrors getSelectedTitles but returns ids, which are the values passed to
     * saveSelectedImproves.
     */
    fun getSelectedIds(): List<String> {
        return if (isVertical) {
            improveVerticalItemsLiveData.value?.mapNotNull { item ->
                if (item.isSelected) item.improveData.id else null
            }
        } else {
            improveItemsLiveData.value?.mapNotNull { item ->
                if (item.isSelected) item.improveData.id else null
            }
        } ?: emptyList()
    }

    /**
     * Turning the switcher on also clears skipTrial; turning it off leaves skipTrial unchanged.
     */
    fun setTrialSwitcherChecked(isChecked: Boolean, track: Boolean) {
        var isSwitched = isChecked
        if (isSwitched && skipTrialLiveData.value == true) {
            skipTrialLiveData.value = false
            isSwitched = true
        }
        val previousSwitched = trialSwitcherCheckedLiveData.value
        // Tracking fires only on a real change: previous false, isChecked true and track true logs
        // the action with the "_on" postfix, while repeating true logs nothing.
        if (track && previousSwitched != isSwitched) {
            // The postfix is written onto the action object right before it is tracked.
            Action.TRIAL_SWITCHER_TOGGLE.setPostfix(if (isSwitched) "_on" else "_off")
            trackScreen(MonitoringAction.TrialSwitcherToggled)
        }
        // Always stored, even when track is false, so programmatic updates change state without
        // logging.
        trialSwitcherCheckedLiveData.value = isSwitched
    }

    fun trackImproveSelection(titles: List<String>) {
        // An empty selection still logs one event with "none", while three titles log three
        // separate events.
        if (titles.isEmpty()) {
            trackScreen(MonitoringAction.MathOnboardingImproveSelect("none"))
        } else {
            titles.forEach { title ->
                trackScreen(MonitoringAction.MathOnboardingImproveSelect(title))
            }
        }
    }

    /**
     * The stage event is emitted only after saveSelectedImproves returns, inside the same
     * coroutine.
     */
    /**
     * Turns the clicked area on or off; several areas may be selected.
     */
    fun onImproveClick(item: ImproveUiData) {
        improveItemsLiveData.value = improveItemsLiveData.value?.map {
            if (it.improveData == item.improveData) it.copy(isSelected = !it.isSelected) else it
        }
    }

    fun onImproveVerticalClick(item: ImproveVerticalUiData) {
        improveVerticalItemsLiveData.value = improveVerticalItemsLiveData.value?.map {
            if (it.improveData == item.improveData) it.copy(isSelected = !it.isSelected) else it
        }
    }

    fun nextClick() {
        viewModelScope.launch {
            val titles = getSelectedTitles()
            trackImproveSelection(titles)
            improveManager.improveRepository.saveImproveIds(getSelectedIds())
            stageEvents.value = Event(Unit)
        }
    }

    fun showSubscriptions() {
        viewModelScope.launch {
            val animationTime = durationMillis
            val titles = getSelectedTitles()
            trackImproveSelection(titles)
            improveManager.improveRepository.saveImproveIds(getSelectedIds())

            // The loading flag is cleared and products are announced before the delay, so the
            // paywall can start its animation while this coroutine waits.
            isLoadingLiveData.value = false
            notifyFirstPaywallWhenProductsReady()
            delay(animationTime.milliseconds)
            // With durationMillis 0 the delay returns at once and the event carries false; with
            // 800 it waits 800 ms and carries true.
            subscriptionsEventLiveData.value = Event(animationTime > 0)
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            @Assisted("isVertical")
            isVertical: Boolean,
            @Assisted("showDiscount")
            showDiscount: Boolean,
            @Assisted("durationMillis")
            durationMillis: Long,
            @Assisted("hasTrial")
            hasTrial: Boolean,
            @Assisted("isTrialSwitcherEnabled")
            isTrialSwitcherEnabled: Boolean,
        ): MathOnboardingImproveViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            isVertical: Boolean,
            showDiscount: Boolean,
            durationMillis: Long,
            hasTrial: Boolean,
            isTrialSwitcherEnabled: Boolean,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The modelClass argument is ignored and the result is cast to T, so this factory
                // only fits requests for MathOnboardingImproveViewModel.
                return assistedFactory.create(
                    isVertical = isVertical,
                    showDiscount = showDiscount,
                    durationMillis = durationMillis,
                    hasTrial = hasTrial,
                    isTrialSwitcherEnabled = isTrialSwitcherEnabled,
                ) as T
            }
        }
    }
}
