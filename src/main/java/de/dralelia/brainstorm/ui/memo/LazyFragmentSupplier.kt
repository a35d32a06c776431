/*
 * Supplies, on demand, the hints repository for index 0 and a tooltip for any other index, both
 * built from the fragment's context, which must be attached.
 */
package de.dralelia.brainstorm.ui.memo

import de.dralelia.brainstorm.abstracts.gameplay.MathHintsRepository
import de.dralelia.brainstorm.util.TooltipCreator

class LazyFragmentSupplier(private val fragment: BaseTimerPlayingFragment, private val index: Int) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (index) {
            0 -> MathHintsRepository.getInstance(fragment.requireContext())
            else -> TooltipCreator.createTooltipAboveView(fragment.requireContext())
        }
    }
}
