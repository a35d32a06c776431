/*
 * Shows an onboarding offer screen after a subscription step. Its view model comes from an
 * injected assisted factory and drives the screen through observable texts, flags and one-shot
 * events that onViewCreated subscribes to. Taps go back into the view model to navigate or to
 * start a purchase. Every exit path casts the host activity to
 * BaseMathOnboardingActivityInterface, so the activity must implement it. Close taps, system back
 * and error events all lead to onBackPressed, whose result depends on the isAfterBottomSheetMode
 * navigation argument.
 */
package com.aldatra.onboarding.ui.subscription.secondary

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.onboarding.NavGraphMathOnboardingDirections
import com.aldatra.math.onboarding.R
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingAfterSubscriptionBinding
import com.aldatra.onboarding.base.BaseMathOnboardingActivityInterface
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.bindings.circleBackgroundView
import com.aldatra.utils.bindings.simpleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class MathOnboardingAfterSubscriptionFragment :
    Hilt_MathOnboardingAfterSubscriptionFragment() {

    /**
     * Hilt sets this before onViewCreated runs, and it has to be set before viewModel is first
     * read, because the lazy factory below uses it.
     */
    @Inject
    lateinit var assistedFactory: MathOnboardingAfterSubscriptionViewModel.AssistedFactory

    private val args: MathOnboardingAfterSubscriptionFragmentArgs by navArgs()

    private val binding: FragmentMathOnboardingAfterSubscriptionBinding by viewBinding(FragmentMathOnboardingAfterSubscriptionBinding::bind)
    /**
     * The view model is created lazily on first access and is scoped to this fragment.
     */
    override val viewModel: MathOnboardingAfterSubscriptionViewModel by viewModels {
        // The host forwards the after-subscription close-button delay.
        MathOnboardingAfterSubscriptionViewModel.provideFactory(
            assistedFactory,
            activityInterface.elapsedTime,
            args.isAfterBottomSheetMode
        )
    }

    // From the bottom sheet flow the paywall finish screen may follow; otherwise the flow ends.
    private fun onBackPressed() {
        if (args.isAfterBottomSheetMode) {
            // Only in bottom sheet mode does the activity decide whether the paywall finish screen
            // comes next; in the other mode the flow always ends.
            val needShowSubscription =
                (requireActivity() as BaseMathOnboardingActivityInterface).isPaywallNeeded
            if (needShowSubscription) {
                viewModel.navigate(
                    NavGraphMathOnboardingDirections.toFinishFragmentWithSubscription()
                )
            } else {
                (requireActivity() as BaseMathOnboardingActivityInterface).finishFlow()
            }
        } else {
            (requireActivity() as BaseMathOnboardingActivityInterface).finishFlow()
        }
    }

    private fun launchPurchase() {
        val productId = viewModel.afterPaywallProduct?.value?.productId ?: return
        viewModel.launchPurchase(requireActivity(), productId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only event content that has not been handled is acted on, so a replay after
        // re-subscribing does nothing. True fades the close button in with a duration argument of
        // 1000, and false shows it at once.
        viewModel.closeButtonVisible.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                if (it) {
                    AnimationHelper.fadeIn(binding.closeButton, 1000, null)
                } else {
                    binding.closeButton.visibility = View.VISIBLE
                }
            }
        }

        viewModel.titleText.observe(viewLifecycleOwner) {
            binding.titleTextView.text = it
        }
        viewModel.subtitleText.observe(viewLifecycleOwner) {
            binding.subtitleTextView.text = it
        }
        viewModel.priceText.observe(viewLifecycleOwner) {
            binding.purchaseButton.text = it
        }
        // The isTitleVisible value sets the subtitle view's visibility; the title view itself is
        // not touched here.
        viewModel.isTitleVisible.observe(viewLifecycleOwner) {
            binding.subtitleTextView.isVisible = it
        }
        // The discount texts show only for a product with a free trial.
        viewModel.isSubtitleVisible.observe(viewLifecycleOwner) {
            binding.discountTextView.isVisible = it
            binding.discountPercentTextView.isVisible = it
        }

        // This is registered only when the view model exposes a flow. Each emitted purchase
        // notifies the activity, shows a toast and passes the purchase to handleSuccessPurchase
        // together with the mode flag.
        viewModel.billingProductFlow?.observe(
            viewLifecycleOwner
        ) { purchase ->
            (requireActivity() as BaseMathOnboardingActivityInterface).onStageShown()
            Toast.makeText(requireContext(), R.string.congratulations, Toast.LENGTH_LONG).show()
            viewModel.handleSuccessPurchase(purchase, args.isAfterBottomSheetMode)
        }

        // Both purchase paths buy the after-paywall product.
        viewModel.purchaseEvent.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { launchPurchase() }
        }

        // An error leaves the screen the same way a close tap does.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                onBackPressed()
            }
        }


        viewModel.closeEvent.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                onBackPressed()
            }
        }

        binding.backgroundContainer.circleBackgroundView(
            R.drawable.onboarding_background_almost_background,
            R.color.onboarding_background_dots_almost_background
        )

        binding.purchaseButton.simpleClickListener({
            // Posting delays the purchase start until the current click handling has finished.
            it.post { launchPurchase() }
        }, 1000)

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // While the view exists it is enabled and sends system back into the same exit logic as
        // the close button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
    }
}
