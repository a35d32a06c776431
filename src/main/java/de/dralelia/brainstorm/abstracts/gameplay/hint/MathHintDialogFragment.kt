/*
 * Shows a non-cancelable dialog with three choices: get a hint through a rewarded ad, pay gold, or
 * close. Button clicks go to MathHintViewModel. Each navigation command it emits is sent back
 * through the fragment result API under NAV_REQUEST_KEY with COMMAND_KEY, and then the dialog
 * dismisses itself. The parent must listen for NAV_REQUEST_KEY to receive the choice.
 */
package de.dralelia.brainstorm.abstracts.gameplay.hint

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding


import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.databinding.DialogMathHintBinding
import de.dralelia.brainstorm.helpers.ConfigRepository

class MathHintDialogFragment : BaseDialogFragment() {

    private val binding by viewBinding(DialogMathHintBinding::bind)

    override val viewModel by viewModels<MathHintViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close the dialog, so the close button also goes
        // through a view-model command.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_math_hint, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops commands once the view is destroyed. The result
        // is set before dismiss so the parent still receives it. The command must be a type that
        // bundleOf accepts.
        viewModel.navigationCommands.observe(viewLifecycleOwner) { command ->
            setFragmentResult(NAV_REQUEST_KEY, bundleOf(COMMAND_KEY to command))
            dismiss()
        }
        // This label shows the configured coins for watching a video, the same amount that
        // BasePlayingViewModel.onRewarded credits.
        binding.btnAd.text = getString(
            R.string.dialog_math_hint_description,
            ConfigRepository.getMathHintsCoinsForWatchingVideo().toString()
        )
        binding.apply {
            btnClose.setOnClickListener {
                viewModel.onCloseClick()
            }
            btnAd.setOnClickListener {
                viewModel.onAdClick()
            }
            btnGold.setOnClickListener {
                viewModel.onGoldClick()
            }
        }

    }

    companion object {
        const val NAV_REQUEST_KEY = "HintRequestKey"
        const val COMMAND_KEY = "CommandKey"

        /**
         * The value (hints owned, or the coin balance when none are owned) is kept in the
         * arguments under "value".
         */
        fun newInstance(value: Int) = MathHintDialogFragment().apply {
            // Keeping the value in the arguments, not a constructor parameter, lets it survive
            // recreation, because the framework rebuilds fragments with the no-argument
            // constructor.
            arguments = bundleOf("value" to value)
        }
    }

}
