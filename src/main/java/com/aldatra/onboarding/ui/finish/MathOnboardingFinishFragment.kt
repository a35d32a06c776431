/*
 * Shows the closing onboarding screen, with a gender-based image taken from the view model and a
 * button that forwards clicks to it. The view model is built with the isAfterSubscriptionMode
 * navigation argument. The fragment moves on through navigateNext whenever the view model's
 * finishEvent fires, and it also drives that event or a stage event from the back button.
 */
package com.aldatra.onboarding.ui.finish

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingFinishBinding
import com.aldatra.onboarding.base.BaseMathOnboardingActivityInterface
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MathOnboardingFinishFragment : Hilt_MathOnboardingFinishFragment() {

    // The view model is built through the injected assisted factory
    override val viewModel by viewModels<MathOnboardingFinishViewModel> {
        // The factory ignores modelClass and always returns the assisted view model, so the
        // unchecked cast holds only when MathOnboardingFinishViewModel is requested.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(navArgs.isAfterSubscriptionMode) as T
        }
    }

    private val navArgs: MathOnboardingFinishFragmentArgs by navArgs()
    private val viewBinding by viewBinding(FragmentMathOnboardingFinishBinding::bind)

    @Inject
    internal lateinit var assistedFactory: MathOnboardingFinishViewModel.AssistedFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the screen is reached after a subscription, the host activity is told the stage is
        // handled as soon as the view exists. The cast throws if the activity does not implement
        // BaseMathOnboardingActivityInterface.
        if (navArgs.isAfterSubscriptionMode)
            (requireActivity() as BaseMathOnboardingActivityInterface).onStageHandled()

        viewModel.genderTitle.observe(viewLifecycleOwner) { viewBinding.title.setText(it) }

        viewModel.finishEvent.observeEvent(viewLifecycleOwner) { navigateNext() }

        viewBinding.button.setOnClickListener {
            viewModel.onNextButtonClicked()
        }

        // The callback is enabled, so back presses are consumed while the view lives. For a new
        // user, finishEvent is set, which leads to navigateNext; for anyone else, a stage event is
        // posted instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isNewUser) {
                    viewModel.finishEvent.value = Event(Unit)
                } else {
                    viewModel.stageEvents.value = Event(Unit)
                }
            }
        })
    }
}
