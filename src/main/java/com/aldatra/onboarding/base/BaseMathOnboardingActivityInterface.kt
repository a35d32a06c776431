/*
 * Contract the onboarding fragments read from their host activity: the current stage (null when
 * none is left), flags that choose between paywall, purchase and finish screens, and calls that
 * report stage progress or end the flow.
 */
package com.aldatra.onboarding.base

import com.aldatra.onboarding.config.MathOnboardingStage

interface BaseMathOnboardingActivityInterface {
  val isLoading: Boolean

  /**
   * Current onboarding stage, or null when no stage is left to show.
   */
  val stage: MathOnboardingStage?

  val isScreenVisible: Boolean

  val isAnalyticsEnabled: Boolean

  val isPremium: Boolean

  val source: String?

  val startTime: Long

  val elapsedTime: Long

  val hasStage: Boolean

  val isBottomSheetSubsDiscountEnabled: Boolean

  val isPurchaseAvailable: Boolean

  val isPaywallNeeded: Boolean

  val isPurchaseRequired: Boolean

  val isSkipAllowed: Boolean

  val shouldFinish: Boolean

  fun finishFlow()

  fun onStageShown()

  fun onStageStarted()

  fun onStageHandled()

  fun onBackPressed()
}
