/*
 * Shows the math crossword's out-of-lives dialog and passes the player's choice to the crossword
 * view model shared with the host activity. Each button sets a flag before cancelling the dialog,
 * which lets the dismiss callback tell a chosen option from any other close. Any other close
 * finishes the host activity. The hints option is shown only while the shared view model reports
 * hints as available.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.DialogMathCrosswordOutOfLivesBinding
import de.dralelia.brainstorm.ui.math_crossword.ui.MathCrosswordActivity
import de.dralelia.brainstorm.ui.math_crossword.ui.MathCrosswordViewModel

@AndroidEntryPoint
class DialogMathCrosswordOutOfLives : Hilt_DialogMathCrosswordOutOfLives() {

    private val viewBinding by viewBinding(DialogMathCrosswordOutOfLivesBinding::bind)
    private val dialogViewModel: DialogMathCrosswordOutOfLivesViewModel by viewModels()

    private val mathCrosswordViewModel: MathCrosswordViewModel by activityViewModels()

    /**
     * This must be set before the dialog is cancelled, because cancelling leads to onDismiss,
     * which reads the flag to decide whether to finish the activity.
     */
    private var dismissedByUser = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_math_crossword_out_of_lives, container, false)

    override fun onResume() {
        super.onResume()
        dialogViewModel.trackScreen()
    }

    val isDialogCancelable: Boolean
        get() = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the dialog without choosing an option ends the crossword screen.
        if (!dismissedByUser) {
            // The host must be a MathCrosswordActivity, or this cast throws.
            val activity = requireActivity() as MathCrosswordActivity
            activity.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isDialogCancelable
        // A null or false value hides the container, so the option appears only when the value is
        // true.
        mathCrosswordViewModel.isHintsAvailable.observe(viewLifecycleOwner) { hintsAvailable ->
            viewBinding.getHintsContainer.visibility = if (hintsAvailable == true) View.VISIBLE else View.GONE
        }
        viewBinding.getLivesButton.setOnClickListener {
            dismissedByUser = true
            dialog?.cancel()
            mathCrosswordViewModel.recoverLives()
        }
        // The dialog is cancelled first and the shared view model is called afterwards, so the
        // dialog is already closing when this action runs.
        viewBinding.getHintsButton.setOnClickListener {
            dismissedByUser = true
            dialog?.cancel()
            mathCrosswordViewModel.useHints()
        }
        viewBinding.getHintsContainer.setOnClickListener {
            dismissedByUser = true
            dialog?.cancel()
            mathCrosswordViewModel.useHints()
        }
    }

    companion object
}
