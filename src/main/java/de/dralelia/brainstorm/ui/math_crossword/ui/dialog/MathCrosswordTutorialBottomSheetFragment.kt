/*
 * Bottom sheet that explains the math crossword's rules; OK closes it. The content layout comes
 * from the Hilt base's constructor.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R

@AndroidEntryPoint
class MathCrosswordTutorialBottomSheetFragment : Hilt_MathCrosswordTutorialBottomSheetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_ok).setOnClickListener { dismiss() }
    }
}
