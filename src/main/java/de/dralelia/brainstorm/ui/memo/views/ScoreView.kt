/*
 * Base layout for score displays, where each subclass renders the score of one kind of memo game.
 */
package de.dralelia.brainstorm.ui.memo.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import de.dralelia.brainstorm.models.game.v2.PowerMemoGame

abstract class ScoreView<out T : PowerMemoGame>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    abstract fun updateScore(game: @UnsafeVariance T)
}
