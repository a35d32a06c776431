/*
 * Shared view model for onboarding screens that publishes navigation, stage and finish requests as
 * LiveData events for BaseMathOnboardingFragment to act on. Subclasses override screen to name
 * their analytics screen. Events are wrapped in Event so the fragment handles each one once.
 */
package com.aldatra.onboarding.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.aldatra.analytics.Monitoring
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.utils.Event

abstract class BaseMathOnboardingViewModel(
    application: Application,
    val mathOnboardingExternalManager: MathOnboardingExternalManager
) : AndroidViewModel(application) {

  /**
   * Emits when the current stage should be shown.
   */
  val stageEvents = MutableLiveData<Event<Unit>>()

  /**
   * Emits when the onboarding flow should finish.
   */
  val finishEvents = MutableLiveData<Event<Unit>>()

  val navigationEvents = MutableLiveData<Event<MathOnboardingNavigationCommand>>()

  fun trackScreen(monitoring: Monitoring) {
    // With no analytics object on the manager, tracking is skipped silently.
    mathOnboardingExternalManager.analytics?.track(monitoring.serialize())
  }

  /**
   * Override to markup screen for analytics.
   */
  open val screen: MonitoringScreen
    get() = MonitoringScreen.NotAScreen

  /**
   * Uses setValue, so this must be called on the main thread; the fragment's observer then
   * performs the navigation.
   */
  fun navigate(directions: NavDirections) {
    navigationEvents.value = Event(MathOnboardingNavigationCommand.To(directions))
  }
}
