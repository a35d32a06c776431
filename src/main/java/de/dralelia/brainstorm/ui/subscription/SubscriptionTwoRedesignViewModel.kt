/*
 * Backs a subscription screen that offers two billing products, whose ids come from
 * ConfigRepository and whose details arrive as billing flows turned into LiveData. Remote config
 * flags decide whether the trial, the trial switcher and the discount text apply. The LiveData
 * fields are chained with combine and map, so the visibility of the switcher, the product chosen
 * for the first slot, the price and subtitle texts, the discount text and the button label all
 * recompute when a product or toggle changes. On creation it reads the user's onboarding answers
 * once to set the icons and improve ids, and updateUserPurchases forwards purchase ids, plus the
 * current productId, to Products.
 */
package de.dralelia.brainstorm.ui.subscription

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.aldatra.billing.BillingUtils
import com.aldatra.utils.Event
import com.aldatra.onboarding.data.MathOnboardingGenderRepositoryImpl
import com.aldatra.onboarding.data.MathOnboardingGoalRepositoryImpl
import com.aldatra.onboarding.data.MathOnboardingImproveRepositoryImpl
import com.aldatra.onboarding.datastore.MathOnboardingDataStorePreferences
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.domain.GoalData
import com.aldatra.onboarding.util.OnboardingProductUiMapper
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.ProductTextMapper

