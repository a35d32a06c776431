/*
 * Navigation requests: go to given directions, or go back one screen.
 */
package com.aldatra.onboarding.base

import androidx.navigation.NavDirections

sealed class MathOnboardingNavigationCommand {
  data class To(val directions: NavDirections) : MathOnboardingNavigationCommand()
  data object Back : MathOnboardingNavigationCommand()
}
