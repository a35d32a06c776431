/*
 * Shows the endless memo game's score by inflating the shared score layout into this view and
 * writing one less than the game's current level as plain text.
 */
package de.dralelia.brainstorm.ui.memo.views

import android.content.Context
import android.view.LayoutInflater
import de.dralelia.brainstorm.databinding.IncludeScoreEndlessBinding
import de.dralelia.brainstorm.models.game.v2.EndlessPowerMemoGame

class EndlessScoreView : ScoreView<EndlessPowerMemoGame> {

    val binding = IncludeScoreEndlessBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    override fun updateScore(game: EndlessPowerMemoGame) {
        // At level 5 this shows 4, and at level 1 it shows 0.
        val currentPoints = game.level - 1
        binding.scoreText.text = "$currentPoints"
    }
}
