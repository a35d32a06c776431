/*
 * Draws a tooltip on the coins screen's root layout through TooltipViewer and suspends the caller
 * for as long as it is shown.
 */
package de.dralelia.brainstorm.gamenumbers

import android.widget.ImageView
import com.aldatra.core.view.tooltip.TooltipViewer
import kotlinx.coroutines.delay

// Shows the tooltip for three seconds, replacing any tooltip already shown.
suspend fun showTooltipWithDelay(
    coins: Main2048ActivityCoins,
    tooltipResId: Int,
    targetView: ImageView,
    isUp: Boolean,
    hasParallax: Boolean
) {
    TooltipViewer.removeTooltip(coins.viewBinding.rootLayout, coins.tooltipView.value)
    TooltipViewer.showTooltip(
        coins.viewBinding.rootLayout,
        coins.tooltipView.value,
        tooltipResId,
        targetView,
        isUp,
        hasParallax
    )
    // delay is cancellable: if the calling coroutine is cancelled during the wait, the final
    // removal does not run and the tooltip stays.
    delay(3000)
    // tooltipView.value is read again here, so removal targets whatever tooltip view is current
    // after the wait.
    TooltipViewer.removeTooltip(coins.viewBinding.rootLayout, coins.tooltipView.value)
}
