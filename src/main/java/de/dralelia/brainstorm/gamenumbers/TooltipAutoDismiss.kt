/*
 * Shows a tooltip in the gameplay layout, anchored to anchorView, for three seconds. Any tooltip
 * already on tooltipAnchor is removed first, so repeated calls replace it rather than add to it.
 */
package de.dralelia.brainstorm.gamenumbers

import android.widget.ImageView

import com.aldatra.core.view.tooltip.TooltipViewer

import kotlinx.coroutines.delay

suspend fun Main2048ActivityCoinsRedesign.tooltipAutoDismiss(
    textId: Int,
    anchorView: ImageView,
    showArrow: Boolean,
    useOverlay: Boolean
) {
    TooltipViewer.removeTooltip(binding.gameplayLayout, tooltipAnchor)
    TooltipViewer.showTooltip(binding.gameplayLayout, tooltipAnchor, textId, anchorView, showArrow, useOverlay)
    // If the calling coroutine is cancelled during this delay, the removal below never runs and
    // the tooltip stays visible.
    delay(3000)
    TooltipViewer.removeTooltip(binding.gameplayLayout, tooltipAnchor)
}
