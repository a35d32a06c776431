/*
 * Base fragment for onboarding pages that turns view-model events into navigation, stage routing
 * or finishing the flow. It observes three LiveData streams from the view model and handles each
 * event's content once. Routing reads the host activity through
 * BaseMathOnboardingActivityInterface and the purchase state from MathOnboardingExternalManager.
 * The host activity must implement that interface, and routing calls need an attached activity.
 */
package com.aldatra.onboarding.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldatra.math.onboarding.NavGraphMathOnboardingDirections
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.config.MathOnboardingStage
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import javax.inject.Inject

abstract class BaseMathOnboardingFragment : Fragment {

  abstract val viewModel: BaseMathOnboardingViewModel

  @Inject
  lateinit var mathOnboardingExternalManager: MathOnboardingExternalManager

  constructor() : super()
  constructor(@LayoutRes layoutId: Int) : super(layoutId)

  /**
   * The cast runs on first access and then is cached; a host that does not implement the interface
   * throws ClassCastException there.
   */
  private val activityInterfaceLazy: Lazy<BaseMathOnboardingActivityInterface> = lazy {
    requireActivity() as BaseMathOnboardingActivityInterface
  }

  val activityInterface by activityInterfaceLazy

  fun finishFlow() {
    (requireActivity() as BaseMathOnboardingActivityInterface).finishFlow()
  }

  /*
   * Detect next screen to show.
   */
  fun navigateNext() {
    // Order matters: an available purchase with a promo value wins over the paywall, and with
    // neither set the flow ends.
    when {
      activityInterface.isPurchaseAvailable && mathOnboardingExternalManager.promoLiveData?.value != null -> viewModel.navigate(NavGraphMathOnboardingDirections.toAfterSubscriptionFragment(true))
      activityInterface.isPaywallNeeded -> viewModel.navigate(NavGraphMathOnboardingDirections.toFinishFragmentWithSubscription())
      else -> finishFlow()
    }
  }

  fun navigateToStage() {
    // Stages map one to one to pages; FINISH goes to the finish page without subscription.
    val stage = activityInterface.stage
    when {
      stage != null -> {
        viewModel.navigate(when (stage) {
          MathOnboardingStage.AGE -> NavGraphMathOnboardingDirections.toOnboardingPage1()
          MathOnboardingStage.GENDER -> NavGraphMathOnboardingDirections.toOnboardingPage2()
          MathOnboardingStage.GOAL -> NavGraphMathOnboardingDirections.toOnboardingPage3()
          MathOnboardingStage.IMPROVE -> NavGraphMathOnboardingDirections.toOnboardingPage4()
          MathOnboardingStage.PREVIEW -> NavGraphMathOnboardingDirections.toOnboardingPage5()
          MathOnboardingStage.FINISH -> NavGraphMathOnboardingDirections.toFinishFragmentWithoutSubscription()
        })
        // Returning here skips onStageHandled, so it runs only on the branches that finish the
        // flow or open the purchase page.
        return
      }
      activityInterface.shouldFinish -> {
        finishFlow()
      }
      // If a purchase is required but no purchase value exists, the flow ends before the billing
      // check is reached.
      activityInterface.isPurchaseRequired && mathOnboardingExternalManager.purchaseLiveData?.value == null -> {
        finishFlow()
      }
      // Reached only when a purchase is required and a purchase value exists; page 6 opens only if
      // billing data is also present, otherwise the else branch finishes.
      activityInterface.isPurchaseRequired && mathOnboardingExternalManager.billingLiveData?.value != null -> {
        viewModel.navigate(NavGraphMathOnboardingDirections.toOnboardingPage6())
      }
      else -> finishFlow()
    }
    activityInterface.onStageHandled()
  }

  final override fun onResume() {
    super.onResume()
    if (viewModel.screen != MonitoringScreen.NotAScreen) {
      viewModel.trackScreen(viewModel.screen)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
      event?.consume()?.let { command ->
        when (command) {
          is MathOnboardingNavigationCommand.To -> {
            // Navigation happens only when the current destination defines the action; otherwise
            // the command is dropped, which avoids the exception NavController throws for an
            // unknown action.
            findNavController()
                .takeIf { controller -> controller.currentDestination?.getAction(command.directions.actionId) != null }
                ?.navigate(command.directions)
          }
          is MathOnboardingNavigationCommand.Back -> {
            // When there is nothing left to pop, the whole activity closes instead.
            if (!findNavController().popBackStack()) {
              requireActivity().finish()
            }
          }
        }
      }
    }

    viewModel.stageEvents.observe(viewLifecycleOwner) { event ->
      event?.consume()?.let {
        navigateToStage()
      }
    }

    viewModel.finishEvents.observe(viewLifecycleOwner) { event ->
      event?.consume()?.let {
        finishFlow()
      }
    }
  }
}
