/*
 * Shows the tile-achieved reward dialog after a short pause, picking the one-reward or
 * three-reward variant by a remote config flag.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.lifecycle.Lifecycle
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048Game
import de.dralelia.brainstorm.gamenumbers.ui.reward.DialogTileAchievedReward2048GameV2
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay

internal suspend fun Main2048Activity.showTileAchievedDialog(v: Int) {
    delay(300L)
    val gameOverSnackbar by tooltipView
    // The dialog is skipped when the game ended during the 300 ms delay or the activity is no
    // longer resumed.
    if (!gameBinding.gameView.game.isGameOver() && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        val twoAdsEnabled = ConfigRepository.isTileDoneDialogV2()
        if (twoAdsEnabled) {
            // This variant also offers the rewards for the neighbouring tile values: for v = 256
            // it passes the rewards for 256, 128 and 512.
            DialogTileAchievedReward2048GameV2.newInstance(
                v,
                gameBinding.gameView.getTileReward(v),
                gameBinding.gameView.getTileReward(v / 2),
                gameBinding.gameView.getTileReward(v shl 1),
                gameOverSnackbar.random()
            ).X(supportFragmentManager, "DialogTileAchieved")
        } else {
            DialogTileAchievedReward2048Game.newInstance(
                v,
                gameBinding.gameView.getTileReward(v),
                gameOverSnackbar.random()
            ).X(supportFragmentManager, "DialogTileAchieved")
        }
    }
}