class SubscriptionTwoRedesignViewModel(
    application: Application
) : BaseBillingViewModel(application) {

    /**
     * The config may be null, so each flag below falls back to false.
     */
    private val config = ConfigRepository.config()

    val trialEnabled = config?.isOnbFirstSubsTryForZeroDollarEnabled ?: false
    val trialSwitcherEnabled = config?.isOnbWithToggleEnabled ?: false
    val discountEnabled = config?.isBottomSheetOnboardingSubsDiscountEnabled ?: false


    private val firstDetailsLiveData: LiveData<ProductDetails?> = billing
        .getProductDetailsFlow(ConfigRepository.getPaywallFirstProductId())
        .asLiveData()

    val secondaryProductLiveData: LiveData<ProductDetails?> = billing
        .getProductDetailsFlow(ConfigRepository.getPaywallSecondProductId())
        .asLiveData()

    private val secondDetailsLiveData: MutableLiveData<ProductDetails?> = MutableLiveData(null)

    val genderIconLiveData = MutableLiveData<Int>()
    val goalIconLiveData = MutableLiveData<Int?>()

    val improvesLiveData = MutableLiveData<Set<String>>(emptySet())

    val isTrialSwitchedOnLiveData = MutableLiveData(false)
    /**
     * Shows the switcher only when its flag is on, the first product has a trial and second
     * details exist. combine emits nothing until both sources have emitted once.
     */
    val _isTrialSwitcherVisibleLiveData: LiveData<Boolean> = combine(
        firstDetailsLiveData.asFlow(),
        secondDetailsLiveData.asFlow()
    ) { first, second ->
        trialSwitcherEnabled && BillingUtils.hasTrial(first) && second != null
    }.asLiveData()

    val isTrialEnabledLiveData = MutableLiveData(false)

    /**
     * Picks the second details when the trial is off and the switcher is visible, otherwise the
     * first. Example: trial false and switcher visible true gives second; trial true gives first.
     */
    val selectedFirstOnboardingProductLiveData: LiveData<ProductDetails?> = combine(
        isTrialEnabledLiveData.asFlow(),
        _isTrialSwitcherVisibleLiveData.asFlow(),
        firstDetailsLiveData.asFlow(),
        secondDetailsLiveData.asFlow()
    ) { isTrialEnabled, isSwitched, first, second ->
        if (!isTrialEnabled && isSwitched) {
            second
        } else {
            first
        }
    }.asLiveData()

    /**
     * These texts follow the selected product, so they change whenever the selection above flips.
     */
    val firstPriceLiveData: LiveData<String> = selectedFirstOnboardingProductLiveData.map(
        ProductTextMapper(application, 11)
    )
    val firstSubtitleLiveData: LiveData<String> = selectedFirstOnboardingProductLiveData.map(
        ProductTextMapper(application, 12)
    )


    /**
     * The secondary texts track the secondary product directly and ignore the trial toggles.
     */
    val secondPriceLiveData: LiveData<String> = secondaryProductLiveData.map(
        ProductTextMapper(application, 13)
    )
    val secondSubtitleLiveData: LiveData<String> = secondaryProductLiveData.map(
        ProductTextMapper(application, 14)
    )

    /**
     * With the discount flag off this always emits an empty string, whatever the products are.
     */
    val _discountTextLiveData: LiveData<String> = combine(
        selectedFirstOnboardingProductLiveData.asFlow(),
        secondaryProductLiveData.asFlow()
    ) { first, second ->
        if (discountEnabled) {
            OnboardingProductUiMapper.getDiscountText(application, first, second)
        } else {
            ""
        }
    }.asLiveData()

    /**
     * The product is chosen by isTrialSwitchedOnLiveData and the secondary product, not by the
     * selection rule used for the first slot.
     */
    val _buttonSubscribeTextLiveData: LiveData<String> = combine(
        isTrialSwitchedOnLiveData.asFlow(),
        selectedFirstOnboardingProductLiveData.asFlow(),
        secondaryProductLiveData.asFlow(),
    ) { isTrialSwitchedOn, selectedFirst, selectedFinalProduct ->
        val product = if (isTrialSwitchedOn) selectedFinalProduct else selectedFirst
        // Case order matters. A trial product shows the try-free label with its price when
        // trialEnabled is on, and the family-plan label otherwise. A null product or one without a
        // trial shows the plain subscribe label.
        when {
            product != null && BillingUtils.hasTrial(product) && trialEnabled ->
                application.getString(R.string.onb_button_try_free, BillingUtils.getFormattedPrice(product))

            product != null && BillingUtils.hasTrial(product) ->
                application.getString(R.string.onb_button_family_plan)

            else ->
                application.getString(R.string.onb_button_subscribe)
        }
    }.asLiveData()

    val userPurchasesUpdatedEvent = MutableLiveData<Event<Unit>>()
    /**
     * Set by the caller; updateUserPurchases adds it to the reported purchases.
     */
    var productId: String? = null

    /**
     * Runs once per view model. A gender id that GenderData.fromId cannot map gets the male dummy
     * icon, while an unknown goal id leaves the goal icon null.
     */
    init {
        viewModelScope.launch {
            val dataStore = MathOnboardingDataStorePreferences(getApplication())

            val genderRepo = MathOnboardingGenderRepositoryImpl(dataStore)
            val genderId = genderRepo.getSelectedGender()
            val gender = GenderData.fromId(genderId)
            genderIconLiveData.value = gender?.iconRes
                ?: R.drawable.ic_brain_male_dummy

            val goalRepo = MathOnboardingGoalRepositoryImpl(dataStore)
            val goalId = goalRepo.getSelectedGoalId()
            val goal = GoalData.values().firstOrNull { it.id == goalId }
            goalIconLiveData.value = goal?.drawableResId

            val improveRepo = MathOnboardingImproveRepositoryImpl(dataStore)
            val improves = improveRepo.getSelectedImproveIds()
            improvesLiveData.value = improves
        }
    }

    /**
     * Purchases are forwarded only when checkUserPurchases() returns true, but the update event
     * fires in every case.
     */
    fun updateUserPurchases(purchases: List<String>) {
        viewModelScope.launch {
            if (checkUserPurchases()) {
                val userPurchases: ArrayList<String> = ArrayList<String>(purchases)
                val currentProductId = productId
                // Adds productId only if it is missing, so ["a"] with "b" gives ["a", "b"], while
                // "a" leaves ["a"] unchanged.
                if (currentProductId != null && !userPurchases.contains(currentProductId)) {
                    userPurchases.add(currentProductId)
                }
                Products
                    .handlePurchasesUpdated("SubscriptionActivity", userPurchases)
            }
            userPurchasesUpdatedEvent.value = Event(Unit)
        }
    }
}
