/*
 * Shows the level-based memo game's score as a fraction by inflating the same score layout that
 * the endless view uses and writing one less than the level over the game's maxLevel.
 */
package de.dralelia.brainstorm.ui.memo.views

import android.content.Context
import android.view.LayoutInflater
import de.dralelia.brainstorm.databinding.IncludeScoreEndlessBinding
import de.dralelia.brainstorm.models.game.v2.LevelPowerMemoGame

class LevelsGameScore : ScoreView<LevelPowerMemoGame> {

    val binding = IncludeScoreEndlessBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    override fun updateScore(game: LevelPowerMemoGame) {
        val currentPoints = game.level - 1
        // With level 4 and maxLevel 10 the text reads "3/10".
        binding.scoreText.text = "$currentPoints/${game.maxLevel}"
    }
}
