/*
 * Shows a tooltip over the gameplay container for a fixed time from a coroutine, reusing the
 * activity's lazily created tooltip view.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import com.aldatra.core.view.tooltip.TooltipViewer
import kotlinx.coroutines.delay

class Main2048TooltipRunner(
    private val activity: Main2048Activity,
    private val position: Int,
    private val anchor: View,
    private val arrowEnabled: Boolean,
    private val cancelable: Boolean
) {

    suspend fun run() {
        // Clears any earlier display of the same view first.
        TooltipViewer.removeTooltip(activity.gameplayBinding.container, activity.tooltipViewLazy.value)
        TooltipViewer.showTooltip(
            activity.gameplayBinding.container,
            activity.tooltipViewLazy.value,
            position,
            anchor, arrowEnabled, cancelable
        )
        // The tooltip stays visible for three seconds.
        delay(3000)
        // Not reached if the coroutine is cancelled during the delay.
        TooltipViewer.removeTooltip(activity.gameplayBinding.container, activity.tooltipViewLazy.value)
    }
}
