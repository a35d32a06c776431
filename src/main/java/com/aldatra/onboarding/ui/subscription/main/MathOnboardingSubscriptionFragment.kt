/*
 * Drives an onboarding subscription screen. It draws plan cards, prices, discount labels and a
 * promo games carousel from the view model's live data, and sends user taps on the cards, plan
 * switch, start button, legal links and close button back to the view model. onViewCreated first
 * attaches every observer to the view lifecycle, then calls setupListeners, so UI state flows one
 * way from view model to views. One-shot events scroll the carousel, start a purchase or leave the
 * screen. The navigation event, the close button and the back press all make the same choice
 * between the after-subscription screen and navigateToFinish.
 */
package com.aldatra.onboarding.ui.subscription.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.math.onboarding.NavGraphMathOnboardingDirections
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingSubscriptionBinding
import com.aldatra.onboarding.base.BaseMathOnboardingActivityInterface
import com.aldatra.onboarding.model.domain.OnboardingPromoGame
import com.aldatra.onboarding.ui.subscription.main.adapter.PromoGamesAdapter
import com.aldatra.onboarding.util.applySelectedStyle
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.AppUtils
import de.dralelia.brainstorm.helpers.ConfigRepository
import com.aldatra.utils.bindings.setThrottledClickListener
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class MathOnboardingSubscriptionFragment :
    Hilt_MathOnboardingSubscriptionFragment() {

    /**
     * Hilt fills this before the view model is first read; the factory below passes the host's
     * close-button delay and discount flag.
     */
    @Inject
    lateinit var viewModelFactory: MathOnboardingSubscriptionViewModel.AssistedFactory

    /**
     * Resolved lazily on first access, so injection must already have run.
     */
    override val viewModel: MathOnboardingSubscriptionViewModel by viewModels {
        MathOnboardingSubscriptionViewModel.provideFactory(
            viewModelFactory,
            activityInterface.startTime,
            activityInterface.isBottomSheetSubsDiscountEnabled
        )
    }

    /**
     * Bound to the fragment's view, so it is usable only while that view exists.
     */
    private val viewBinding by viewBinding(FragmentMathOnboardingSubscriptionBinding::bind)

    /**
     * Lazy because requireContext() needs an attached fragment. One scroller is reused, and its
     * target is reset before each scroll.
     */
    private val smoothScroller by lazy { SmoothScroller(requireContext()) }

    private val promoGamesAdapter by lazy {
        PromoGamesAdapter(object : DiffUtil.ItemCallback<OnboardingPromoGame>() {
            override fun areItemsTheSame(oldItem: OnboardingPromoGame, newItem: OnboardingPromoGame) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: OnboardingPromoGame, newItem: OnboardingPromoGame) =
                oldItem == newItem
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true value fades the close button in over 1000 ms, while false shows it at once.
        viewModel.closeButtonVisible.observeEvent(viewLifecycleOwner) {
            viewBinding.closeButton.isVisible = true
            if (it) {
                AnimationHelper.fadeIn(viewBinding.closeButton, 1000L, null)
            }
        }
        // The spacer and the container switch together, so hiding the monthly price leaves no
        // empty gap.
        viewModel.isMonthlyPriceVisible.observe(viewLifecycleOwner) {
            viewBinding.monthlyPriceSpace.isVisible = it
            viewBinding.monthlyPriceContainer.isVisible = it
        }
        viewModel.isLifetimeSelectedIconVisible.observe(viewLifecycleOwner) {
            viewBinding.lifetimeSelectedIcon.isVisible = it
        }
        viewModel.yearlyDiscountLabel.observe(viewLifecycleOwner) {
            viewBinding.yearlyDiscountText.text = it
        }
        viewModel.yearlyPeriodLabel.observe(viewLifecycleOwner) {
            viewBinding.yearlyPeriodText.text = it
        }
        // An empty string hides the label instead of showing a blank view.
        viewModel.discountText.observe(viewLifecycleOwner) {
            viewBinding.discountLabel.isVisible = it.isNotEmpty()
            viewBinding.discountLabel.text = it
        }
        viewModel.monthlyDiscountLabel.observe(viewLifecycleOwner) {
            // Same rule as the discount label: empty text hides the monthly discount.
            viewBinding.monthlyDiscountText.isVisible = it.isNotEmpty()
            viewBinding.monthlyDiscountText.text = it
        }
        viewModel.monthlyBadgeText.observe(viewLifecycleOwner) {
            viewBinding.monthlyBadge.setText(it)
        }
        viewModel.monthlyPeriodLabel.observe(viewLifecycleOwner) {
            viewBinding.monthlyPeriodText.text = it
        }
        // Both cards get the same style arguments with opposite flags, so exactly one looks
        // selected. With it = true the lifetime card is styled as selected, the monthly card as
        // unselected, and the monthly check icon is hidden.
        viewModel.isLifetimeSelected.observe(viewLifecycleOwner) {
            viewBinding.monthlyCard.applySelectedStyle(
                2131100863,
                2131100862,
                2131100860,
                !it
            )
            viewBinding.lifetimeCard.applySelectedStyle(
                2131100863,
                2131100862,
                2131100860,
                it
            )
            viewBinding.monthlySelectedIcon.isVisible = !it
        }
        viewModel.startButtonText.observe(viewLifecycleOwner) { viewBinding.startButton.text = it }
        // isInvisible keeps the monthly views' layout space while hidden. Setting
        // planSwitch.isChecked here keeps the switch in step with the view model's state.
        viewModel.isMonthlySelected.observe(viewLifecycleOwner) {
            viewBinding.monthlyCard.isInvisible = !it
            viewBinding.monthlyContainer.isInvisible = !it
            viewBinding.whatYouGetLabel.setText(
                if (it) {
                    2132018522
                } else {
                    2132018521
                }
            )
            viewBinding.monthlyFeatureText.isVisible = it
            viewBinding.planSwitch.isChecked = it
        }
        // The selected plan's item list is handed to the promo list's adapter.
        viewModel.selectedPlan.observe(viewLifecycleOwner) {
            viewBinding.promoGamesList.submitAdapterItems(it)
        }
        // Skipped entirely when billingProductFlow is null. Each emitted value is treated as a
        // finished purchase: the host activity gets onStageShown, a long toast is shown, and the
        // value goes to handleSuccessPurchase with false.
        viewModel.billingProductFlow?.observe(viewLifecycleOwner) {
            (requireActivity() as BaseMathOnboardingActivityInterface).onStageShown()
            Toast.makeText(
                requireContext(),
                2132018610,
                Toast.LENGTH_LONG,
            )
                .show()
            viewModel.handleSuccessPurchase(it, false)
        }
        // Advances the carousel by one item. For example, if item 2 is the first visible, the
        // scroller targets item 3 and snaps it to the start.
        viewModel.nextPromoItemEvent.observeEvent(viewLifecycleOwner) {
            val layoutManager = viewBinding.promoGamesList.layoutManager as LinearLayoutManager
            smoothScroller.targetPosition = layoutManager.findFirstVisibleItemPosition() + 1
            layoutManager.startSmoothScroll(smoothScroller)
        }
        // Launching a purchase needs the hosting activity, so the view model emits the product and
        // the fragment supplies requireActivity().
        viewModel.productSelectionEvent.observeEvent(viewLifecycleOwner) {
            viewModel.launchPurchase(requireActivity(), it)
        }
        // Shows the after-subscription screen only when purchases are available and promoLiveData
        // already holds a value. Every other case goes to navigateToFinish.
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) {
            if (activityInterface.isPurchaseAvailable) {
                val productDetails = mathOnboardingExternalManager.promoLiveData?.value
                if (productDetails != null) {
                    viewModel.navigate(
                        NavGraphMathOnboardingDirections.toAfterSubscriptionFragment(false)
                    )
                } else {
                    navigateToFinish()
                }
            } else {
                navigateToFinish()
            }
        }
        // Any error event leaves the screen through navigateToFinish without showing a message.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) {
            navigateToFinish()
        }
        setupListeners()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // A back press makes the same exit choice as the navigation event and the close
                // button.
                override fun handleOnBackPressed() {
                    if (activityInterface.isPurchaseAvailable) {
                        val productDetails = mathOnboardingExternalManager.promoLiveData?.value
                        if (productDetails != null) {
                            viewModel.navigate(
                                NavGraphMathOnboardingDirections.toAfterSubscriptionFragment(false)
                            )
                        } else {
                            navigateToFinish()
                        }
                    } else {
                        navigateToFinish()
                    }
                }
            },
        )
    }

    /**
     * Runs after all observers are attached. It also prepares the list and the cards before wiring
     * the listeners.
     */
    private fun setupListeners() {
        // With no item animator, submitting a new plan's list swaps the items without change
        // animations.
        viewBinding.promoGamesList.itemAnimator = null
        viewBinding.promoGamesList.adapter = promoGamesAdapter
        // Clipping to the outline keeps card content inside each card's background shape.
        viewBinding.monthlyCard.clipToOutline = true
        viewBinding.lifetimeCard.clipToOutline = true
        // The view model decides the resulting plan, and the isMonthlySelected observer then
        // writes that state back to the switch.
        viewBinding.planSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.selectPlan(!isChecked)
        }
        viewBinding.privacyPolicyText.setOnClickListener {
            AppUtils.openUrl(requireContext(), ConfigRepository.getPrivacyPolicyUrl())
        }
        viewBinding.termsOfUseText.setOnClickListener {
            AppUtils.openUrl(requireContext(), ConfigRepository.getTermsOfUseUrl())
        }
        // Card taps are throttled to one per 1000 ms, so rapid taps do not reselect repeatedly.
        // The monthly card passes false and the lifetime card passes true.
        viewBinding.monthlyCard.setThrottledClickListener({
            viewModel.selectPlan(false)
        }, 1000)
        viewBinding.lifetimeCard.setThrottledClickListener({
            viewModel.selectPlan(true)
        }, 1000)
        // Throttled like the cards, so a double tap does not launch two purchases. It buys
        // whichever product the view model currently reports as selected.
        viewBinding.startButton.setThrottledClickListener({
            viewModel.launchPurchase(requireActivity(), viewModel.getSelectedProductId())
        }, 1000)
        // Makes the same exit choice as the navigation event and the back press.
        viewBinding.closeButton.setOnClickListener {
            if (activityInterface.isPurchaseAvailable) {
                val productDetails = mathOnboardingExternalManager.promoLiveData?.value
                if (productDetails != null) {
                    viewModel.navigate(
                        NavGraphMathOnboardingDirections.toAfterSubscriptionFragment(false)
                    )
                } else {
                    navigateToFinish()
                }
            } else {
                navigateToFinish()
            }
        }
        // The promo list is scrolled only by the view model's events, not by the user
        viewBinding.promoGamesList.setOnTouchListener { _, _ -> true }
    }

    /**
     * Leaving the paywall without a purchase goes to the finish screen.
     */
    private fun navigateToFinish() {
        viewModel.navigate(NavGraphMathOnboardingDirections.toFinishFragmentWithoutSubscription())
    }

    // Scrolls so that the target item snaps to the start of the list
    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Only the vertical preference is overridden; the horizontal one keeps the default.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
