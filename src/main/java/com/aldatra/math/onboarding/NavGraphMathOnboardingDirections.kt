/*
 * Builds the navigation directions for the math onboarding graph. The page steps are plain
 * ActionOnlyNavDirections with no arguments. The after-subscription and finish destinations
 * instead wrap one Boolean in a private data class. That class's arguments getter puts the Boolean
 * into a fresh Bundle on every read. The two finish factories differ only in the flag they pass.
 */
package com.aldatra.math.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class NavGraphMathOnboardingDirections private constructor() {
  public companion object {
    public fun toOnboardingPage1(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingPage1)

    public fun toAfterSubscriptionFragment(isAfterBottomSheetMode: Boolean):
            NavDirections = ActionGlobalToMathOnboardingAfterSubscriptionFragment(isAfterBottomSheetMode)

    /**
     * Passes false, so the finish screen gets isAfterSubscriptionMode unset.
     */
    public fun toFinishFragmentWithoutSubscription(): NavDirections =
        ActionGlobalToMathOnboardingFinishFragment(false)

    /**
     * Same action as the factory above, but with isAfterSubscriptionMode true.
     */
    public fun toFinishFragmentWithSubscription(): NavDirections =
        ActionGlobalToMathOnboardingFinishFragment(true)

    public fun toOnboardingPage2(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingPage2)

    public fun toOnboardingPage3(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingPage3)

    public fun toOnboardingPage4(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingPage4)

    public fun toOnboardingPage5(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingPage5)

    public fun toOnboardingPage6(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingPage6)
  }

  /**
   * Being a data class gives value equality, so two directions with the same flag compare equal.
   */
  private data class ActionGlobalToMathOnboardingAfterSubscriptionFragment(
    public val isAfterBottomSheetMode: Boolean
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        // A new Bundle is built per read, so changes a caller makes to one result never reach
        // later reads.
        val result = Bundle()
        // The key string must match the argument name the destination reads back.
        result.putBoolean("isAfterBottomSheetMode", isAfterBottomSheetMode)
        return result
      }

    /**
     * The action ID is fixed; only the Boolean argument varies between instances.
     */
    public override val actionId: Int = R.id.action_global_to_mathOnboardingAfterSubscriptionFragment
  }

  private data class ActionGlobalToMathOnboardingFinishFragment(
    public val isAfterSubscriptionMode: Boolean
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key here differs from the after-subscription action's key, matching the
        // property it carries.
        result.putBoolean("isAfterSubscriptionMode", isAfterSubscriptionMode)
        return result
      }

    /**
     * Both finish factories share this single action ID.
     */
    public override val actionId: Int = R.id.action_global_to_mathOnboardingFinishFragment
  }
}
