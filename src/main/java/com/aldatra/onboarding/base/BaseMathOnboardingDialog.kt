/*
 * Base dialog for onboarding screens that reports its screen to analytics on each resume. It also
 * keeps the dialog from being dismissed by outside taps and sets a fixed window background once
 * the view exists.
 */
package com.aldatra.onboarding.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.aldatra.onboarding.analytics.MonitoringScreen

abstract class BaseMathOnboardingDialog : AppCompatDialogFragment() {

  abstract val viewModel: BaseMathOnboardingViewModel

  final override fun onResume() {
    super.onResume()
    // The default NotAScreen marks a view model with no analytics screen, so nothing is tracked
    // for it.
    if (viewModel.screen != MonitoringScreen.NotAScreen) {
      viewModel.trackScreen(viewModel.screen)
    }
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The dialog is null when this fragment is embedded rather than shown as a dialog; the safe
    // calls then skip both settings.
    dialog?.setCanceledOnTouchOutside(false)
    // Drawable resource used as the dialog window background
    dialog?.window?.setBackgroundDrawableResource(2131231775)
  }
}
