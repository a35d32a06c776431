/*
 * Shows a tooltip at tooltipAnchor for three seconds, then hides it again.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.annotation.StringRes
import com.aldatra.core.view.tooltip.TooltipViewer
import kotlinx.coroutines.delay

internal suspend fun Main2048Activity.showTooltipAfterDelay(
    @StringRes message: Int,
    arrowView: View
) {
    // Hides any tooltip already on this anchor before the new one is shown.
    TooltipViewer.hideTooltip(gameBinding.rootLayout, tooltipAnchor)
    TooltipViewer.showTooltip(
        gameBinding.rootLayout,
        tooltipAnchor,
        message,
        arrowView,
        false,
        true
    )
    delay(3_000)
    TooltipViewer.hideTooltip(gameBinding.rootLayout, tooltipAnchor)
}
