/*
 * Maps each GameType to a fixed GameComplexity in a single when. TABLE_2048 and TABLE_SCHULTE get
 * none, so the result is null for them and callers must handle that.
 */
package de.dralelia.brainstorm.models.game.utils

import de.dralelia.brainstorm.models.game.GameComplexity
import de.dralelia.brainstorm.models.game.GameType

object GameTypeUtils {

    @JvmStatic
    fun getComplexity(gameType: GameType): GameComplexity? {
        var gameComplexity: GameComplexity? = null
        when (gameType) {
            GameType.QUICK_MATH -> gameComplexity = GameComplexity.HARD
            // These two table games leave gameComplexity at null.
            GameType.TABLE_2048, GameType.TABLE_SCHULTE -> {
            }

            GameType.TRUE_FALSE -> gameComplexity = GameComplexity.HARD
            GameType.HARD_MATH -> gameComplexity = GameComplexity.EXTRA_HARD
            GameType.TRAINING_COMPLEX -> gameComplexity = GameComplexity.SIMPLE
            GameType.INPUT_MATH -> gameComplexity = GameComplexity.EXTRA_HARD
            GameType.MATH_BALANCE -> gameComplexity = GameComplexity.SIMPLE
            GameType.MULTIPLICATION_TABLE -> gameComplexity = GameComplexity.SIMPLE
            GameType.POWER_MEMO -> gameComplexity = GameComplexity.EXTRA_HARD
        }
        return gameComplexity
    }
}
