/*
 * Shows a tooltip over the game's root layout next to the anchor view for three seconds, then
 * hides it. Any tooltip already showing for the same value is hidden first.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import com.aldatra.core.view.tooltip.TooltipViewer
import kotlinx.coroutines.delay

internal class TooltipShowCoroutine(
    private val coins: Main2048ActivityCoins,
    private val gravity: Int,
    private val anchorView: View
) {

    suspend operator fun invoke() {
        val tooltip = coins.tooltipAnchor
        TooltipViewer.hide(coins.getGameBinding().rootLayout, tooltip.value)
        TooltipViewer.show(coins.getGameBinding().rootLayout, tooltip.value, gravity, anchorView, false, true)
        delay(3000)
        TooltipViewer.hide(coins.getGameBinding().rootLayout, tooltip.value)
    }
}
